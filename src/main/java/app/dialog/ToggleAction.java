package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A row of FilterMenuAction's entry sheet under the name the sheet builds it by: ActionTask kind 3,
 * to which it hands on (toggles the entry's id in the caller's set; the close row stores the set).
 */
public final class ToggleAction implements Function0<Unit> {
    public final ActionTask task;

    public ToggleAction(Object parent, int kind, Object entry) {
        this.task = new ActionTask(parent, kind, entry);
    }

    @Override
    public final Unit invoke() {
        this.task.invoke();
        return Unit.INSTANCE;
    }
}
