package app.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * BackgroundTask's work under the name the provider picker and the source dialog use: the same
 * kinds with the same (input, context, extra) arguments. Kind 8 loads a guide source's matches for
 * a ProviderPicker, kind 9 applies a picked programme, kind 11 toggles a playlist entry.
 * Built as (first, kind, second) it is a deferred PlayerTask when run with no argument (kind 12:
 * the server's command list) and a TaskAction when run with one (kind 20: a picked programme's
 * guide ids written into the channel's attributes).
 */
public final class DeferredTask implements Function0, Function1 {
    public final BackgroundTask task;
    public final Object first;
    public final int kind;
    public final Object second;

    public DeferredTask(Object input, Object context, Object extra, int kind) {
        this.task = new BackgroundTask(input, context, extra, kind);
        this.first = null;
        this.kind = kind;
        this.second = null;
    }

    public DeferredTask(Object first, int kind, Object second) {
        this.task = null;
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        if (this.task == null) {
            return new PlayerTask(this.first, this.kind, this.second).invoke();
        }
        return this.task.invoke();
    }

    @Override
    public final Object invoke(Object arg) {
        return new TaskAction(this.first, this.kind, this.second).invoke(arg);
    }
}
