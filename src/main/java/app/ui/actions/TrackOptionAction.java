package app.ui.actions;

import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.VodPlaybackController;

/** The player options sheet's type 1 track item: kind 1 opens that picker, as PlayerSeekAction 1. */
public final class TrackOptionAction implements Function0 {
    public final PlayerSeekAction action;

    public TrackOptionAction(VodPlaybackController controller, int kind) {
        this.action = new PlayerSeekAction(controller, kind);
    }

    @Override
    public Object invoke() {
        return this.action.invoke();
    }
}
