package app.live;

import kotlin.jvm.functions.Function0;

/**
 * Values supplied by kind. 19: the default "enabled" state of a home item, which is on.
 */
public final class LiveValue implements Function0 {
    public final int kind;

    public LiveValue(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
