/*
 * Turns one value coming back from the UI into an action on the given Activity, and the mode picks
 * which action. Modes 0 and 1 start live playback of a Channel. Mode 2 opens the menu for a
 * TvProgram. Mode 3 runs ActionTask2 in the background for a playlist entry, with a loading
 * dialog. Mode 4 and the default check an entered code string and return a Boolean that says
 * whether it was accepted. Every other mode returns Unit.
 */
package app.activity;

import android.app.Activity;

import app.cast.PlaylistStore;

import app.channel.actions.PlayerUtils;

import app.core.AppGlobals;

import app.dialog.ActionTask2;
import app.dialog.LoadingDialog;
import app.dialog.ProgramMenu;

import app.epg.ChildModeGuard;
import app.epg.ParentalRestriction;

import app.menu.MenuBuilder;
import app.menu.Settings2;

import app.epg.model.Channel;
import app.epg.model.TvProgram;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.upnp.StringUtils;

public final class ActivityActionHandler implements Function1 {
    public final int mode;
    public final Activity activity;

    /**
     * n2 is kept as the mode and never changes. Any value other than 0 to 4 takes the default
     * branch, which expects a String argument.
     */
    public ActivityActionHandler(Activity activity, int n2) {
        this.mode = n2;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        // Only the two code-checking branches return this flag. It stays false unless a code
        // matches.
        boolean accepted = false;
        Activity activity = this.activity;
        switch (this.mode) {
            case 0: {
                Channel channel = (Channel) object;
                PlayerUtils.playLive(activity, channel, null);
                return Unit.INSTANCE;
            }
            case 1: {
                Channel channel = (Channel) object;
                PlayerUtils.playLive(activity, channel, null);
                return Unit.INSTANCE;
            }
            case 2: {
                TvProgram program = (TvProgram) object;
                new ProgramMenu(program, activity).showMenu();
                return Unit.INSTANCE;
            }
            case 3: {
                PlaylistStore.Entry entry = (PlaylistStore.Entry) object;
                // The LoadingDialog is built on the calling thread and passed into the task, so
                // the task can reach it while it runs.
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                AppGlobals.runAsync(new ActionTask2(entry, loadingDialog, activity));
                return Unit.INSTANCE;
            }
            case 4: {
                String code = (String) object;
                // A code that passes the check against the processed codeSource value, or the
                // one against ChannelRestrictCode, takes the else branch. Every
                // other code falls back to the child-code check.
                if (!Intrinsics.areEqual(code, StringUtils.trimToNull((String) ParentalRestriction.codeSource.getValue()))
                        && !Intrinsics.areEqual(code, Settings2.ChannelRestrictCode.getString(true))) {
                    // A child code alone also enforces child mode, but it leaves lastUnlockedTimeA
                    // unchanged. Only a match in the other branch records an unlock.
                    if (Intrinsics.areEqual(code, Settings2.ChildCode.getString(true))) {
                        ChildModeGuard.enforceChildMode(activity);
                        accepted = true;
                    }
                } else {
                    // The unlock time uses the app clock, which is system time plus
                    // AppGlobals.timeOffset. ActivityDialogHandler uses the same clock for its
                    // "now".
                    ParentalRestriction.lastUnlockedTimeA = System.currentTimeMillis() + AppGlobals.timeOffset;
                    ChildModeGuard.enforceChildMode(activity);
                    accepted = true;
                }
                return accepted;
            }
            default:
                // Only an exact match with the stored child code is accepted, and the menu is then
                // shown with child mode checked. Any other string, including null, returns false.
                if (Intrinsics.areEqual((String) object, Settings2.ChildCode.getString(true))) {
                    MenuBuilder.checkChildModeAndShow(activity, true);
                    accepted = true;
                }
                return accepted;
        }
    }
}
