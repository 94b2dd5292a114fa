package app.dialog;

import kotlin.jvm.functions.Function0;

/**
 * The renderer scan under the name the cast entry of the main menu schedules it by: the same kinds
 * as DeferredTask (kind 2 scans the network for renderers and hands the list to the listener), to
 * which it hands on.
 */
public final class DeviceTask implements Function0 {
    public final DeferredTask task;

    public DeviceTask(int kind, Object target) {
        this.task = new DeferredTask(kind, target);
    }

    @Override
    public final Object invoke() {
        return this.task.invoke();
    }
}
