package app.actions;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The group edit sheet's favourites (kind 0) and child-lock (kind 1, after the code prompt)
 * dialogs: the kinds of MenuActionTask, which does the work; ItemMenus uses this name.
 */
public final class GroupDialogTask extends MenuActionTask {
    public GroupDialogTask(Activity activity, ActionsOnEntry entryActions, Lazy state, Function0 onDone, int kind) {
        super(activity, entryActions, state, onDone, kind);
    }
}
