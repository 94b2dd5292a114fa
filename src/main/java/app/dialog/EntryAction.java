package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The playlist-entry choices under the name the option sheets build them by: the same kinds as
 * ActionTask2, to which it hands on. Kind 2 (a provider row of OptionsMenu's quick switch) limits the
 * lists to that entry and runs the callback; kind 3 (FilterMenuAction's close row) stores the checked
 * entry ids and runs the dialog's callback.
 */
public final class EntryAction implements Function0<Unit> {
    public final ActionTask2 task;

    public EntryAction(Object target, int kind, Object arg) {
        this.task = new ActionTask2(target, kind, arg);
    }

    @Override
    public final Unit invoke() {
        this.task.invoke();
        return Unit.INSTANCE;
    }
}
