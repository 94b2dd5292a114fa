package app.prefs;

/** A stored preference that a menu item binds by key; app.storage.Flag is the one kind there is. */
public interface PrefKey extends PrefValue {
}
