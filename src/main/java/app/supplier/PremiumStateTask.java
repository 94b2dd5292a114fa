package app.supplier;

import kotlin.jvm.functions.Function0;

/**
 * Another name of Task (same owner and kind): kind 0 gives the owner's entitlements, read from its
 * provider when first asked for.
 */
public final class PremiumStateTask implements Function0 {
    public final Premium owner;
    public final int kind;

    public PremiumStateTask(Premium owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new Task(this.owner, this.kind).invoke();
    }
}
