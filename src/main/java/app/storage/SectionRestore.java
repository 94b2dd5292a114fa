package app.storage;

import org.json.JSONObject;

/** Restores one section's stored values from a backup's JSON (EntryCallback's JSON-to-storage direction). */
public final class SectionRestore {
    public final EntryCallback callback;

    public SectionRestore(JSONObject json, StoreSection section) {
        this.callback = new EntryCallback(json, (Flag) section);
    }

    /** Copies the value for one profile ("<none>": the shared value). */
    public final Object b(Object profile) {
        return this.callback.invoke(profile);
    }
}
