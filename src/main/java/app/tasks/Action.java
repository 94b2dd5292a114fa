package app.tasks;

import kotlin.jvm.functions.Function1;

/** Loads a saved data file under the name the catalogue-folder check calls. */
public final class Action {
    private Action() {
    }

    /** Reads the data file of key through reader (DataFileStore.loadData). */
    public static void run(String key, Function1 reader) {
        DataFileStore.loadData(key, reader);
    }
}
