/*
 * Refreshes an action-sheet item's check mark from whether its package name is currently in the
 * shared names list; it keeps the list passed in, so later changes to that list show on the next
 * call.
 */
package app.channel.actions;

import app.dialog.ActionSheet;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionCallback implements Function1 {
    public final ArrayList<String> names;
    public final String packageName;

    public SelectionCallback(String packageName, ArrayList arrayList) {
        this.names = arrayList;
        this.packageName = packageName;
    }

    @Override
    public final Object invoke(Object obj) {
        ((ActionSheet.ActionItem) obj).setChecked(this.names.contains(this.packageName));
        return Unit.INSTANCE;
    }
}
