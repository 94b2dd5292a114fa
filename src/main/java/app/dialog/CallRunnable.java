/*
 * Runs the Function0 held as a pair's second value, logging any exception instead of throwing,
 * including a ClassCastException or NullPointerException when that value is not a usable function.
 */
package app.dialog;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;

@SuppressWarnings({"DataFlowIssue", "ResultOfMethodCallIgnored", "IfCanBeSwitch", "RedundantSuppression", "Guava", "OptionalUsedAsFieldOrParameterType"})
public final class CallRunnable implements Runnable {
    public final Pair pair;

    public CallRunnable(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final void run() {
        try {
            Function0 action = (Function0) pair.getSecond();
            action.invoke();
        } catch (Exception e) {
            AppGlobals.logException(e, null);
        }
    }
}
