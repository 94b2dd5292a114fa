/*
 * Supplies one value per menu entry from an id fixed at construction. Some branches return
 * booleans that gate an entry, built from FeatureFlags, a stored setting and PlaylistStore. Others
 * return literal key labels, an IconRes, a resource string, or the player actions computed from
 * the MenuContext given to invoke. The boolean branches are evaluated on every call, so they
 * reflect the flags and settings when the menu asks, not when the provider was built.
 */
package app.menu;

import app.channel.actions.FeatureFlags;
import app.cast.PlaylistStore;
import kotlin.jvm.functions.Function1;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;

public final class KeyLabelProvider implements Function1 {
    /**
     * Branch selector, assigned once in the constructor; 0 to 28 pick listed cases and every other
     * value takes the default.
     */
    public final int any;

    public KeyLabelProvider(int any) {
        this.any = any;
    }

    // Each instance answers for one menu entry, picked by its id.
    @Override
    public final Object invoke(Object obj) {
        // Cast happens for all ids, so a non-MenuContext argument fails here even for branches
        // that never use it.
        MenuContext menuContext = (MenuContext) obj;
        switch (any) {
            case 0:
                // Negated, so this entry is on only while the feature flag reports disabled; ids
                // 25 and 27 return the same test.
                return !FeatureFlags.isEnabled();
            case 1:
                return "\u25b3 PgUp";
            case 2:
                return new IconRes(47);
            case 3:
                return "\u25bd PgDown";
            case 4:
                return ActionMenus.getPlayerActions(menuContext);
            case 5:
                return new IconRes(47);
            case 6:
                return ActionMenus.getPlayerActions(menuContext);
            case 7:
                return new IconRes(47);
            case 8:
                return ActionMenus.getPlayerActions(menuContext);
            case 9:
                return new IconRes(47);
            case 10:
                return "\u23e9 FF";
            case 11:
                return "F4";
            case 12:
                return BaseApplication.instance.getString(2131952170);
            case 13:
                return new IconRes(47);
            case 14:
                return ActionMenus.getPlayerActions(menuContext);
            case 15:
                return new IconRes(47);
            case 16:
                return "\u2192 Right";
            case 17:
                return new IconRes(47);
            case 18:
                return new IconRes(47);
            case 19:
                return ActionMenus.getPlayerActions(menuContext);
            case 20:
                return ActionMenus.getPlayerActions(menuContext);
            case 21:
                return ActionMenus.getPlayerActions(menuContext);
            case 22:
                return ActionMenus.getPlayerActions(menuContext);
            case 23:
                return "F1";
            case 24:
                // Both conditions must hold, and && short-circuits, so PlaylistStore is queried
                // only when the archive setting reads true.
                return Settings2.ModuleArchive.getBoolean(true) && PlaylistStore.hasEnabledEntry();
            case 25:
                return !FeatureFlags.isEnabled();
            case 26:
                return new IconRes(47);
            case 27:
                return !FeatureFlags.isEnabled();
            case 28:
                return "F6";
            // Ids outside 0 to 28 get the same IconRes(47) that several listed ids return.
            default:
                return new IconRes(47);
        }
    }
}
