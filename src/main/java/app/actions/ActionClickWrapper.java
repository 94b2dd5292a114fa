package app.actions;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Hands a click on a label or value view of the provider edit screen to that row's action
 * (a ProviderFieldEditor or ProviderEditAction). Every kind the screen makes does the same: the
 * action runs with the clicked view.
 */
public final class ActionClickWrapper implements View.OnClickListener {
    public final Function1 action;
    public final int kind;

    public ActionClickWrapper(Function1 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke(view);
    }
}
