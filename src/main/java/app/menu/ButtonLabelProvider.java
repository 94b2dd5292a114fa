/*
 * Maps an id fixed at construction to one value per call. The value is a string resource looked up
 * through BaseApplication.instance.getString, a literal key label, a bare integer, an IconRes, or
 * the player actions that ActionMenus builds for the MenuContext passed in. Each id returns the
 * same kind of value on every call. Only the player-action branches read the argument, so callers
 * must know which kind their id yields before using the Object they get back.
 */
package app.menu;

import kotlin.jvm.functions.Function1;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ButtonLabelProvider implements Function1 {

    /**
     * Selects the branch that invoke takes. It is set once by the constructor and is final, so one
     * instance answers for exactly one entry.
     */
    public final int any;

    public ButtonLabelProvider(int i) {
        this.any = i;
    }

    // Each instance answers for one menu entry, picked by its id.
    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the switch for every id. An argument that is not a MenuContext
        // throws ClassCastException even for branches that ignore it, while null passes the cast.
        MenuContext ctx = (MenuContext) obj;
        switch (any) {
            case 0:
                return 1164;
            case 1:
                // Resource strings are fetched on each call rather than stored, so the label comes
                // from the resources as they resolve at that moment.
                return BaseApplication.instance.getString(2131951667);
            case 2:
                return BaseApplication.instance.getString(2131951667);
            case 3:
                return BaseApplication.instance.getString(2131951876);
            case 4:
                return BaseApplication.instance.getString(2131951796);
            case 5:
                return BaseApplication.instance.getString(2131952480);
            case 6:
                return 1511;
            case 7:
                return BaseApplication.instance.getString(2131951819);
            case 8:
                return 531;
            case 9:
                return "\ud83c\udd97 OK";
            case 10:
                return new IconRes(47);
            case 11:
                return new IconRes(47);
            case 12:
                return "\u25b3 ChUp / Prog+";
            case 13:
                return ActionMenus.getPlayerActions(ctx);
            case 14:
                return new IconRes(47);
            case 15:
                return ActionMenus.getPlayerActions(ctx);
            case 16:
                return ActionMenus.getPlayerActions(ctx);
            case 17:
                return ActionMenus.getPlayerActions(ctx);
            case 18:
                return new IconRes(47);
            case 19:
                return "\u23ef Play/Pause";
            case 20:
                return "\u2192 Right";
            case 21:
                return "\u140a Back";
            case 22:
                // Builds the label by wrapping a resource string in parentheses after the fixed
                // text, and does so again on every call.
                return "\u2190 Left (" + BaseApplication.instance.getString(2131952225) + ")";
            case 23:
                return "\u23ea RW";
            case 24:
                return ActionMenus.getPlayerActions(ctx);
            case 25:
                return new IconRes(47);
            case 26:
                return ActionMenus.getPlayerActions(ctx);
            case 27:
                return "\ud83c\udd97 OK";
            case 28:
                return new IconRes(47);
            // Any id outside 0 to 28, including negative ones, falls through to this label instead
            // of failing.
            default:
                return "\u2190 Left";
        }
    }
}
