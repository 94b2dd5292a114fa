package app.supplier;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/** Each instance returns one value chosen by kind. */
public final class ProviderTask implements Function0 {
    public final int kind;

    public ProviderTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 16:
                // The application's trim listeners: a list that may grow while a trim runs.
                return new CopyOnWriteArrayList<Runnable>();
            default:
                throw new IllegalArgumentException("ProviderTask kind " + this.kind);
        }
    }
}
