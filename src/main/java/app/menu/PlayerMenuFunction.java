package app.menu;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

import app.activity.Utils;
import app.channel.actions.DateUtils;
import app.channel.actions.LocaleHelper;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.dialog.PaletteDialog;
import app.icons.IconRes;
import app.text.StringBuilders;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

// Menu callbacks; caseId selects which one this instance implements.
public final class PlayerMenuFunction implements f5.l_2 {
    /**
     * Fixed at construction; b(Object) switches on it, and any value without its own case falls to
     * the label formatter.
     */
    public final int caseId;

    public PlayerMenuFunction(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.caseId) {
            case 0:
                ActionContext actionContext0 = (ActionContext) obj;
                return new IconRes(32);
            case 1:
                ActionContext actionContext = (ActionContext) obj;
                // Only a PlayerActivity has a HUD to hide; for any other activity, or a missing
                // HUD, this case only returns T4.j_2.a.
                Activity activity = actionContext.activity;
                PlayerActivity playerActivity;
                if (activity instanceof PlayerActivity) {
                    playerActivity = (PlayerActivity) activity;
                } else {
                    playerActivity = null;
                }
                if (playerActivity != null) {
                    PlayerHud hud = playerActivity.hud;
                    if (hud != null) {
                        hud.hide();
                    }
                }
                return T4.j_2.a;
            case 2:
                ActionContext actionContext2 = (ActionContext) obj;
                UiUtils uiUtils = UiUtils.INSTANCE;
                Activity activity2 = actionContext2.activity;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                // The restart message is shown before the new locale is applied.
                UiUtils.showMessageSafely(activity2, "Restart the app (" + context.getString(2131952065) + ")", null);
                String language = h1.k_2.I(Settings2.Language.getText(true));
                // When h1.k_2.I returns null, no locale is applied, but the message has already
                // been shown and the suffixes are still cleared.
                if (language != null) {
                    LocaleHelper.applyLocale(actionContext2.activity, language, true);
                }
                // Every entry of DateUtils.unitSuffixes is reset to null after the language
                // change, so no cached suffix text from before it remains in the array.
                Arrays.fill(DateUtils.unitSuffixes, null);
                return T4.j_2.a;
            case 3:
                ActionContext actionContext3 = (ActionContext) obj;
                String str;
                if (Settings2.TimeAmPm.getBoolean(true)) {
                    T4.f_2 timeSource = AppGlobals.timeSource;
                    // Shown time is the device clock plus AppGlobals.timeOffset; the two branches
                    // differ only in the 12-hour flag passed to formatHourMinute.
                    str = DateUtils.formatHourMinute(System.currentTimeMillis() + AppGlobals.timeOffset, true);
                } else {
                    T4.f_2 timeSource2 = AppGlobals.timeSource;
                    str = DateUtils.formatHourMinute(System.currentTimeMillis() + AppGlobals.timeOffset, false);
                }
                return str;
            case 4:
                ActionContext actionContext4 = (ActionContext) obj;
                PaletteDialog paletteDialog = new PaletteDialog(true, false, false, null, null, 30);
                paletteDialog.show(actionContext4.activity);
                T4.j_2 unit = T4.j_2.a;
                return T4.j_2.a;
            case 5:
                ActionContext actionContext5 = (ActionContext) obj;
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                return context2.getString(2131952522);
            case 6:
                ActionContext actionContext6 = (ActionContext) obj;
                new Utils.ResourceDialog(15).show(actionContext6.activity);
                return T4.j_2.a;
            case 7:
                ActionContext actionContext7 = (ActionContext) obj;
                return new IconRes(35);
            case 8:
                ActionContext actionContext8 = (ActionContext) obj;
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                String string = context3.getString(2131951702);
                if (string.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char charAt = string.charAt(0);
                    string = StringBuilders.appendRest(builder,
                            Character.isLowerCase(charAt) ? h1.u_2.C(charAt, Locale.getDefault())
                            : String.valueOf(charAt), string, 1);
                }
                return string;
            case 9:
                ActionContext actionContext9 = (ActionContext) obj;
                // Writes -1 rather than the -99 from MenuLabelFunction case 22, so case 13 here
                // returns false afterwards.
                PrefKeys.uiBg.set(-1);
                PrefKeys.uiBgUrl.set(null);
                UiUtils uiUtils2 = UiUtils.INSTANCE;
                MainFragment mainScreen = UiUtils.getMainScreen(actionContext9.activity);
                if (mainScreen != null) {
                    MainFragment.refreshBackground(mainScreen.backgroundView);
                }
                return T4.j_2.a;
            case 10:
                ActionContext actionContext10 = (ActionContext) obj;
                return new IconRes(37);
            case 11:
                ActionContext actionContext11 = (ActionContext) obj;
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                String string2 = context4.getString(2131952467);
                if (string2.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char charAt = string2.charAt(0);
                    string2 = StringBuilders.appendRest(builder,
                            Character.isLowerCase(charAt) ? h1.u_2.C(charAt, Locale.getDefault())
                            : String.valueOf(charAt), string2, 1);
                }
                return string2;
            case 12:
                ActionContext actionContext12 = (ActionContext) obj;
                return new IconRes(61);
            case 13:
                ActionContext actionContext13 = (ActionContext) obj;
                // True exactly when uiBg holds -99, the value MenuLabelFunction case 22 stores.
                return PrefKeys.uiBg.getInt() == -99;
            case 14:
                ActionContext actionContext14 = (ActionContext) obj;
                return new IconRes(2);
            case 15:
                ActionContext actionContext15 = (ActionContext) obj;
                Context context5 = BaseApplication.instance;
                if (context5 == null) {
                    context5 = null;
                }
                String str2 = context5.getString(2131952495);
                if (str2.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char charAt = str2.charAt(0);
                    str2 = StringBuilders.appendRest(builder,
                            Character.isLowerCase(charAt) ? h1.u_2.C(charAt, Locale.getDefault())
                            : String.valueOf(charAt), str2, 1);
                }
                return str2;
            default:
                String str4;
                // An Integer is treated as a string resource id; 0 means no text and skips the
                // lookup.
                if (obj instanceof Integer) {
                    int intValue = ((Number) obj).intValue();
                    if (intValue == 0) {
                        str4 = "";
                    } else {
                        Context context6 = BaseApplication.instance;
                        if (context6 == null) {
                            context6 = null;
                        }
                        str4 = context6.getString(intValue);
                    }
                    // A lowercase first letter goes through h1.u_2.C with the default locale; an
                    // empty result stays empty.
                    if (str4.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        char charAt = str4.charAt(0);
                        str4 = StringBuilders.appendRest(builder,
                                Character.isLowerCase(charAt) ? h1.u_2.C(charAt, Locale.getDefault())
                                : String.valueOf(charAt), str4, 1);
                    }
                } else {
                    // Any other argument is shown through toString(), so obj must not be null
                    // here.
                    str4 = obj.toString();
                }
                return str4;
        }
    }
}
