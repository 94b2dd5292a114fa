package app.dispatch;

import kotlin.jvm.functions.Function1;

/**
 * One item of a parallel batch as a pool task. Kind 2 (Dispatcher.collectParallel): applies the
 * batch function to the item.
 */
public final class ItemTask implements Runnable {
    public final Function1 function;
    public final int kind;
    public final Object item;

    public ItemTask(Function1 function, int kind, Object item) {
        this.function = function;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                this.function.invoke(this.item);
                return;
            default:
                throw new IllegalStateException("no step for kind " + this.kind);
        }
    }
}
