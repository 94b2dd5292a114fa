/*
 * Supplies one of two objects for the held PlayerActivity, chosen by kind. Kind 0 looks up the
 * pip_view SimpleDraweeView in the activity. Any other value builds a new PipController from the
 * activity's current playback session.
 */
package app.ui.actions;

import com.facebook.drawee.view.SimpleDraweeView;

import app.activity.PipController;
import app.framerate.PlaybackSession;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;

public final class PlayerViewSupplier implements Function0 {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerViewSupplier(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // functions.Callback
    public final Object invoke() {
        PlayerActivity playerActivity = activity;
        switch (kind) {
            case 0:
                int playerId = PlayerActivity.playerId;
                // findViewById returns null when the layout has no such view, and the cast passes
                // that null through.
                return (SimpleDraweeView) playerActivity.findViewById(R.id.pip_view);
            default:
                // The session is read at call time, so each controller gets whatever session is
                // current when invoke runs.
                PlaybackSession playbackSession = playerActivity.session;
                return new PipController(playbackSession, playerActivity);
        }
    }
}
