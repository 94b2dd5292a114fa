package prefs;

/** A settings page that redraws its rows. */
public interface SettingsPage {
    void refresh();
}
