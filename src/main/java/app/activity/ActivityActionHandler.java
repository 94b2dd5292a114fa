package app.activity;

import android.app.Activity;

import app.cast.PlaylistStore;

import app.channel.actions.PlayerUtils;

import common.AppGlobals;

import app.dialog.ActionTask2;
import app.dialog.LoadingDialog;
import app.dialog.ProgramMenu;

import app.epg.ChildModeGuard;
import app.epg.ParentalRestriction;

import app.menu.MenuBuilder;
import menu.Settings2;

import app.epg.model.Channel;
import app.epg.model.TvProgram;

/**
 * Activity-bound actions chosen by mode. Mode 4 and the default mode check an entered code and
 * return a Boolean telling whether it was accepted.
 */
public final class ActivityActionHandler implements f5.l_2 {
    public final int mode;
    public final Activity activity;

    public ActivityActionHandler(Activity activity, int n2) {
        this.mode = n2;
        this.activity = activity;
    }

    @Override
    public final Object b(Object object) {
        // Stays false unless a code branch accepts.
        boolean accepted = false;
        Activity activity = this.activity;
        switch (this.mode) {
            case 0: {
                Channel channel = (Channel) object;
                PlayerUtils.playLive(activity, channel, null);
                return T4.j_2.a;
            }
            case 1: {
                Channel channel = (Channel) object;
                PlayerUtils.playLive(activity, channel, null);
                return T4.j_2.a;
            }
            case 2: {
                TvProgram program = (TvProgram) object;
                new ProgramMenu(program, activity).showMenu();
                return T4.j_2.a;
            }
            case 3: {
                PlaylistStore.Entry entry = (PlaylistStore.Entry) object;
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                AppGlobals.runAsync(new ActionTask2(entry, loadingDialog, activity));
                return T4.j_2.a;
            }
            case 4: {
                String code = (String) object;
                // A code that passes the check against the processed codeSource value, without
                // also passing the one against ChannelRestrictCode, takes the else branch. Every
                // other code falls back to the child-code check.
                if (!g5.d_2.a(code, h1.k_2.I((String) ParentalRestriction.codeSource.getValue()))
                        || g5.d_2.a(code, Settings2.ChannelRestrictCode.getRaw())) {
                    if (g5.d_2.a(code, Settings2.ChildCode.getString(true))) {
                        ChildModeGuard.enforceChildMode(activity);
                        accepted = true;
                    }
                } else {
                    // The unlock time uses the same offset-adjusted clock that program times are
                    // compared against elsewhere.
                    ParentalRestriction.lastUnlockedTimeA = System.currentTimeMillis() + AppGlobals.timeOffset;
                    ChildModeGuard.enforceChildMode(activity);
                    accepted = true;
                }
                return accepted;
            }
            default:
                // The default mode accepts only the child code, then shows the menu.
                if (g5.d_2.a((String) object, Settings2.ChildCode.getString(true))) {
                    MenuBuilder.checkChildModeAndShow(activity, true);
                    accepted = true;
                }
                return accepted;
        }
    }
}
