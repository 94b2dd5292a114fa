package app.epg;

import kotlin.jvm.functions.Function0;

/**
 * Hands back the value it was built with; kind 1 is the parental code just set, which later reads
 * of ParentalRestriction.codeSource give.
 */
public final class FakeProvider implements Function0 {
    public final Object value;
    public final int kind;

    public FakeProvider(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.value;
    }
}
