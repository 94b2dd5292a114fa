/*
 * Reports Leanback child selection to the grid's callbacks: the row index and item count go to
 * onRowChanged, then the selected item goes to onItemClicked.
 */
package app.grid;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnChildSelectedListener;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionListener implements OnChildSelectedListener {

    public final GridBridge gridBridge;

    public SelectionListener(GridBridge gridBridge) {
        this.gridBridge = gridBridge;
    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int index, long id) {
        GridBridge gridBridge = this.gridBridge;
        Function2 action2 = gridBridge.onRowChanged;
        ArrayObjectAdapter itemAdapter = gridBridge.itemAdapter;
        if (action2 != null) {
            action2.invoke(index, itemAdapter.size());
        }

        // Index -1 means no selection, so no item is looked up, though onRowChanged still receives
        // it. Unlike ClickDetector, no focus or filter check applies.
        if (index != -1) {
            Function1 consumer = gridBridge.onItemClicked;
            if (consumer != null) {
                consumer.invoke(itemAdapter.get(index));
            }
        }
    }
}
