package prefs;

/** Settings page helpers. */
public final class SettingsUi {
    private SettingsUi() {
    }

    /** Redraws the page, if there is one. */
    public static void refresh(SettingsPage page) {
        if (page != null) {
            page.refresh();
        }
    }
}
