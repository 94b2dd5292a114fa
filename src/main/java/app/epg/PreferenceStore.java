package app.epg;

/** The values DbCache keeps by name, under the name EpgLoader reads them by; see KeyValueStore. */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static String getString(String name, String fallback) {
        return KeyValueStore.getString(name, fallback);
    }
}
