/*
 * Casts the stored object to an action item and runs its action when present; a wrong type's
 * ClassCastException, like any exception from the action, is logged rather than thrown.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;

@SuppressWarnings({"DataFlowIssue", "ResultOfMethodCallIgnored", "IfCanBeSwitch", "RedundantSuppression", "Guava", "OptionalUsedAsFieldOrParameterType"})
public final class InvokeRunnable implements Runnable {
    public final Object data;

    public InvokeRunnable(Object data) {
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            Function0<Unit> action = ((ActionSheet.ActionItem) data).action;
            if (action != null) action.invoke();
        } catch (Exception e) {
            AppGlobals.logException(e, null);
        }
    }

}
