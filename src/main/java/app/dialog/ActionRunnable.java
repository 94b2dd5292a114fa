/*
 * Runs an action item's action when the main handler reaches this task, skipping a null action and
 * logging any exception; the key handler posts it after a held confirm key closes the sheet.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;

@SuppressWarnings({"DataFlowIssue", "ResultOfMethodCallIgnored", "IfCanBeSwitch", "RedundantSuppression", "Guava", "OptionalUsedAsFieldOrParameterType"})
public final class ActionRunnable implements Runnable {
    public final ActionSheet.ActionItem item;

    public ActionRunnable(ActionSheet.ActionItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            Function0<Unit> action = item.action;
            if (action != null) action.invoke();
        } catch (Exception e) {
            AppGlobals.logException(e, null);
        }
    }

}
