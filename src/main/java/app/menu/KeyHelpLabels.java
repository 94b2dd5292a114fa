/*
 * Turns a fixed integer id into one piece of a key help menu entry. The piece is one of a
 * visibility flag, an icon, a label, a constant false, or, for id 16, an action that writes
 * preferences. Visibility comes from one of three sources: the device keyboard check,
 * MenuRules.canShowHotkey, or a combination of context and global flags. Id 22 checks the archive
 * module setting together with ArchiveModule support. Labels are literal strings or string
 * resources read from the application instance. Every id outside 0 to 28 uses
 * MenuRules.canShowHotkey.
 */
package app.menu;

import android.content.Context;

import java.util.LinkedHashMap;

import app.archive.ArchiveModule;
import app.collections.MapBuilder;
import app.device.DeviceInfo;
import app.format.TextFormat;
import app.icons.IconRes;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;

// Each id selects one visibility check, icon, label or action of the key help menu.
public final class KeyHelpLabels implements Function1 {
    public final int id;

    public KeyHelpLabels(int i7) {
        this.id = i7;
    }

    @Override
    public final Object invoke(Object p0) {
        // result starts as false, and only ids 21 and 22 can set it to true. When their conditions
        // fail, both return this false.
        boolean result = false;
        Context noContext = null;
        int id = this.id;
        // The argument is cast before the switch, so every id, even the icon and label ids that
        // ignore it, needs a MenuContext or null.
        MenuContext ctx = (MenuContext) p0;
        switch (id) {
            case 0:
                {
                    Lazy state = DeviceInfo.state;
                    return !DeviceInfo.hasNoKeyboard();
                }
            case 1:
                return new IconRes(47);
            case 2:
                {
                    Lazy state = DeviceInfo.state;
                    return !DeviceInfo.hasNoKeyboard();
                }
            case 3:
                {
                    Lazy state = DeviceInfo.state;
                    return !DeviceInfo.hasNoKeyboard();
                }
            case 4:
                return MenuRules.canShowHotkey(ctx);
            case 5:
                return MenuRules.canShowHotkey(ctx);
            case 6:
                return new IconRes(47);
            case 7:
                {
                    Lazy state = DeviceInfo.state;
                    return !DeviceInfo.hasNoKeyboard();
                }
            case 8:
                return new IconRes(47);
            case 9:
                return MenuRules.canShowHotkey(ctx);
            case 10:
                return "F11";
            case 11:
                {
                    Context app = BaseApplication.instance;
                    // TextFormat.concat3 joins three parts into the label: the literal arrow
                    // prefix, the resource string, and a closing parenthesis.
                    return TextFormat.concat3("\u2192 Right (", (app != null ? app : noContext).getString(2131952225), ")");
                }
            case 12:
                {
                    Lazy state = DeviceInfo.state;
                    return !DeviceInfo.hasNoKeyboard();
                }
            case 13:
                return new IconRes(47);
            case 14:
                return new IconRes(47);
            case 15:
                {
                    Context app = BaseApplication.instance;
                    return (app != null ? app : noContext).getString(2131951933);
                }
            case 16:
                {
                    // Id 16 is an action rather than a value. It builds a map with
                    // MapBuilder.build and passes it, with false, to Settings2.PrefsWriter.putAll.
                    // It then returns Unit, as Function1 actions here do.
                    Settings2.PrefsWriter companion = Settings2.prefsWriter;
                    LinkedHashMap map = MapBuilder.build();
                    companion.getClass();
                    Settings2.PrefsWriter.putAll(map, false);
                    return Unit.INSTANCE;
                }
            case 17:
                return new IconRes(47);
            case 18:
                // Id 18 returns false whatever context is passed.
                return Boolean.FALSE;
            case 19:
                {
                    Context app = BaseApplication.instance;
                    return (app != null ? app : noContext).getString(2131951853);
                }
            case 20:
                return "\ud83c\udd97 \u2190 \u2191 \u2192 \u2193";
            case 21:
                // Both must hold: the context's hotkeysEnabled and the global
                // MenuRules.Flags.shortcutsEnabled. If either is false, id 21 returns the initial
                // false.
                return ctx.hotkeysEnabled && MenuRules.Flags.shortcutsEnabled ? true : result;
            case 22:
                // The archive setting is read first, with true as the argument.
                // ArchiveModule.isSupported is consulted only when that setting is on, and the
                // result becomes true only when both hold.
                if (Settings2.ModuleArchive.getBoolean(true)) {
                    ArchiveModule archive = ArchiveModule.INSTANCE;
                    if (ArchiveModule.isSupported()) {
                        result = true;
                    }
                }
                return result;
            case 23:
                return new IconRes(47);
            case 24:
                return new IconRes(47);
            case 25:
                {
                    Lazy state = DeviceInfo.state;
                    return !DeviceInfo.hasNoKeyboard();
                }
            case 26:
                return MenuRules.canShowHotkey(ctx);
            case 27:
                return new IconRes(47);
            case 28:
                {
                    Context app = BaseApplication.instance;
                    return (app != null ? app : noContext).getString(2131951838);
                }
            // Every id not listed, from 29 upward or negative, is a visibility check through
            // MenuRules.canShowHotkey.
            default:
                return MenuRules.canShowHotkey(ctx);
        }
    }
}
