/*
 * One Function1 acts as a set of menu callbacks, with caseId choosing the branch of a single
 * switch. Cases 0 to 15 take a MenuContext and either return an IconRes, a label, a clock string
 * or a Boolean, or act on the UI and return Unit. The UI actions hide the player HUD, apply the
 * language setting, open a palette or resource dialog, or reset the background. Any other caseId
 * turns a resource id or any object into display text. Cases 9 and 13 write and read the same
 * PrefKeys background index that MenuLabelFunction sets to -99.
 */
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
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

// Menu callbacks; caseId selects which one this instance implements.
public final class PlayerMenuFunction implements Function1 {
    public final int caseId;

    /**
     * Values outside 0 to 15 select the default branch, whose argument is never cast to
     * MenuContext.
     */
    public PlayerMenuFunction(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                MenuContext actionContext0 = (MenuContext) obj;
                return new IconRes(32);
            case 1:
                MenuContext actionContext = (MenuContext) obj;
                Activity activity = actionContext.activity;
                PlayerActivity playerActivity;
                // Hiding happens only in a PlayerActivity whose hud is set; from any other
                // activity the case just returns Unit.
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
                return Unit.INSTANCE;
            case 2:
                MenuContext actionContext2 = (MenuContext) obj;
                UiUtils uiUtils = UiUtils.INSTANCE;
                Activity activity2 = actionContext2.activity;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                // The restart message is shown first; the language is then applied only when
                // Settings2.Language, passed through trimToNull, gives a non-null value.
                UiUtils.showMessageSafely(activity2, "Restart the app (" + context.getString(2131952065) + ")", null);
                String language = StringUtils.trimToNull(Settings2.Language.getString(true));
                if (language != null) {
                    LocaleHelper.applyLocale(actionContext2.activity, language, true);
                }
                // Sets every slot of DateUtils.unitSuffixes to null, whether or not a language was
                // applied.
                Arrays.fill(DateUtils.unitSuffixes, null);
                return Unit.INSTANCE;
            case 3:
                MenuContext actionContext3 = (MenuContext) obj;
                String str;
                // Formats the current time shifted by AppGlobals.timeOffset, passing the TimeAmPm
                // setting as formatHourMinute's flag. The offset is added in milliseconds, so an
                // offset of 60000 moves the shown minute one ahead.
                if (Settings2.TimeAmPm.getBoolean(true)) {
                    Lazy timeSource = AppGlobals.mainHandler;
                    str = DateUtils.formatHourMinute(System.currentTimeMillis() + AppGlobals.timeOffset, true);
                } else {
                    Lazy timeSource2 = AppGlobals.mainHandler;
                    str = DateUtils.formatHourMinute(System.currentTimeMillis() + AppGlobals.timeOffset, false);
                }
                return str;
            case 4:
                MenuContext actionContext4 = (MenuContext) obj;
                PaletteDialog paletteDialog = new PaletteDialog(true, false, false, null, null, 30);
                paletteDialog.show(actionContext4.activity);
                Unit unit = Unit.INSTANCE;
                return Unit.INSTANCE;
            case 5:
                MenuContext actionContext5 = (MenuContext) obj;
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                return context2.getString(2131952522);
            case 6:
                MenuContext actionContext6 = (MenuContext) obj;
                new Utils.ResourceDialog(15).show(actionContext6.activity);
                return Unit.INSTANCE;
            case 7:
                MenuContext actionContext7 = (MenuContext) obj;
                return new IconRes(35);
            case 8:
                MenuContext actionContext8 = (MenuContext) obj;
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                String string = context3.getString(2131951702);
                // Uses the same first-letter capitalisation as MenuLabelFunction: only a lowercase
                // first character changes, and an empty string is returned as is; cases 11 and 15
                // repeat it.
                if (string.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char charAt = string.charAt(0);
                    string = builder.append(Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault())
                            : String.valueOf(charAt)).append(string.substring(1)).toString();
                }
                return string;
            case 9:
                MenuContext actionContext9 = (MenuContext) obj;
                // Resets the index to -1 and clears the URL, then redraws the main screen's
                // background if there is one. Unlike MenuLabelFunction case 22, which stores -99,
                // this leaves case 13 false.
                PrefKeys.uiBg.set(-1);
                PrefKeys.uiBgUrl.set(null);
                UiUtils uiUtils2 = UiUtils.INSTANCE;
                MainFragment mainScreen = UiUtils.getMainScreen(actionContext9.activity);
                if (mainScreen != null) {
                    MainFragment.refreshBackground(mainScreen.backgroundView);
                }
                return Unit.INSTANCE;
            case 10:
                MenuContext actionContext10 = (MenuContext) obj;
                return new IconRes(37);
            case 11:
                MenuContext actionContext11 = (MenuContext) obj;
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                String string2 = context4.getString(2131952467);
                if (string2.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char charAt = string2.charAt(0);
                    string2 = builder.append(Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault())
                            : String.valueOf(charAt)).append(string2.substring(1)).toString();
                }
                return string2;
            case 12:
                MenuContext actionContext12 = (MenuContext) obj;
                return new IconRes(61);
            case 13:
                MenuContext actionContext13 = (MenuContext) obj;
                // Boxed to Boolean; true only after the -99 reset, and false for -1 or any other
                // index.
                return PrefKeys.uiBg.getInt() == -99;
            case 14:
                MenuContext actionContext14 = (MenuContext) obj;
                return new IconRes(2);
            case 15:
                MenuContext actionContext15 = (MenuContext) obj;
                Context context5 = BaseApplication.instance;
                if (context5 == null) {
                    context5 = null;
                }
                String str2 = context5.getString(2131952495);
                if (str2.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char charAt = str2.charAt(0);
                    str2 = builder.append(Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault())
                            : String.valueOf(charAt)).append(str2.substring(1)).toString();
                }
                return str2;
            default:
                String str4;
                // An Integer is treated as a string resource id: 0 yields an empty string without
                // a lookup. Any other id is looked up and its first letter capitalised, so text
                // "audio" would give "Audio".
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
                    if (str4.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        char charAt = str4.charAt(0);
                        str4 = builder.append(Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault())
                                : String.valueOf(charAt)).append(str4.substring(1)).toString();
                    }
                } else {
                    // Any other object is used through toString() with no capitalisation; a null
                    // argument throws NullPointerException here.
                    str4 = obj.toString();
                }
                return str4;
        }
    }
}
