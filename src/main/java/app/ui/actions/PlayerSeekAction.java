/*
 * Function0 whose variant picks one of three actions on a VOD controller: 0 returns the second
 * component of the activity's screen size as a double, 1 selects track type 1, and any other
 * variant marks the controller as seeking.
 */
package app.ui.actions;

import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerSeekAction implements Function0 {
    public final int variant;

    public final studio.daldefen.ottnavigator.VodPlaybackController player;

    public PlayerSeekAction(studio.daldefen.ottnavigator.VodPlaybackController vodPlaybackController, int i) {
        this.variant = i;
        this.player = vodPlaybackController;
    }

    @Override // f5.a_2
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                UiUtils uiUtils = UiUtils.INSTANCE;
                return (double) ((Number) UiUtils.getScreenSize(this.player.activity).getSecond()).intValue();
            case 1:
                this.player.selectTrack(1);
                return Unit.INSTANCE;
            default:
                // Only the flag is set here; no seek is issued.
                this.player.seeking = true;
                return Unit.INSTANCE;
        }
    }
}
