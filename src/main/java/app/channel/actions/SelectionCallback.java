package app.channel.actions;

import app.dialog.ActionSheet;

import java.util.ArrayList;

public final class SelectionCallback implements f5.l_2 {
    public final ArrayList<String> names;
    public final String packageName;

    public SelectionCallback(String packageName, ArrayList arrayList) {
        this.names = arrayList;
        this.packageName = packageName;
    }

    /**
     * Checked when packageName is in names. The list is read on each call, so later toggles show.
     */
    @Override
    public final Object b(Object obj) {
        ((ActionSheet.ActionItem) obj).setChecked(this.names.contains(this.packageName));
        return T4.j_2.a;
    }
}
