/*
 * Zero-argument callback that runs one of twenty-two player-screen tasks on a ScreenModel, chosen
 * by actionId. Cases 0 to 2 hand another PlayerTask (id 13, 15 or 14) to the host; those ids, like
 * 16 and 17, only close the overlay. Other cases resolve a stream URL or cache key, restart the
 * session, set a codec and notify the player, post a channel search and close the activity, read a
 * frame height, show time-shift toasts, or run studio and PiP key actions. Case 3 returns a String
 * or null and case 8 an Integer; the rest return Unit.
 */
package app.dialog;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import app.cast.BasePlayer;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.epg.ChannelSearchTask;
import app.epg.Dispatcher;
import app.epg.InitTask;
import app.framerate.KeyHandler;
import app.framerate.PlaybackSession;
import app.menu.ButtonAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerTask implements Function0 {
    public final int actionId;
    public final ScreenModel host;

    public PlayerTask(ScreenModel host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final Object invoke() {

        switch (this.actionId) {
            case 0: {
                // Installs task 13 as the pending overlay action. Case 12 clears it again by
                // passing null.
                this.host.setOverlayAction(new PlayerTask(this.host, 13));
                return Unit.INSTANCE;
            }
            case 1: {
                // post here and pushAction in case 2 hand over tasks 15 and 14, which both only
                // close the overlay. ScreenModel decides when they run.
                this.host.post(new PlayerTask(this.host, 15));
                return Unit.INSTANCE;
            }
            case 2: {
                this.host.pushAction(new PlayerTask(this.host, 14));
                return Unit.INSTANCE;
            }
            case 3: {
                // Looks up the playlist entry for the current channel. Session mode 0 asks the
                // entry for a stream URL; any other mode asks for a cache key built from the
                // channel and show with 0 as the last argument. Both return null when there is no
                // entry.
                StreamSource streamSource = PlaylistStore.findEntryForItem(this.host.session.channel);
                if (this.host.session.mode == 0) {
                    return streamSource != null ? streamSource.getStreamUrl(this.host.session.channel) : null;
                }
                return streamSource != null ? streamSource.getCacheKey(this.host.session.channel, this.host.session.show, 0) : null;
            }
            case 4: {
                this.host.startSession(this.host.session);
                return Unit.INSTANCE;
            }
            case 5: {
                // Stores codec 1, then dispatches the same value with a PlayerStateSetter of id 3.
                // Case 6 does the same with 5 and id 4.
                InitTask.setCodec(this.host.session.channel, 1);
                BasePlayer.Notifier.dispatch(1, this.host.session, new PlayerStateSetter(this.host, 3));
                return Unit.INSTANCE;
            }
            case 6: {
                InitTask.setCodec(this.host.session.channel, 5);
                BasePlayer.Notifier.dispatch(5, this.host.session, new PlayerStateSetter(this.host, 4));
                return Unit.INSTANCE;
            }
            case 7: {
                // Unlike cases 5 and 6, this codec change is not dispatched to the player. Instead
                // a search for the current show is posted and the activity is finished.
                InitTask.setCodec(this.host.session.channel, 4);
                PlaybackSession playbackSession = this.host.session;
                Dispatcher.postSearch(new ChannelSearchTask(playbackSession.show, playbackSession.channel, playbackSession.isLive(), playbackSession.activity));
                playbackSession.activity.finish();
                return Unit.INSTANCE;
            }
            case 8: {
                // Boxed as an Integer: the control frame height in pixels for the activity's
                // resources.
                return this.host.session.activity.getResources().getDimensionPixelSize(R.dimen.player_control_frame_height);
            }
            case 9: {
                ScreenModel screenModel = this.host;
                BaseApplication application = BaseApplication.instance;
                String string = application.getString(R.string.main_time_shift_ok);
                // The three time-shift cases pass 2, 1 and 3 as the first showToast argument, each
                // with its own string resource.
                screenModel.showToast(2, string, true);
                return Unit.INSTANCE;
            }
            case 10: {
                ScreenModel screenModel2 = this.host;
                BaseApplication application2 = BaseApplication.instance;
                String string2 = application2.getString(R.string.main_time_shift_to_moscow);
                screenModel2.showToast(1, string2, true);
                return Unit.INSTANCE;
            }
            case 11: {
                ScreenModel screenModel3 = this.host;
                BaseApplication application3 = BaseApplication.instance;
                String string3 = application3.getString(R.string.main_time_shift_to_default);
                screenModel3.showToast(3, string3, true);
                return Unit.INSTANCE;
            }
            case 12: {
                this.host.setOverlayAction(null);
                return Unit.INSTANCE;
            }
            case 13: {
                this.host.closeOverlay();
                return Unit.INSTANCE;
            }
            case 14: {
                this.host.closeOverlay();
                return Unit.INSTANCE;
            }
            case 15: {
                this.host.closeOverlay();
                return Unit.INSTANCE;
            }
            case 16: {
                this.host.closeOverlay();
                return Unit.INSTANCE;
            }
            case 17: {
                this.host.closeOverlay();
                return Unit.INSTANCE;
            }
            case 18: {
                KeyHandler keyHandler = this.host.session.activity.keyHandler;
                keyHandler.runAction(ButtonAction.EnterStudio, null);
                return Unit.INSTANCE;
            }
            case 19: {
                // Sets the PiP state to true, the counterpart of PlayerCommand case 13, which sets
                // it to false.
                this.host.setPipState(true);
                return Unit.INSTANCE;
            }
            case 20: {
                KeyHandler keyHandler2 = this.host.session.activity.keyHandler;
                keyHandler2.runAction(ButtonAction.EnterPiP, null);
                return Unit.INSTANCE;
            }
            case 21: {
                this.host.setControlsVisible(false);
                return Unit.INSTANCE;
            }
            // Unknown ids behave like case 21 and hide the controls.
            default: {
                this.host.setControlsVisible(false);
                return Unit.INSTANCE;
            }
        }
    }
}
