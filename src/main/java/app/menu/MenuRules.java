package app.menu;

import android.content.res.Configuration;

import studio.daldefen.ottnavigator.BaseApplication;

/** Which key-binding rows the settings show. */
public final class MenuRules {

    public static final class Flags {
        /** F-key shortcuts need a hardware keyboard; a remote or touch screen has no F keys. */
        public static boolean shortcutsEnabled = BaseApplication.instance != null
                && BaseApplication.instance.getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
    }

    /** A shortcut-key row shows where the context allows hotkeys and the device has the keys. */
    public static Boolean canShowHotkey(MenuContext ctx) {
        return ctx != null && ctx.hotkeysEnabled && Flags.shortcutsEnabled;
    }
}
