package app.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import player.VideoBackend;

/**
 * A backend's ready callback as the player tick (TaskRunner kind 4) reads it: callback runs the
 * backend's onReady as it is when called, so a callback set after the tick was built still runs.
 */
public final class ControlAction {
    public final VideoBackend backend;
    public final Function0<Unit> callback;

    public ControlAction(VideoBackend backend) {
        this.backend = backend;
        this.callback = () -> {
            Function0<Unit> onReady = backend.onReady;
            if (onReady != null) {
                onReady.invoke();
            }
            return Unit.INSTANCE;
        };
    }
}
