/*
 * Zero-argument action that applies a fixed playback speed to a VOD controller's ExoPlayer,
 * narrowing the stored double to the float PlaybackParameters takes; when the controller has no
 * player yet it does nothing.
 */
package app.ui.actions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackSpeedAction implements Function0 {

    public final studio.daldefen.ottnavigator.VodPlaybackController controller;
    public final double speed;

    public PlaybackSpeedAction(studio.daldefen.ottnavigator.VodPlaybackController controller, double speed) {
        this.controller = controller;
        this.speed = speed;
    }

    @Override
    public final Object invoke() {
        com.google.android.exoplayer2.SimpleExoPlayer mp = controller.player;
        if (mp != null) {
            mp.setPlaybackParameters(new com.google.android.exoplayer2.PlaybackParameters((float) speed));
        }
        // Unit is returned on both paths, as Function0 callers expect a value.
        return Unit.INSTANCE;
    }
}
