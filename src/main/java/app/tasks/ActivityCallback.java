package app.tasks;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

/**
 * SwitchedAction under the name the guide's list view uses: kind 26 opens the program menu of the
 * given program over the activity. Hands on to SwitchedAction.
 */
public final class ActivityCallback implements Function1 {
    public final SwitchedAction action;

    public ActivityCallback(int kind, Activity activity) {
        this.action = new SwitchedAction(kind, activity);
    }

    @Override
    public final Object invoke(Object obj) {
        return this.action.invoke(obj);
    }
}
