package app.ui.actions;

import com.google.android.exoplayer2.PlaybackParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.VodPlaybackController;

/** One item of the player's speed sheet: plays on at the given speed. */
public final class SpeedSelectAction implements Function0 {
    public final VodPlaybackController controller;
    public final double speed;

    public SpeedSelectAction(VodPlaybackController controller, double speed) {
        this.controller = controller;
        this.speed = speed;
    }

    @Override
    public Object invoke() {
        if (this.controller.player != null) {
            this.controller.player.setPlaybackParameters(new PlaybackParameters((float) this.speed));
        }
        return Unit.INSTANCE;
    }
}
