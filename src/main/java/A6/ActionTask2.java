package A6;

import kotlin.jvm.functions.Function0;

/** The scrambled name SettingsAction imports for app.tasks.ActionTask2; it runs that task. */
public final class ActionTask2 implements Function0 {
    public final app.tasks.ActionTask2 task;

    public ActionTask2(int kind, Object target, Object data, String extra) {
        this.task = new app.tasks.ActionTask2(kind, target, data, extra);
    }

    @Override
    public Object invoke() {
        return this.task.invoke();
    }
}
