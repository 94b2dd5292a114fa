/*
 * Turns a fixed integer id into one piece of a hotkey menu entry: a visibility flag, an icon
 * resource, a label, or a literal key name such as "F5". invoke casts its argument to MenuContext
 * and switches on the id chosen at construction. Visibility ids either defer to
 * MenuRules.canShowHotkey or check that DeviceInfo does not report a missing keyboard. Label ids
 * read string resources from the application instance. Every id outside 0 to 28 falls to the
 * default branch and gets icon 67.
 */
package app.menu;

import android.content.Context;

import java.util.Locale;

import app.device.DeviceInfo;
import app.icons.IconRes;
import app.ui.TextHelper;
import kotlin.text.CharsKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;

// Each id selects one visibility check, icon or label of the hotkey menu.
public final class HotkeyLabels implements Function1 {
    /**
     * Set once at construction and fixed for the life of the instance, so each call to invoke on
     * the same object takes the same branch.
     */
    public final int id;

    public HotkeyLabels(int i7) {
        this.id = i7;
    }

    @Override
    public final Object invoke(Object p0) {
        Context noContext = null;
        int id = this.id;
        // The cast happens before the switch, so it applies to every id, even those that ignore
        // the context. A null passes the cast, but an argument of any other type throws
        // ClassCastException.
        MenuContext ctx = (MenuContext) p0;
        switch (id) {
            case 0:
                return MenuRules.canShowHotkey(ctx);
            case 1:
                return new IconRes(47);
            case 2:
                return MenuRules.canShowHotkey(ctx);
            case 3:
                return MenuRules.canShowHotkey(ctx);
            case 4:
                return new IconRes(47);
            case 5:
                return new IconRes(47);
            case 6:
                {
                    Context app = BaseApplication.instance;
                    return (app != null ? app : noContext).getString(2131952518);
                }
            case 7:
                {
                    Context app = BaseApplication.instance;
                    String string = (app != null ? app : noContext).getString(2131951854);
                    // Capitalize the first character of the label.
                    if (string.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        // A lowercase first character is title-cased in the default locale. Any
                        // other first character is kept as it is. The chosen text goes to
                        // TextHelper.replaceFirst with the whole string and a count of 1. An empty
                        // resource string skips this step and yields just "0-9: ".
                        char first = string.charAt(0);
                        string = TextHelper.replaceFirst(builder,
                                Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.getDefault())
                                : String.valueOf(first), string, 1);
                    }
                    return "0-9: " + string;
                }
            case 8:
                return new IconRes(47);
            case 9:
                return "F5";
            case 10:
                return MenuRules.canShowHotkey(ctx);
            case 11:
                return MenuRules.canShowHotkey(ctx);
            case 12:
                return new IconRes(47);
            case 13:
                return MenuRules.canShowHotkey(ctx);
            case 14:
                return "F7";
            case 15:
                return MenuRules.canShowHotkey(ctx);
            case 16:
                return "F8";
            case 17:
                return new IconRes(47);
            // Ids 18, 23 and 28 each return true only when DeviceInfo.hasNoKeyboard is false.
            case 18:
                {
                    Lazy state = DeviceInfo.state;
                    return !DeviceInfo.hasNoKeyboard();
                }
            case 19:
                return "F9";
            case 20:
                return MenuRules.canShowHotkey(ctx);
            case 21:
                return "F10";
            case 22:
                return "F2";
            case 23:
                {
                    Lazy state = DeviceInfo.state;
                    return !DeviceInfo.hasNoKeyboard();
                }
            case 24:
                return new IconRes(47);
            case 25:
                return MenuRules.canShowHotkey(ctx);
            case 26:
                return "F12";
            case 27:
                return MenuRules.canShowHotkey(ctx);
            case 28:
                {
                    Lazy state = DeviceInfo.state;
                    return !DeviceInfo.hasNoKeyboard();
                }
            // The default branch catches every id not listed above. It returns icon 67, unlike the
            // icon 47 used by the listed icon ids.
            default:
                return new IconRes(67);
        }
    }
}
