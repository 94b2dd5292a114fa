package app.actions;

import kotlin.jvm.functions.Function0;

/** The gate of a VOD screen opened from search (kind 13): open only while the VOD module is on. */
public final class VodCallback implements Function0 {
    public final int kind;

    public VodCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return FlagCheck.INSTANCE.invoke();
    }
}
