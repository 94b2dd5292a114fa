package app.ui.actions;

import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.VodPlaybackController;

/**
 * The player options sheet's track items: kind 1 opens the type 2 track picker, kind 2 the type 3
 * one, as PlayerControlAction does with the same kinds.
 */
public final class TrackPickerAction implements Function0 {
    public final PlayerControlAction action;

    public TrackPickerAction(VodPlaybackController controller, int kind) {
        this.action = new PlayerControlAction(controller, kind);
    }

    @Override
    public Object invoke() {
        return this.action.invoke();
    }
}
