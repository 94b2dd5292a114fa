package app.dialog;

import kotlin.jvm.functions.Function0;

/** A background step of a settings sheet that ends by hiding its loading dialog: the ActionTask2 of the same kind. */
public final class LoadingTask implements Function0 {
    public final ActionTask2 task;

    public LoadingTask(Object target, int kind, Object loader) {
        this.task = new ActionTask2(target, kind, loader);
    }

    @Override
    public final Object invoke() {
        return this.task.invoke();
    }
}
