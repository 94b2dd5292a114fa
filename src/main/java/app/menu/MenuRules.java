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

    /**
     * The choices of a key-binding row (its options slot, beside the rows that call
     * getPlayerActions): the player actions a key can be bound to.
     */
    public static java.util.Map canShowHotkey(MenuContext ctx) {
        return MenuBuilder.getPlayerActions(ctx);
    }
}
