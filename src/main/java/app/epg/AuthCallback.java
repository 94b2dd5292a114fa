package app.epg;

import app.playlist3.VodItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument step of the video library; kind picks the step.
 */
public final class AuthCallback implements Function1 {
    public final int kind;

    public AuthCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 3:
                // Only items whose adding time is known can be listed as recently added.
                return Boolean.valueOf(((VodItem) obj).info.added > 0);
            case 5:
                // Every video source has loaded: the screens show the new tree.
                ((EpgEvents.EpgListener) obj).onRefresh();
                return Unit.INSTANCE;
            default:
                // Kind 2 (the profile question's check mark) is not written yet.
                throw new IllegalStateException("no step for kind " + this.kind);
        }
    }
}
