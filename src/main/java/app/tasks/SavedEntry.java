package app.tasks;

import java.util.List;

/**
 * A saved catalogue folder as ListWriter kind 1 writes it: key (its name), title (its address),
 * order (its playlist id) and values (the names of the folders above it), the same record and
 * order as ResultCallback kind 1; VolumeInfo is this record.
 */
public class SavedEntry {
    public final String key;
    public final String title;
    public final int order;
    public final List<String> values;

    public SavedEntry(String key, String title, int order, List<String> values) {
        this.key = key;
        this.title = title;
        this.order = order;
        this.values = values;
    }
}
