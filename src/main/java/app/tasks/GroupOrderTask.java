package app.tasks;

import kotlin.jvm.functions.Function0;

/** ActionTask's group work: kind 20 toggles the group among the three list-type preferences. */
public final class GroupOrderTask implements Function0 {
    public final ActionTask task;

    public GroupOrderTask(Object group, int kind, Object activity) {
        this.task = new ActionTask(group, kind, activity);
    }

    @Override
    public final Object invoke() {
        return this.task.invoke();
    }
}
