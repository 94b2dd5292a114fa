package prefs;

/** The title prefix of the user's top-level menu items (JsonFieldHandler's prefix branch). */
public final class PrefixHolder {
    public String prefix;
}
