/*
 * Turns a fixed integer id into one piece of a remote key menu entry: a label, an icon, a
 * visibility flag, or an action. Visibility ids defer to MenuRules.canShowHotkey. Labels are
 * either literal strings with arrow or emoji prefixes or string resources from the application
 * instance. Two ids act rather than return a value. Id 2 opens an option dialog with two items. Id
 * 28 runs the parental restriction flow, which asks for a code first when one other than the
 * default is stored. Id 27 picks one of two labels depending on the stored channel restriction
 * code, and any unlisted id returns the integer 773.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;

import app.dialog.OptionDialog;
import app.epg.ActivityChainTask;
import app.epg.ParentalRestriction;
import app.icons.IconRes;
import app.ui.DeviceActions;
import app.ui.DialogActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;

// Each id selects one visibility check, icon, label or action of the remote key menu.
public final class RemoteKeyLabels implements Function1 {
    public final int id;

    public RemoteKeyLabels(int i7) {
        this.id = i7;
    }

    @Override
    public final Object invoke(Object p0) {
        // Used as the fallback whenever BaseApplication.instance is null, in every resource lookup
        // below.
        Context noContext = null;
        switch (this.id) {
            case 0:
                {
                    // Each branch casts the argument on its own, so the same MenuContext
                    // requirement applies to every id.
                    MenuContext ctx = (MenuContext) p0;
                    Context app = BaseApplication.instance;
                    return (app != null ? app : noContext).getString(2131952497);
                }
            case 1:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // Ids 1 and 4 use their own icons, 12 and 46. The other icon ids, 9, 12, 16,
                    // 19 and 23, all share icon 47.
                    return new IconRes(12);
                }
            case 2:
                {
                    MenuContext ctx = (MenuContext) p0;
                    Context app = BaseApplication.instance;
                    String title = (app == null ? null : app).getString(2131952497);
                    // The ContextAction, with code 7 and bound to this context, becomes the
                    // dialog's callback. The title is read from the same resource as the id 0
                    // label.
                    ContextAction action = new ContextAction(ctx, 7);
                    OptionDialog dialog = new OptionDialog(4, action, title, false);
                    Context app1 = BaseApplication.instance;
                    // Items are added in this order: first the resource label wired to
                    // DialogActions(27), then the literal "STB 1" wired to DeviceActions(10).
                    // Every other optional argument is left null or false, and 65534 is passed
                    // unchanged as the last argument of both calls.
                    OptionDialog.addItem(dialog, (app1 != null ? app1 : noContext).getString(2131951713), null, null, false, false, null,
                            null, null, null, null, false, null, null, null, false, new DialogActions(27), 65534);
                    OptionDialog.addItem(dialog, "STB 1", null, null, false, false, null, null, null, null, null, false, null, null,
                            null, false, new DeviceActions(10), 65534);
                    // The dialog is shown on the context's activity only after both items have
                    // been added. The branch returns Unit because id 2 is an action.
                    dialog.show(ctx.activity);
                    return Unit.INSTANCE;
                }
            case 3:
                // Ids 3, 5, 7, 11, 15, 18, 22 and 25 are visibility checks that pass the cast
                // context to MenuRules.canShowHotkey.
                return MenuRules.canShowHotkey((MenuContext) p0);
            case 4:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return new IconRes(46);
                }
            case 5:
                return MenuRules.canShowHotkey((MenuContext) p0);
            case 6:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // Direction, volume, mute and search labels are literal strings rather than
                    // resources, so locale settings do not change them.
                    return "\u2191 Up";
                }
            case 7:
                return MenuRules.canShowHotkey((MenuContext) p0);
            case 8:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return "\u2193 Down";
                }
            case 9:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return new IconRes(47);
                }
            case 10:
                {
                    MenuContext ctx = (MenuContext) p0;
                    Context app = BaseApplication.instance;
                    return (app != null ? app : noContext).getString(2131951839);
                }
            case 11:
                return MenuRules.canShowHotkey((MenuContext) p0);
            case 12:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return new IconRes(47);
                }
            case 13:
                {
                    MenuContext ctx = (MenuContext) p0;
                    Context app = BaseApplication.instance;
                    return (app != null ? app : noContext).getString(2131951840);
                }
            case 14:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // Key names such as "F3" are returned as plain strings, without a resource
                    // lookup.
                    return "F3";
                }
            case 15:
                return MenuRules.canShowHotkey((MenuContext) p0);
            case 16:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return new IconRes(47);
                }
            case 17:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return "\ud83d\udd09 VOL-";
                }
            case 18:
                return MenuRules.canShowHotkey((MenuContext) p0);
            case 19:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return new IconRes(47);
                }
            case 20:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return "\u2190 Left";
                }
            case 21:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return "\ud83d\udd0e Search";
                }
            case 22:
                return MenuRules.canShowHotkey((MenuContext) p0);
            case 23:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return new IconRes(47);
                }
            case 24:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return "\ud83d\udd07 Mute";
                }
            case 25:
                return MenuRules.canShowHotkey((MenuContext) p0);
            case 26:
                {
                    MenuContext ctx = (MenuContext) p0;
                    Context app = BaseApplication.instance;
                    return (app != null ? app : noContext).getString(2131951882);
                }
            case 27:
                {
                    MenuContext ctx = (MenuContext) p0;
                    Settings2 setting = Settings2.ChannelRestrictCode;
                    // getString(true) is compared to getDefault with equals. A null code, or one
                    // equal to the default, picks the second resource. Any other stored code picks
                    // the first.
                    String code = setting.getString(true);
                    String string;
                    // A code differing from the default means the restriction is set.
                    if (code != null && !code.equals(setting.getDefault())) {
                        Context app = BaseApplication.instance;
                        string = (app != null ? app : noContext).getString(2131952672);
                    } else {
                        Context app = BaseApplication.instance;
                        string = (app != null ? app : noContext).getString(2131952335);
                    }
                    return string;
                }
            case 28:
                {
                    MenuContext ctx = (MenuContext) p0;
                    ParentalRestriction restriction = ParentalRestriction.INSTANCE;
                    Activity activity = ctx.activity;
                    Function0<Unit> onDone = ctx.onDone;
                    // Both the current and the default code are read again on each invoke, so a
                    // change made after this object was created is seen on the next call.
                    String value = (String) ParentalRestriction.currentCode.getValue();
                    // Ask for the code first when one other than the default is set.
                    if (value != null && !value.equals((String) ParentalRestriction.defaultCode.getValue())) {
                        // When a code is set, requestCode is called with request 2 and false. It
                        // is handed an ActivityChainTask that carries the activity and onDone.
                        // Otherwise proceed is called at once with 1 and the same activity and
                        // onDone.
                        ParentalRestriction.requestCode(activity, 2, false, new ActivityChainTask(1, activity, onDone));
                    } else {
                        ParentalRestriction.proceed(1, activity, onDone);
                    }
                    // Returns Unit on both paths, because id 28 is an action.
                    return Unit.INSTANCE;
                }
            default:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // Every unlisted id returns the boxed Integer 773 rather than a label, icon or
                    // flag.
                    return 773;
                }
        }
    }
}
