/*
 * A Function1 whose kind selects the mapping applied to arg, so each instance serves one purpose
 * fixed at construction. Most kinds take a PlaybackSession and return either a Boolean condition
 * built from session state and Settings2 switches, or a Triple made of a number or IconRes
 * followed by two optional strings. Some kinds perform an action, such as opening a menu, the
 * overlay or a SearchDialog, and return Unit. Others set the checked state of an
 * ActionSheet.ActionItem from a setting.
 */
package app.actions;

import android.content.Context;
import android.view.View;

import app.activity.PipController;
import app.cast.PlaylistStore;
import app.channel.actions.FeatureFlags;
import app.core.AppGlobals;
import app.dialog.ActionSheet;
import app.dialog.PlayerController;
import app.dialog.SearchDialog;
import app.epg.Dispatcher;
import app.framerate.PlaybackSession;
import app.icons.IconRes;
import app.main.BuildFlags;
import app.menu.AppFlags;
import app.menu.MenuBuilder;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.tasks.ProgramActionFunction;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigMapper implements Function1 {
    /**
     * Chooses the branch in invoke. The expected type of arg depends on it, and a mismatched
     * argument throws ClassCastException.
     */
    public final int kind;

    public ConfigMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Returned by kind 0 when the resource id is 0.
        String text = "";
        Context context = null;
        boolean z = false;
        switch (this.kind) {
            // Kind 0 maps a string resource id to its text, with 0 meaning no text; for example,
            // an argument of 0 returns "".
            case 0:
                int intValue = (Integer) arg;
                if (intValue != 0) {
                    Context context2 = BaseApplication.appContext;
                    if (context2 != null) {
                        context = context2;
                    }
                    return context.getString(intValue);
                }
                return text;
            case 1:
                return Boolean.FALSE;
            case 2:
                return new BrowseScreen2.ListHolder((View) arg);
            case 3:
                ((ActionSheet.ActionItem) arg).setChecked((int) Settings2.Subtitle.getLong(true) > 0);
                return Unit.INSTANCE;
            case 4:
                ((ActionSheet.ActionItem) arg).setChecked(Settings2.CodecHardSoundSoft.getBoolean(true));
                return Unit.INSTANCE;
            case 5:
                // True only for a live session on a time-shifted channel while the archive module
                // setting is on.
                return Boolean.valueOf(((PlaybackSession) arg).isLive() && ((PlaybackSession) arg).channel.timeShifted && Settings2.ModuleArchive.getBoolean(true));
            case 6:
                // True for any Recent value of 0 or more, and false only for negatives.
                return Boolean.valueOf((int) Settings2.Recent.getLong(true) >= 0);
            case 7:
                // The third element carries the channel's display name; the middle element is
                // null.
                return new Triple(Integer.valueOf(2103), null, ((PlaybackSession) arg).channel.displayName);
            case 8:
                return Boolean.valueOf(((PlaybackSession) arg).isArchive());
            case 9:
                return new Triple(Integer.valueOf(729), null, null);
            case 10:
                new PlayerController((PlaybackSession) arg).showMenu(true);
                return Unit.INSTANCE;
            case 11:
                // True while the PipController reports itself shown. Otherwise it is true only
                // when the PiP or Studio module is on and PlaylistStore.hasMultipleSources()
                // returns true.
                if (((PipController) ((PlaybackSession) arg).activity.mediaSessionHolder.getValue()).isShown()) {
                    z = true;
                } else if (Settings2.ModulePiP.getBoolean(true) || Settings2.ModuleStudio.getBoolean(true)) {
                    PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                    z = PlaylistStore.hasMultipleSources();
                }
                return Boolean.valueOf(z);
            case 12:
                return new Triple(new IconRes(93), null, null);
            case 13:
                return Boolean.valueOf(Settings2.TvGuide.getBoolean(true));
            case 14:
                return new Triple(Integer.valueOf(1170), null, null);
            case 15:
                return new Triple(Integer.valueOf(398), null, null);
            case 16:
                new PlayerController((PlaybackSession) arg).showOverlay();
                return Unit.INSTANCE;
            case 17:
                PlayerActivity player_activity = ((PlaybackSession) arg).activity;
                // The dialog is created for the player activity, and the reference is not kept.
                new SearchDialog(player_activity, null, false, true, false, null, null, 118);
                return Unit.INSTANCE;
            case 18:
                // True when TvGuidePrefer is off and the list type is unset or anything other than
                // the four "sbs" values. For example, "sbs_l" gives false and null gives true.
                if (!Settings2.TvGuidePrefer.getBoolean(true)) {
                    String value = PrefKeys.listTypePref.getValue();
                    if (value != null) {
                        switch (value) {
                            case "sbs":
                            case "sbs_s":
                            case "sbs_l":
                            case "sbs_h":
                                break;
                            default:
                                z = true;
                                break;
                        }
                    } else {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 19:
                // The third element is the track count as text, for example "3" for three tracks.
                return new Triple(Integer.valueOf(632), null, String.valueOf(((PlaybackSession) arg).tracks.size()));
            case 20:
                if (MenuBuilder.Defaults.isAllowExtra) {
                    // Needs isAllowExtra, an enabled playlist entry and at least one track.
                    if (PlaylistStore.hasEnabledEntry() && !((PlaybackSession) arg).tracks.isEmpty()) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 21:
                PlaybackSession session = (PlaybackSession) arg;
                // Leaves a ProgramActionFunction in MainFragment.pendingResult, stamped with the
                // offset-adjusted time, and then finishes the player activity.
                MainFragment.pendingResult = new Pair<>(Long.valueOf(System.currentTimeMillis() + AppGlobals.timeOffset), new ProgramActionFunction(18));
                session.activity.finish();
                return Unit.INSTANCE;
            case 22:
                return new Triple(new IconRes(90), null, null);
            case 23:
                // Every condition must hold: flagH, the movies-and-series module,
                // FeatureFlags.isFlagFive(), bit 0x80 of BuildFlags.features and VOD items in the
                // history task.
                if (AppFlags.flagH && Settings2.ModuleMoviesSeries.getBoolean(true)) {
                    if (FeatureFlags.isFlagFive() && (BuildFlags.features & 0x80) == 128 && Dispatcher.historyTask.hasVodItems()) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 24:
                // Title and subtitle follow the play state at the moment of the call: while the
                // player is playing they name the pause action, otherwise the play action.
                return new Triple(Integer.valueOf(1037), BaseApplication.appContext.getString(((PlaybackSession) arg).activity.player.isPlaying() ? R.string.Pause : R.string.Play), BaseApplication.appContext.getString(((PlaybackSession) arg).activity.player.isPlaying() ? R.string.Pause_the_playback : R.string.Start_the_playback));
            case 25:
                return Boolean.valueOf(((PlaybackSession) arg).channel.timeShifted);
            case 26:
                return new Triple(Integer.valueOf(319), null, null);
            case 27:
                // The subtitle's string resource is chosen by isLive.
                return new Triple(Integer.valueOf(264), null, BaseApplication.appContext.getString(((PlaybackSession) arg).isLive() ? 2131952408 : 2131952407));
            case 28:
                // Kind 28 maps a playlist entry to its name.
                return ((PlaylistStore.Entry) arg).name;
            default:
                ((ActionSheet.ActionItem) arg).setChecked(PrefKeys.qsKeyFlags.isEnabled());
                return Unit.INSTANCE;
        }
    }
}
