/*
 * Bundles many small menu callbacks into one Function1, with the branch picked by the index given
 * at construction. invoke switches on that index: some cases act on a MenuContext argument and
 * return Unit, while the rest ignore the argument and return a label, a Boolean visibility test,
 * an IconRes, a choice map or a plain integer. Label text comes from string resources, read
 * through BaseApplication.instance each time invoke runs. invoke returns Object and casts obj only
 * in the cases that read it, so a caller must pair each index with the argument and result type
 * that case uses.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.cast.PlaylistStore;
import app.channel.actions.UiUtils;
import app.dialog.InfoDialog;
import app.dialog.LoadingDialog;
import app.epg2.EpgLoadState;
import app.tasks.ActionTask2;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.core.AppGlobals;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;

public final class ActivityActionHandler implements Function1 {
    /**
     * Fixed for the life of the instance, so one handler always yields the same kind of result;
     * values outside 0 to 28 fall to the default branch, which returns 2296.
     */
    public final int index;

    public ActivityActionHandler(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only case 3 sets this; every other branch leaves it unread.
        boolean result = false;
        // Stays null unless case 1 finds that the menu's activity is a MainActivity.
        MainActivity mainActivity = null;
        switch (this.index) {
            // Cases 0 and 4 are identical: they show the same resource message over the menu's
            // activity through UiUtils.showMessageSafely, passing null as the last argument.
            case 0:
                MenuContext menuContext = (MenuContext) obj;
                UiUtils uiUtils = UiUtils.INSTANCE;
                Activity activity = menuContext.activity;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                UiUtils.showMessageSafely(activity, context.getString(2131952065), null);
                return Unit.INSTANCE;
            // Closes the active fragment with both dismiss flags false; for an activity of any
            // other type, or when no fragment is active, nothing happens and Unit is still
            // returned.
            case 1:
                Activity activity2 = ((MenuContext) obj).activity;
                if (activity2 instanceof MainActivity) {
                    mainActivity = (MainActivity) activity2;
                }
                if (mainActivity != null) {
                    MainFragment activeFragment = mainActivity.getActiveFragment();
                    if (activeFragment != null) {
                        Function1<? super View, Unit> viewClickHandler = MainFragment.viewClickHandler;
                        activeFragment.dismiss(false, false);
                    }
                }
                return Unit.INSTANCE;
            // Single-string cases such as this one, 16, 18, 19, 22, 27 and 28 resolve their text
            // at call time rather than when the handler is built.
            case 2:
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                return context2.getString(2131951814);
            // True only when both the extendedMenu flag and the context's isSupported are set; for
            // example extendedMenu true with isSupported false yields false.
            case 3:
                MenuContext menuContext2 = (MenuContext) obj;
                if (MenuOptions.Flags.extendedMenu && menuContext2.isSupported) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 4:
                MenuContext menuContext3 = (MenuContext) obj;
                UiUtils uiUtils2 = UiUtils.INSTANCE;
                Activity activity3 = menuContext3.activity;
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                UiUtils.showMessageSafely(activity3, context3.getString(2131952065), null);
                return Unit.INSTANCE;
            // Joins two resource strings in the form "first: second".
            case 5:
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                String string = context4.getString(2131952120);
                Context context5 = BaseApplication.instance;
                if (context5 == null) {
                    context5 = null;
                }
                return string + ": " + context5.getString(2131952498);
            case 6:
                // True while AppState.enabled is false.
                return Boolean.valueOf(!AppState.enabled);
            // Icon cases 7, 15 and 26 build a new IconRes on every call.
            case 7:
                return new IconRes(54);
            // Asks the main screen to reload with the arguments false, false, true and 3; when
            // getMainScreen finds no main screen the case does nothing.
            case 8:
                MenuContext menuContext4 = (MenuContext) obj;
                UiUtils uiUtils3 = UiUtils.INSTANCE;
                MainFragment mainScreen = UiUtils.getMainScreen(menuContext4.activity);
                if (mainScreen != null) {
                    MainFragment.reloadDefault(mainScreen, false, false, true, 3);
                }
                return Unit.INSTANCE;
            // Cases 9, 11 and 24 ignore the argument and return fixed integers.
            case 9:
                HomeLayout homeLayout = DefaultHomeLayout.primaryLayout;
                return 1103;
            // Opens an InfoDialog for the first entry in PlaylistStore.activeEntries; with no
            // active entries firstOrNull gives null and no dialog is shown.
            case 10:
                MenuContext menuContext5 = (MenuContext) obj;
                PlaylistStore.Entry entry = CollectionsKt.firstOrNull(PlaylistStore.activeEntries);
                if (entry != null) {
                    new InfoDialog(entry, true, null, null, 12).show2(menuContext5.activity);
                }
                return Unit.INSTANCE;
            case 11:
                HomeLayout homeLayout2 = DefaultHomeLayout.primaryLayout;
                return 1106;
            // With no EPG load state the menu's callback runs, if one is set; otherwise a
            // ShowLogsRunnable carrying the current state is posted to the main handler.
            case 12:
                MenuContext menuContext6 = (MenuContext) obj;
                LiveData loadingState = AppState.loadingState;
                if (((EpgLoadState) loadingState.getValue()) == null) {
                    Function0<Unit> callback = menuContext6.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                } else {
                    // The state is read a second time; if it has turned null since the first read,
                    // the case returns without posting anything.
                    EpgLoadState epgLoadState = (EpgLoadState) loadingState.getValue();
                    if (epgLoadState == null) {
                        return Unit.INSTANCE;
                    }
                    Activity activity4 = menuContext6.activity;
                    Lazy mainHandler = AppGlobals.mainHandler;
                    // The delay is fixed at -1, so the immediate post branch below is the one
                    // taken.
                    long delay = Integer.valueOf(-1).longValue();
                    ShowLogsRunnable showLogs = new ShowLogsRunnable(activity4, epgLoadState);
                    // a delay that is not positive posts right away
                    if (delay <= 0L) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(showLogs);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(showLogs, delay);
                    }
                }
                return Unit.INSTANCE;
            case 13:
                return Boolean.valueOf(MenuOptions.Flags.advancedMode);
            // Builds a LoadingDialog for the activity and hands it, with the activity and the
            // menu's callback, to ActionTask2 variant 28 run through AppGlobals.runAsync; the case
            // returns Unit without waiting for the task.
            case 14:
                MenuContext menuContext7 = (MenuContext) obj;
                UiUtils uiUtils4 = UiUtils.INSTANCE;
                Activity activity5 = menuContext7.activity;
                Function0<Unit> callback2 = menuContext7.callback;
                LoadingDialog loadingDialog = new LoadingDialog(activity5);
                AppGlobals.runAsync(new ActionTask2(28, activity5, loadingDialog, callback2, false));
                return Unit.INSTANCE;
            case 15:
                return new IconRes(73);
            case 16:
                Context context6 = BaseApplication.instance;
                if (context6 == null) {
                    context6 = null;
                }
                return context6.getString(2131952121);
            // Mirrors AppFlags.debugBuild.
            case 17:
                return Boolean.valueOf(AppFlags.debugBuild);
            case 18:
                Context context7 = BaseApplication.instance;
                if (context7 == null) {
                    context7 = null;
                }
                return context7.getString(2131952108);
            case 19:
                Context context8 = BaseApplication.instance;
                if (context8 == null) {
                    context8 = null;
                }
                return context8.getString(2131951826);
            // True when the menu context is not enabled.
            case 20:
                return Boolean.valueOf(!((MenuContext) obj).isEnabled);
            // Builds the choice map for the keys "no", "auto", "prov", "file" and "epg", each
            // paired with a resource label; mapOf with several pairs keeps insertion order, so the
            // choices appear in this order.
            case 21:
                Context context9 = BaseApplication.instance;
                if (context9 == null) {
                    context9 = null;
                }
                Pair pair2 = new Pair("no", context9.getString(2131951973));
                Context context10 = BaseApplication.instance;
                if (context10 == null) {
                    context10 = null;
                }
                Pair pair22 = new Pair("auto", context10.getString(2131951928));
                Context context11 = BaseApplication.instance;
                if (context11 == null) {
                    context11 = null;
                }
                Pair pair23 = new Pair("prov", context11.getString(2131951825));
                Context context12 = BaseApplication.instance;
                if (context12 == null) {
                    context12 = null;
                }
                Pair pair24 = new Pair("file", context12.getString(2131951824));
                BaseApplication baseApplication = BaseApplication.instance;
                if (baseApplication == null) {
                    baseApplication = null;
                }
                return MapsKt.mapOf(pair2, pair22, pair23, pair24, new Pair("epg", baseApplication.getString(2131951823)));
            case 22:
                Context context13 = BaseApplication.instance;
                if (context13 == null) {
                    context13 = null;
                }
                return context13.getString(2131951794);
            case 23:
                Context context14 = BaseApplication.instance;
                if (context14 == null) {
                    context14 = null;
                }
                String string2 = context14.getString(2131951889);
                Context context15 = BaseApplication.instance;
                if (context15 == null) {
                    context15 = null;
                }
                // Formats the two resource strings as "first (second)".
                return string2 + " (" + context15.getString(2131951971) + ")";
            case 24:
                return 106;
            // True when PlaylistStore reports at least one enabled entry.
            case 25:
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                return Boolean.valueOf(PlaylistStore.hasEnabledEntry());
            case 26:
                return new IconRes(2);
            case 27:
                Context context16 = BaseApplication.instance;
                if (context16 == null) {
                    context16 = null;
                }
                return context16.getString(2131951999);
            case 28:
                Context context17 = BaseApplication.instance;
                if (context17 == null) {
                    context17 = null;
                }
                return context17.getString(2131952665);
            default:
                return 2296;
        }
    }
}
