package app.settings;

import app.menu.Settings2;

/**
 * How channel numbers follow list positions (Settings2.LocalChNum). perGroup: a channel's number is
 * its position inside the open group. global: its position in the whole channel list. The setting
 * screen updates both when LocalChNum changes (see SettingsItemFunction kind 23). A guess from the
 * callers: the two modes exclude each other.
 */
public final class Numbering {
    public static boolean perGroup;
    public static boolean global;

    static {
        set(Settings2.LocalChNum.getBoolean(true));
    }

    private Numbering() {
    }

    public static void set(boolean localNumbers) {
        perGroup = localNumbers;
        global = !localNumbers;
    }
}
