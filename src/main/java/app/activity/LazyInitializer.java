package app.activity;

import kotlin.jvm.functions.Function0;

/** A lazy setting value under the name the description view builds it by; the values are StringSupplier's of the same kind. */
public final class LazyInitializer implements Function0 {
    public final int kind;
    private final StringSupplier supplier;

    public LazyInitializer(int kind) {
        this.kind = kind;
        this.supplier = new StringSupplier(kind);
    }

    @Override
    public final Object invoke() {
        return supplier.invoke();
    }
}
