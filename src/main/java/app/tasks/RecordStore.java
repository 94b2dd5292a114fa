package app.tasks;

import kotlin.jvm.functions.Function1;

/** Reads saved data files under the name the folder list calls. */
public final class RecordStore {
    private RecordStore() {
    }

    /** Reads the data file of key through reader (DataFileStore.loadData). */
    public static void query(String key, Function1 reader) {
        DataFileStore.loadData(key, reader);
    }
}
