/*
 * Turns a fixed integer id into one callback of the EPG and child mode settings menus. The
 * callback returns one of: a visibility flag, a label, an icon, a map of option keys to display
 * labels, a fixed integer, or Unit after an action. Visibility depends on the context's
 * limitedMode, appCheckMode and expertMode flags, on application availability, and on the stored
 * ChildMode setting. The actions include opening dialogs and checking the stored child code.
 * Another action turns child mode on, which updates the setting and the cached ChildModeGuard flag
 * and then posts a task that finishes the activity. Id 6 is the only one that takes a List rather
 * than a MenuContext.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.List;

import app.actions.SourceDialog;
import app.core.AppGlobals;
import app.epg.ChildModeGuard;
import app.epg.FinishActivityTask;
import app.icons.IconRes;
import app.text.StringJoin4;
import app.util.TimeUtils;
import app.validate.Validators;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;

// Each id selects one callback of the EPG and child mode settings menus.
public final class SettingsActions implements Function1 {
    public final int id;

    public SettingsActions(int i7) {
        this.id = i7;
    }

    @Override
    public final Object invoke(Object p0) {
        // result starts as false. Only ids 0, 3 and 25 can set it to true, and each returns it
        // unchanged when its condition fails.
        boolean result = false;
        BaseApplication noApp = null;
        switch (this.id) {
            case 0:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // Traced cases: limitedMode true gives false. limitedMode false with
                    // appCheckMode false gives true. limitedMode false with appCheckMode true
                    // gives true only when the application reports isAvailable as false.
                    if (!ctx.limitedMode) {
                        if (ctx.appCheckMode) {
                            BaseApplication app = BaseApplication.instance;
                            if (!(app != null ? app : noApp).isAvailable()) {
                                result = true;
                            }
                        } else {
                            result = true;
                        }
                    }
                    return result;
                }
            case 1:
                {
                    MenuContext ctx = (MenuContext) p0;
                    BaseApplication app = BaseApplication.instance;
                    // The accepted file types are appended as plain text after the resource label,
                    // so they are the same in every locale.
                    return (app != null ? app : noApp).getString(2131952646).concat(" (xml, xml.gz)");
                }
            case 2:
                // Id 2 delegates the whole dialog to UserEpgMenu.showUserEpgDialog and then
                // returns Unit.
                UserEpgMenu.showUserEpgDialog((MenuContext) p0);
                return Unit.INSTANCE;
            case 3:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // Visible only to expert users outside limited mode. For example, expertMode
                    // true with limitedMode true gives false.
                    return ctx.expertMode && !ctx.limitedMode ? true : result;
                }
            case 4:
                {
                    MenuContext ctx = (MenuContext) p0;
                    BaseApplication app = BaseApplication.instance;
                    return (app != null ? app : noApp).getString(2131952337);
                }
            case 5:
                {
                    MenuContext ctx = (MenuContext) p0;
                    BaseApplication app = BaseApplication.instance;
                    return (app != null ? app : noApp).getString(2131952518);
                }
            case 6:
                // Id 6 expects a List and returns that same object unchanged, so a caller passing
                // a MenuContext here gets a ClassCastException.
                return (List) p0;
            case 7:
                {
                    MenuContext ctx = (MenuContext) p0;
                    BaseApplication app = BaseApplication.instance;
                    return (app != null ? app : noApp).getString(2131952237);
                }
            case 8:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return new IconRes(25);
                }
            case 9:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // A new SourceDialog is created and shown on the context's activity on each
                    // invoke.
                    new SourceDialog().show(ctx.activity);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return Boolean.TRUE;
                }
            case 11:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return new IconRes(72);
                }
            case 12:
                {
                    MenuContext ctx = (MenuContext) p0;
                    BaseApplication app = BaseApplication.instance;
                    return (app != null ? app : noApp).getString(2131952519);
                }
            case 13:
                {
                    MenuContext ctx = (MenuContext) p0;
                    Context noContext = BaseApplication.instance;
                    String noLabel = (noContext == null ? null : noContext).getString(2131952335);
                    // The keys are the fixed strings "no", "yes" and "live", and the values are
                    // display labels. Kotlin's mapOf keeps insertion order, so the options come
                    // out in the order no, yes, live.
                    Pair noPair = new Pair<>("no", noLabel);
                    Context yesContext = BaseApplication.instance;
                    String yesLabel = (yesContext == null ? null : yesContext).getString(2131952672);
                    Pair yesPair = new Pair<>("yes", yesLabel);
                    Context liveContext = BaseApplication.instance;
                    String liveBase = (liveContext == null ? null : liveContext).getString(2131952672);
                    BaseApplication app = BaseApplication.instance;
                    // The "live" label reuses the "yes" resource and adds a second resource in
                    // parentheses, joined as base, " (", extra, ")".
                    String liveLabel = StringJoin4.join4(liveBase, " (", (app != null ? app : noApp).getString(2131952230), ")");
                    return MapsKt.mapOf(noPair, yesPair, new Pair<>("live", liveLabel));
                }
            case 14:
                {
                    MenuContext ctx = (MenuContext) p0;
                    BaseApplication app = BaseApplication.instance;
                    return (app != null ? app : noApp).getString(2131951813);
                }
            case 15:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // Reads the stored child mode flag with true as the argument and returns it as
                    // the visibility.
                    return Settings2.ChildMode.getBoolean(true);
                }
            case 16:
                {
                    MenuContext ctx = (MenuContext) p0;
                    Context firstContext = BaseApplication.instance;
                    String firstTitle = (firstContext == null ? null : firstContext).getString(2131952581);
                    Context firstHintContext = BaseApplication.instance;
                    String firstLabel = firstTitle + "\n" + (firstHintContext == null ? null : firstHintContext).getString(2131952087);
                    // The keys are "-1", "0" and "1". The first two labels each add a second line
                    // from the same hint resource after a newline. The third label is a single
                    // resource string.
                    Pair firstPair = new Pair<>("-1", firstLabel);
                    Context secondContext = BaseApplication.instance;
                    String secondTitle = (secondContext == null ? null : secondContext).getString(2131952649);
                    Context secondHintContext = BaseApplication.instance;
                    String secondLabel = secondTitle + "\n" + (secondHintContext == null ? null : secondHintContext).getString(2131952087);
                    Pair secondPair = new Pair<>("0", secondLabel);
                    BaseApplication app = BaseApplication.instance;
                    String thirdLabel = (app != null ? app : noApp).getString(2131952648);
                    return MapsKt.mapOf(firstPair, secondPair, new Pair<>("1", thirdLabel));
                }
            case 17:
                {
                    MenuContext ctx = (MenuContext) p0;
                    BaseApplication app = BaseApplication.instance;
                    (app == null ? null : app).getClass();
                    Lazy handler = AppGlobals.mainHandler;
                    // The current time is the system clock plus AppGlobals.timeOffset. Its
                    // distance from a fixed millisecond constant is divided by
                    // TimeUtils.dayMillis(1). Long division drops the remainder, so a distance of
                    // 2.5 units prints as 2.
                    long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                    BaseApplication app2 = BaseApplication.instance;
                    (app2 != null ? app2 : noApp).getClass();
                    return "1.0.2 released " + (now - 1738012250104L) / TimeUtils.dayMillis(1) + " days ago";
                }
            case 18:
                {
                    Activity activity = ((MenuContext) p0).activity;
                    Boolean cached = ChildModeGuard.childModeCache;
                    boolean enabled;
                    // The ChildModeGuard cache is read first. On a miss, the stored setting is
                    // read, cached and passed to ChildModeGuard.share, so later calls skip the
                    // settings read.
                    if (cached != null) {
                        enabled = cached;
                    } else {
                        enabled = Settings2.ChildMode.getBoolean(true);
                        ChildModeGuard.childModeCache = enabled;
                        ChildModeGuard.share(ChildModeGuard.childModeCache);
                    }
                    // When child mode is already on, this action does nothing and returns Unit.
                    // Otherwise the setting is written as true, the cache is updated and shared,
                    // and the activity is scheduled to finish.
                    if (!enabled) {
                        Settings2.PrefsWriter companion = Settings2.prefsWriter;
                        Settings2 setting = Settings2.ChildMode;
                        Boolean on = Boolean.TRUE;
                        Settings2.PrefsWriter.set(companion, setting, on);
                        ChildModeGuard.childModeCache = on;
                        ChildModeGuard.share(ChildModeGuard.childModeCache);
                        Lazy handler = AppGlobals.mainHandler;
                        // delay is -1, which takes the delay <= 0 branch. The FinishActivityTask
                        // is therefore posted to the main handler without delay and runs only
                        // after this invoke has returned.
                        long delay = Integer.valueOf(-1).longValue();
                        FinishActivityTask task = new FinishActivityTask(activity);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return new IconRes(40);
                }
            case 20:
                {
                    MenuContext ctx = (MenuContext) p0;
                    Settings2 setting = Settings2.ChildCode;
                    // A null code skips the check. For example, "1234" is kept, while "123" or
                    // "12a4" is replaced with the setting's default.
                    String code = setting.getString(true);
                    // A stored child code must be exactly four digits, else it is reset.
                    if (code != null && (code.length() != 4 || !Validators.isDigitsOnly(code))) {
                        Settings2.PrefsWriter.set(Settings2.prefsWriter, setting, setting.getDefault());
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // The inverse of id 15: visible only while child mode is off.
                    return !Settings2.ChildMode.getBoolean(true);
                }
            case 22:
                {
                    MenuContext ctx = (MenuContext) p0;
                    Context context = BaseApplication.instance;
                    String title = (context == null ? null : context).getString(2131951802);
                    BaseApplication app = BaseApplication.instance;
                    // StringJoin4.join4 builds the label as title, " (", second resource, ")".
                    return StringJoin4.join4(title, " (", (app != null ? app : noApp).getString(2131952353), ")");
                }
            case 23:
                {
                    MenuContext ctx = (MenuContext) p0;
                    BaseApplication app = BaseApplication.instance;
                    return (app != null ? app : noApp).getString(2131952518);
                }
            case 24:
                {
                    MenuContext ctx = (MenuContext) p0;
                    BaseApplication app = BaseApplication.instance;
                    return (app != null ? app : noApp).getString(2131951830);
                }
            case 25:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // True only when neither limitedMode nor appCheckMode is set. Any other
                    // combination returns the initial false.
                    return !ctx.limitedMode && !ctx.appCheckMode ? true : result;
                }
            case 26:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // Ids 26 and 28 return the boxed integers 2196 and 764 rather than labels.
                    return 2196;
                }
            case 27:
                {
                    MenuContext ctx = (MenuContext) p0;
                    BaseApplication app = BaseApplication.instance;
                    // The literal "Android " is prefixed to the same resource used by id 7.
                    return "Android ".concat((app != null ? app : noApp).getString(2131952237));
                }
            case 28:
                {
                    MenuContext ctx = (MenuContext) p0;
                    return 764;
                }
            default:
                {
                    MenuContext ctx = (MenuContext) p0;
                    // Every unlisted id returns this fixed literal label.
                    return "MediaSession (Notification)";
                }
        }
    }
}
