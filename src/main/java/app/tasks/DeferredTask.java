package app.tasks;

import kotlin.jvm.functions.Function0;

/**
 * BackgroundTask's work under the name the provider picker and the source dialog use: the same
 * kinds with the same (input, context, extra) arguments. Kind 8 loads a guide source's matches for
 * a ProviderPicker, kind 9 applies a picked programme, kind 11 toggles a playlist entry.
 */
public final class DeferredTask implements Function0 {
    public final BackgroundTask task;

    public DeferredTask(Object input, Object context, Object extra, int kind) {
        this.task = new BackgroundTask(input, context, extra, kind);
    }

    @Override
    public final Object invoke() {
        return this.task.invoke();
    }
}
