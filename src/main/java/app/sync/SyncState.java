package app.sync;

import java.util.List;

/** The sync state ListWriter kind 4 writes after the time of the save: its items. */
public final class SyncState {
    private SyncState() {
    }

    /** One synced item: its id, its values and its label. */
    public static final class Item {
        public final String id;
        public final List<String> values;
        public final String label;

        public Item(String id, List<String> values, String label) {
            this.id = id;
            this.values = values;
            this.label = label;
        }
    }
}
