package app.ui.actions;

import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerControlAction implements Function0 {
    public final int variant;

    public final studio.daldefen.ottnavigator.VodPlaybackController player;

    public PlayerControlAction(studio.daldefen.ottnavigator.VodPlaybackController vodPlaybackController, int i) {
        this.variant = i;
        this.player = vodPlaybackController;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                UiUtils uiUtils = UiUtils.INSTANCE;
                // Variant 0 returns the j component of the screen size as a double. The other
                // variants select track 2 or 3.
                return (double) ((Number) UiUtils.getScreenSize(this.player.activity).getFirst()).intValue();
            case 1:
                this.player.selectTrack(2);
                return Unit.INSTANCE;
            default:
                this.player.selectTrack(3);
                return Unit.INSTANCE;
        }
    }
}
