/*
 * Zero-argument callback that runs one of fourteen player-screen actions on a ScreenModel's
 * playback session, chosen by actionId. The actions open the channel menu, search for the current
 * show and close the player, set a codec and notify the player, enter or leave picture-in-picture,
 * or forward to ScreenModel state methods. Any other id closes the overlay. Case 3 returns the
 * channel's display name and every other case returns Unit.
 */
package app.dialog;

import android.util.Rational;

import studio.daldefen.ottnavigator.PlayerActivity;
import app.activity.PipDimmer;
import app.actions.ItemMenu;
import app.cast.BasePlayer;
import app.channel.actions.UiUtils;
import app.epg.ChannelSearchTask;
import app.epg.Dispatcher;
import app.epg.InitTask;
import app.framerate.KeyHandler;
import app.framerate.PlaybackSession;
import app.menu.ButtonAction;
import app.pip.PipController;
import app.pip.PipParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerCommand implements Function0 {
    public final int actionId;
    public final ScreenModel host;

    public PlayerCommand(ScreenModel host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                PlaybackSession session = this.host.session;
                ItemMenu.show(session.channel, session.activity, null, null, null, 28);
                return Unit.INSTANCE;
            }
            case 1: {
                this.host.resetState();
                return Unit.INSTANCE;
            }
            case 2: {
                PlaybackSession playbackSession = this.host.session;
                // Queues a search built from the session's show, channel and live state, then
                // finishes the player activity.
                Dispatcher.postSearch(new ChannelSearchTask(playbackSession.show, playbackSession.channel, playbackSession.isLive(), playbackSession.activity));
                playbackSession.activity.finish();
                return Unit.INSTANCE;
            }
            case 3: {
                return this.host.session.channel.displayName;
            }
            case 4: {
                this.host.refreshState();
                return Unit.INSTANCE;
            }
            case 5: {
                ScreenModel screenModel = this.host;
                PlayerActivity playerActivity = screenModel.session.activity;
                // The PlayerTask with id 17 is handed to the dimmer. When invoked, that task only
                // closes the overlay.
                PipDimmer.dim(playerActivity, playerActivity.videoContainer, new PlayerTask(screenModel, 17));
                return Unit.INSTANCE;
            }
            case 6: {
                ScreenModel screenModel = this.host;
                // Stores codec value 6 on the channel and dispatches the same value to the player
                // with a PlayerStateSetter of id 1. Case 7 does the same with 3 and id 2.
                InitTask.setCodec(screenModel.session.channel, 6);
                BasePlayer.Notifier.dispatch(6, screenModel.session, new PlayerStateSetter(screenModel, 1));
                return Unit.INSTANCE;
            }
            case 7: {
                ScreenModel screenModel = this.host;
                InitTask.setCodec(screenModel.session.channel, 3);
                BasePlayer.Notifier.dispatch(3, screenModel.session, new PlayerStateSetter(screenModel, 2));
                return Unit.INSTANCE;
            }
            case 8: {
                this.host.closeOverlay();
                return Unit.INSTANCE;
            }
            case 9: {
                this.host.refreshDisplay();
                return Unit.INSTANCE;
            }
            case 10: {
                KeyHandler keyHandler = this.host.session.activity.keyHandler;
                keyHandler.runAction(ButtonAction.ExitPiP, null);
                return Unit.INSTANCE;
            }
            case 11: {
                ScreenModel screenModel = this.host;
                try {
                    BasePlayer player = screenModel.session.activity.player;
                    // The size is read fresh on each call. A 1280x720 stream gives Rational(1280,
                    // 720), while a zero dimension takes the fallback below.
                    int width = player.videoWidth;
                    BasePlayer player2 = screenModel.session.activity.player;
                    int height = player2.videoHeight;
                    PlayerActivity playerActivity = screenModel.session.activity;
                    // Runs before builder(). Any exception from preparing or entering PiP is
                    // caught and shown to the user rather than propagated.
                    PipParams.prepare();
                    // Use the video's own aspect ratio when known, otherwise 16:9.
                    PipController.enterPip(playerActivity,
                            PipParams.builder().setAspectRatio(width > 0 && height > 0 ? new Rational(width, height) : new Rational(16, 9))
                            .build());
                } catch (Exception e) {
                    PlayerActivity playerActivity2 = screenModel.session.activity;
                    String message = e.getMessage();
                    // A fixed text is used when the exception carries no message.
                    UiUtils.showMessageSafely(playerActivity2, message == null ? "Error encountered" : message, null);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                this.host.setControlsVisible(false);
                return Unit.INSTANCE;
            }
            case 13: {
                this.host.setPipState(false);
                return Unit.INSTANCE;
            }
            // Unknown ids behave like case 8 and close the overlay.
            default: {
                this.host.closeOverlay();
                return Unit.INSTANCE;
            }
        }
    }
}
