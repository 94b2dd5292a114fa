package app.resources;

/**
 * The table of strings the code keeps hidden, under the name the provider list reads it by; it is
 * ResourceKeys (the build decodes none, so every lookup answers null).
 */
public final class StringTable {
    private StringTable() {
    }

    public static String get(int id) {
        return ResourceKeys.get(id);
    }
}
