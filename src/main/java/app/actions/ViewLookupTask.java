/*
 * Returns either the descendant of the stored view with a fixed id (mode 0, null if absent) or,
 * for any other mode, the view itself.
 */
package app.actions;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewLookupTask implements Function0 {
    public final View view;
    public final int mode;

    public ViewLookupTask(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return view.findViewById(2131428701);
            default:
                return view;
        }
    }
}
