package rows;

import java.util.LinkedHashMap;
import java.util.Map;

import app.grid.GridBridge;

/** A row of a rows screen as its selection is read: the row's grid, asked for its selected item. */
public final class SelectableList<T> {
    public final GridBridge<T> bridge;

    public SelectableList(GridBridge<T> bridge) {
        this.bridge = bridge;
    }

    public final T getSelectedItem() {
        return this.bridge.getSelectedItem();
    }

    /** The rows of a screen, by row number, over its grids. */
    public static Map<Integer, SelectableList<Object>> wrap(Map<Integer, GridBridge<Object>> grids) {
        LinkedHashMap<Integer, SelectableList<Object>> lists = new LinkedHashMap<>();
        for (Map.Entry<Integer, GridBridge<Object>> entry : grids.entrySet()) {
            if (entry.getValue() != null) {
                lists.put(entry.getKey(), new SelectableList<>(entry.getValue()));
            }
        }
        return lists;
    }
}
