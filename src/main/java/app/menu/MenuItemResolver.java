/*
 * Acts as a single Function1 whose result depends on a selector fixed at construction. invoke
 * switches on it and returns one of several things: a string resource from the application
 * context, a Boolean built from settings and feature flags, a fixed Integer or string, or a
 * diagnostic text. Other selectors run a side effect on the MenuContext argument and return Unit.
 * Selectors 2, 4, 19, 22 and 26 cast their argument to MenuContext; all other selectors ignore it.
 * Selectors 2 and 4 share state: 2 writes lowLevel and highLevel into the context, and 4 reads
 * lowLevel back.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.cast.PlaylistStore;
import app.dialog.NumberPickerDialog;
import app.ui.actions.BuildVariant;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

// Resolves one menu value per selector.
public final class MenuItemResolver implements Function1 {
    /**
     * Set once; any value outside 0 to 28 falls to the default branch.
     */
    public final int selector;

    public MenuItemResolver(int i) {
        this.selector = i;
    }

    /**
     * The result type varies by selector, so each caller has to cast to the kind its selector
     * yields.
     */
    @Override // functions.Consumer
    public final Object invoke(Object obj) {
        boolean z3 = false;
        switch (this.selector) {
            case 0:
                // True when the ChildMode setting reads false.
                return Boolean.valueOf(!Settings2.ChildMode.getBoolean(true));
            case 1:
                Context context = BaseApplication.instance;
                // The conditional yields BaseApplication.instance either way, so if that instance
                // is null, getString throws NullPointerException; the same holds for every
                // resource lookup below.
                return (context != null ? context : null).getString(2131951801);
            case 2:
                Settings2 settings2 = Settings2.Difficulty;
                MenuContext menuContext = (MenuContext) obj;
                // The setting is cast to int before the sign test. A negative value sets only
                // lowLevel, a positive one only highLevel, and anything the cast turns into 0 sets
                // neither.
                menuContext.lowLevel = (int) settings2.getNumber(true) < 0;
                menuContext.highLevel = (int) settings2.getNumber(true) > 0;
                return Unit.INSTANCE;
            case 3:
                // Joins device, model, manufacturer, SDK level and "RB" plus the build variant
                // with slashes. After a newline it adds the component description, but only while
                // AppState.enabled is false; otherwise it adds nothing.
                return (new StringBuilder().append(Build.DEVICE).append("/").append(Build.MODEL).append("/").append(Build.MANUFACTURER)
                        .append("/").append(Build.VERSION.SDK_INT).append("/RB").append(BuildVariant.INSTANCE)).append("\n").append(!AppState.enabled ? BaseApplication.AppHolder.getComponent().describe() : "").toString();
            case 4:
                // Reads the lowLevel flag that selector 2 writes, so selector 2 must run on the
                // same context first for this to reflect the setting.
                return Boolean.valueOf(!((MenuContext) obj).lowLevel);
            case 5:
                Context context2 = BaseApplication.instance;
                return (context2 != null ? context2 : null).getString(2131952234);
            case 6:
                Context context3 = BaseApplication.instance;
                return (context3 != null ? context3 : null).getString(2131952618);
            case 7:
                Context context4 = BaseApplication.instance;
                return (context4 != null ? context4 : null).getString(2131951827);
            case 8:
                return 2336;
            case 9:
                return "MediaSession";
            case 10:
                return Boolean.valueOf(!FeatureFlags.isFlagFive());
            case 11:
                boolean flagsEnabled = BuildFeatures.Flags.enabled;
                // True only when BuildFeatures.Flags.enabled and isFlagFour both hold.
                if (!flagsEnabled || !FeatureFlags.isFlagFour()) {
                    z3 = false;
                    return Boolean.valueOf(z3);
                }
                z3 = true;
                return Boolean.valueOf(z3);
            case 12:
                Context context5 = BaseApplication.instance;
                return (context5 != null ? context5 : null).getString(2131951933);
            case 13:
                Settings2 settings22 = Settings2.Launcher;
                // True only when the Launcher setting is on and AppState.flagSa is set.
                return Boolean.valueOf(settings22.getBoolean(true) && AppState.flagSa);
            case 14:
                Context context6 = BaseApplication.instance;
                return (context6 != null ? context6 : null).getString(2131951887);
            case 15:
                // The first true flag wins, tested in order: four, two, five, then flagSix, with
                // 49 when none holds. If flags four and two are both true, the result is 283.
                if (FeatureFlags.isFlagFour()) {
                    return 283;
                }
                if (FeatureFlags.isFlagTwo()) {
                    return 1281;
                }
                if (FeatureFlags.isFlagFive()) {
                    return 1107;
                }
                return ((Boolean) FeatureFlags.flagSix.getValue()).booleanValue() ? 801 : 49;
            case 16:
                return Boolean.valueOf(PlaylistStore.hasEnabledEntry());
            case 17:
                Context context7 = BaseApplication.instance;
                return (context7 != null ? context7 : null).getString(2131951784);
            case 18:
                Context context8 = BaseApplication.instance;
                return (context8 != null ? context8 : null).getString(2131951674);
            case 19:
                Context context18 = BaseApplication.instance;
                // Shows the message on the context's activity and returns Unit.
                UiUtils.showMessage(((MenuContext) obj).activity, (context18 == null ? null : context18).getString(2131952065), null);
                return Unit.INSTANCE;
            case 20:
                return "Android TV";
            case 21:
                return 2103;
            case 22:
                MenuContext menuContext2 = (MenuContext) obj;
                // Does nothing when AppState.enabled or AppState.flagSrb is set.
                if (!AppState.enabled && !AppState.flagSrb) {
                    String it = Settings2.DealerCode.getString(true);
                    // A null or whitespace-only code opens a SettingsMenu with no item. Any other
                    // code opens a number picker whose handler holds the code and this context.
                    if (it == null || StringsKt.isBlank(it)) {
                        Activity activity = menuContext2.activity;
                        new SettingsMenu().show(activity, null);
                    } else {
                        new NumberPickerDialog("Service code", new VodEntryHandler(it, menuContext2)).show(menuContext2.activity);
                    }
                }
                return Unit.INSTANCE;
            case 23:
                int level = (int) Settings2.Difficulty.getLong(true);
                // A stored -1 gives 1201, a stored 1 gives 2136, and every other value gives 1767.
                return level != -1 ? level != 1 ? 1767 : 2136 : 1201;
            case 24:
                Context context9 = BaseApplication.instance;
                return (context9 != null ? context9 : null).getString(2131951797);
            case 25:
                Context context10 = BaseApplication.instance;
                String string = (context10 == null ? null : context10).getString(2131951798);
                Context context11 = BaseApplication.instance;
                // Joins the two resource strings with a comma and a space.
                return string + ", " + (context11 != null ? context11 : null).getString(2131951799);
            case 26:
                // Returns the context's current value unchanged.
                return ((MenuContext) obj).currentValue;
            case 27:
                Context context12 = BaseApplication.instance;
                String string2 = (context12 == null ? null : context12).getString(2131952120);
                Context context13 = BaseApplication.instance;
                // Appends the second string in parentheses after a left arrow, as in "first (←
                // second)".
                return string2 + " (← " + (context13 != null ? context13 : null).getString(2131952421) + ")";
            case 28:
                return Boolean.valueOf(!FeatureFlags.isFlagFour());
            // Covers 29 and above and any negative selector, using a down arrow in place of the
            // left one.
            default:
                Context context16 = BaseApplication.instance;
                String string4 = (context16 == null ? null : context16).getString(2131952120);
                Context context17 = BaseApplication.instance;
                return string4 + " (↓ " + (context17 != null ? context17 : null).getString(2131952416) + ")";
        }
    }
}
