package app.tasks;

import kotlin.jvm.functions.Function0;

/** ActionTask2 under the name the HUD menu-type sheet builds it by (20: store the chosen menu type and show the player menu again). */
public final class MenuSelectTask implements Function0 {
    public final ActionTask2 task;

    public MenuSelectTask(int kind, Object target, Object data, String extra) {
        this.task = new ActionTask2(kind, target, data, extra);
    }

    @Override
    public Object invoke() {
        return task.invoke();
    }
}
