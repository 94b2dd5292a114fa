package app.grid;

import androidx.leanback.widget.b_2;
import androidx.leanback.widget.t_2;

import functions.Action2;
import functions.Consumer;

public final class SelectionListener implements t_2, androidx.leanback.widget.c_2.e_2 {

    public final GridBridge gridBridge;

    public SelectionListener(GridBridge gridBridge) {
        this.gridBridge = gridBridge;
    }

    public void a(int index) {
        GridBridge gridBridge = this.gridBridge;
        Action2 action2 = gridBridge.onRowChanged;
        b_2 itemAdapter = gridBridge.itemAdapter;
        if (action2 != null) {
            // The row callback fires even for index -1, with the current item count.
            action2.invoke(index, itemAdapter.b.size());
        }

        // Items are looked up only for a real index, because -1 marks no selection.
        if (index != -1) {
            Consumer consumer = gridBridge.onItemClicked;
            if (consumer != null) {
                consumer.invoke(itemAdapter.b.get(index));
            }
        }
    }
}
