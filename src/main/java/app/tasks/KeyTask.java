package app.tasks;

import kotlin.jvm.functions.Function0;

/** ActionTask's work keyed by a picked value: kind 23 loads the ProviderPicker source for the key. */
public final class KeyTask implements Function0 {
    public final ActionTask task;

    public KeyTask(Object target, int kind, Object key) {
        this.task = new ActionTask(target, kind, key);
    }

    @Override
    public final Object invoke() {
        return this.task.invoke();
    }
}
