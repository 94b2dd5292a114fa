/*
 * One Function0 type serves several player-menu callbacks, chosen by variant: fixed labels and
 * icon numbers, a screen-size value, or a track selection on the controller. Variants 0 and 1, and
 * any variant not listed, dereference the controller; the label and icon variants never do, so
 * only those work with the controller-less constructor.
 */
package app.ui.actions;

import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerControlAction implements Function0 {
    /**
     * Picks the branch in invoke; values not listed in the switch, such as 4, take the default
     * branch.
     */
    public final int variant;

    public final studio.daldefen.ottnavigator.VodPlaybackController player;

    public PlayerControlAction(studio.daldefen.ottnavigator.VodPlaybackController vodPlaybackController, int i) {
        this.variant = i;
        this.player = vodPlaybackController;
    }

    /**
     * The option menu's fixed labels and icons, which need no controller: 2 and 5 are labels
     * (player settings, playback speed), 3, 6 and 7 are icon numbers of the external-player, info
     * and cast rows.
     */
    public PlayerControlAction(int i) {
        this(null, i);
    }

    @Override // f5.a_2
    public final Object invoke() {
        switch (this.variant) {
            case 2:
                return studio.daldefen.ottnavigator.BaseApplication.instance.getString(studio.daldefen.ottnavigator.R.string.player_settings);
            case 5:
                return studio.daldefen.ottnavigator.BaseApplication.instance.getString(studio.daldefen.ottnavigator.R.string.playback_speed);
            case 3:
                return 1405;
            case 6:
                return 1106;
            case 7:
                return 1454;
            case 0:
                UiUtils uiUtils = UiUtils.INSTANCE;
                // Returns the first component of UiUtils.getScreenSize for the controller's
                // activity, an Int widened to double.
                return (double) ((Number) UiUtils.getScreenSize(this.player.activity).getFirst()).intValue();
            case 1:
                // Variant 1 selects track type 2, while the default branch selects 3; both return
                // Unit.
                this.player.selectTrack(2);
                return Unit.INSTANCE;
            default:
                this.player.selectTrack(3);
                return Unit.INSTANCE;
        }
    }
}
