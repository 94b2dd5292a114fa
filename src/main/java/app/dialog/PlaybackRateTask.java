/*
 * Sets a playback speed: it stores the rate on the controller's session, then applies it to the
 * activity's player.
 */
package app.dialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackRateTask implements Function0 {
    public final PlayerController owner;
    public final double rate;

    public PlaybackRateTask(PlayerController playerController, double rate) {
        this.owner = playerController;
        this.rate = rate;
    }

    @Override
    public final Object invoke() {
        PlayerController playerController = this.owner;
        double rate = this.rate;
        playerController.session.playbackSpeed = rate;
        playerController.session.activity.player.setSpeed(rate);
        return Unit.INSTANCE;
    }
}
