/*
 * Implements a single Kotlin Function1 whose behaviour is chosen by the integer type fixed at
 * construction. invoke casts its argument to MenuContext in every branch, then switches on type.
 * Each branch either returns a value (a label string, an IconRes, a Boolean or an Integer) or
 * performs an action with the context's activity and returns Unit.INSTANCE. Label branches read
 * localized text from the BaseApplication.instance singleton, so that instance must be set before
 * invoke runs. Any type outside 0 to 28 falls to the default branch.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Iterator;
import java.util.List;

import app.cast.PlaylistStore;
import app.upnp.StringUtils;
import app.core.AppGlobals;
import app.dialog.ActionSheet;
import app.dialog.BarcodeDialog;
import app.dialog.TextInputDialog;
import app.epg.Dispatcher;
import app.ui.actions.FlagsState;
import app.grid.GridBridge;
import app.icons.IconRes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.http.WebFetcher;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.R;
import ui.ActionTask;
import app.activity.BaseActivity;
import app.activity.ChannelMenuView;
import app.channel.actions.DeviceIdHelper;
import app.channel.actions.FeatureFlags;
import app.channel.actions.SystemUtils;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Menu item callbacks; the type picks which one runs.
public final class ActionRunner implements Function1 {
    /**
     * Selects the branch that invoke runs; it is set once in the constructor and never reassigned,
     * so one instance always behaves the same way.
     */
    public final int type;

    public ActionRunner(int i) {
        this.type = i;
    }

    /**
     * Each branch casts obj to MenuContext, so any other argument type throws ClassCastException.
     * The declared return is Object, so callers must know which kind of value each type yields.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                MenuContext menuContext = (MenuContext) obj;
                return "\u140a \u25ef \u25a1 Navigation bar";
            case 1:
                Activity activity = ((MenuContext) obj).activity;
                // Only a BaseActivity has its window's UI visibility reapplied; any other activity
                // is left untouched, and Unit is returned either way.
                BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                if (baseActivity != null) {
                    BaseActivity.applyUiVisibility(baseActivity.getWindow());
                }
                return Unit.INSTANCE;
            case 2:
                MenuContext menuContext1 = (MenuContext) obj;
                return new IconRes(67);
            case 3:
                MenuContext menuContext2 = (MenuContext) obj;
                Activity activity2 = menuContext2.activity;
                BaseApplication baseApplication = BaseApplication.instance;
                if (baseApplication == null) {
                    baseApplication = null;
                }
                // Shows a confirmation prompt with the exit-to-Android text, passing an ActionTask
                // and a MenuAction, both built on this same menu context, as its callbacks.
                ActionSheet.Prompts.confirm(activity2, baseApplication.getString(R.string.exit_to_android), null, null, null, new ActionTask(menuContext2, 3), new MenuAction(menuContext2, 3), 28);
                return Unit.INSTANCE;
            case 4:
                MenuContext menuContext3 = (MenuContext) obj;
                // True only when AppState.enabled and AppState.flagSrb are both false.
                return !AppState.enabled && !AppState.flagSrb;
            case 5:
                MenuContext menuContext4 = (MenuContext) obj;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                String string = context.getString(R.string.app_name);
                BaseApplication baseApplication2 = BaseApplication.instance;
                if (baseApplication2 == null) {
                    baseApplication2 = null;
                }
                // Concatenates the app name with the mode text in parentheses; for example, an app
                // name "X" and extra text "Y" give "X (Y)".
                return string + " (" + baseApplication2.getString(R.string.extra_mode_child) + ")";
            case 6:
                MenuContext menuContext5 = (MenuContext) obj;
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                String string2 = context2.getString(R.string.app_name);
                BaseApplication baseApplication3 = BaseApplication.instance;
                if (baseApplication3 == null) {
                    baseApplication3 = null;
                }
                return string2 + " (" + baseApplication3.getString(R.string.extra_mode_old) + ")";
            case 7:
                MenuContext menuContext6 = (MenuContext) obj;
                BaseApplication baseApplication4 = BaseApplication.instance;
                if (baseApplication4 == null) {
                    baseApplication4 = null;
                }
                return baseApplication4.getString(R.string.epg_filter_channel_name);
            case 8:
                ((MenuContext) obj).activity.startActivity(new Intent("android.settings.SETTINGS"));
                return Unit.INSTANCE;
            case 9:
                MenuContext menuContext7 = (MenuContext) obj;
                BaseApplication baseApplication5 = BaseApplication.instance;
                if (baseApplication5 == null) {
                    baseApplication5 = null;
                }
                return baseApplication5.getString(R.string.main_menu_x_title);
            case 10:
                MenuContext menuContext8 = (MenuContext) obj;
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                String string3 = context3.getString(R.string.my_device_id);
                Lazy lazy = DeviceIdHelper.lazy;
                // The device id shown in the dialog is the installation id passed through
                // DeviceIdHelper.formatId.
                String deviceId = DeviceIdHelper.formatId(SystemUtils.getInstallId());
                String str = Build.DEVICE;
                BaseApplication baseApplication6 = BaseApplication.instance;
                (baseApplication6 != null ? baseApplication6 : null).getClass();
                // The dialog body is three lines joined by newlines: the formatted id;
                // Build.DEVICE followed by " RB" and the FlagsState text; then
                // WebFetcher.deviceTag. The limit of -1 means no truncation, so the "..." marker
                // is never added.
                new BarcodeDialog(string3, CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{deviceId, str + " RB" + FlagsState.INSTANCE, WebFetcher.deviceTag}), "\n", "", "", -1, "...", null), true).showIn(menuContext8.activity);
                return Unit.INSTANCE;
            case 11:
                MenuContext menuContext9 = (MenuContext) obj;
                Lazy lazy2 = FeatureFlags.lazy;
                if (FeatureFlags.isFlagTwo() && Build.VERSION.SDK_INT >= 26) {
                    boolean available = PlatformSupport.Status.available;
                }
                return Boolean.FALSE;
            case 12:
                MenuContext menuContext10 = (MenuContext) obj;
                BaseApplication baseApplication7 = BaseApplication.instance;
                if (baseApplication7 == null) {
                    baseApplication7 = null;
                }
                return baseApplication7.getString(R.string.main_menu_x_app_number);
            case 13:
                MenuContext menuContext11 = (MenuContext) obj;
                return 1262;
            case 14:
                MenuContext menuContext12 = (MenuContext) obj;
                BaseApplication baseApplication8 = BaseApplication.instance;
                if (baseApplication8 == null) {
                    baseApplication8 = null;
                }
                return baseApplication8.getString(R.string.extra_mode_change);
            case 15:
                MenuContext menuContext13 = (MenuContext) obj;
                return new IconRes(58);
            case 16:
                Activity activity3 = ((MenuContext) obj).activity;
                MainActivity mainActivity = activity3 instanceof MainActivity ? (MainActivity) activity3 : null;
                // Acts only when the activity is a MainActivity that has an active fragment;
                // otherwise nothing changes and Unit is returned.
                if (mainActivity != null) {
                    MainFragment activeFragment = mainActivity.getActiveFragment();
                    if (activeFragment != null) {
                        GridBridge<MainFragment.Sections> gridBridge = activeFragment.kindAdapter;
                        if (gridBridge == null) {
                            gridBridge = null;
                        }
                        gridBridge.getClass();
                        Lazy lazy3 = AppGlobals.mainHandler;
                        System.currentTimeMillis();
                        System.currentTimeMillis();
                        GridBridge<MainFragment.Sections> gridBridge2 = activeFragment.kindAdapter;
                        if (gridBridge2 == null) {
                            gridBridge2 = null;
                        }
                        // The HomeBarLft setting drives the grid's recycler view: true gives
                        // View.VISIBLE (0), and false gives View.GONE (8).
                        gridBridge2.recyclerView.setVisibility(!Settings2.HomeBarLft.getBoolean(true) ? 8 : 0);
                    }
                }
                return Unit.INSTANCE;
            case 17:
                MenuContext menuContext14 = (MenuContext) obj;
                Lazy lazy4 = FeatureFlags.lazy;
                // True when FeatureFlags.isFlagFour() reports false.
                return !FeatureFlags.isFlagFour();
            case 18:
                MenuContext menuContext15 = (MenuContext) obj;
                BaseApplication baseApplication9 = BaseApplication.instance;
                if (baseApplication9 == null) {
                    baseApplication9 = null;
                }
                return baseApplication9.getString(R.string.pref_parental_control_settings);
            case 19:
                MenuContext menuContext16 = (MenuContext) obj;
                // Only a high-level context opens the text input dialog; any other context returns
                // Unit immediately.
                if (!menuContext16.isHighLevel) {
                    return Unit.INSTANCE;
                }
                BaseApplication baseApplication10 = BaseApplication.instance;
                if (baseApplication10 == null) {
                    baseApplication10 = null;
                }
                String string4 = baseApplication10.getString(R.string.extra_mode_change);
                TextInputDialog textInputDialog = new TextInputDialog(string4, true, false);
                // Shows the input dialog titled with the mode-change text, passing an ActionTask
                // built on this context and an EndTaskAction as its two callbacks.
                textInputDialog.showDialog(menuContext16.activity, new ActionTask(menuContext16, 5), new EndTaskAction(0));
                return Unit.INSTANCE;
            case 20:
                MenuContext menuContext17 = (MenuContext) obj;
                BaseApplication baseApplication11 = BaseApplication.instance;
                if (baseApplication11 == null) {
                    baseApplication11 = null;
                }
                return baseApplication11.getString(R.string.main_menu_x_refresh_info);
            case 21:
                MenuContext menuContext18 = (MenuContext) obj;
                BaseApplication baseApplication12 = BaseApplication.instance;
                if (baseApplication12 == null) {
                    baseApplication12 = null;
                }
                return baseApplication12.getString(R.string.appearance);
            case 22:
                // Returns true unless the context is marked low-level.
                return Boolean.valueOf(!((MenuContext) obj).isLowLevel);
            case 23:
                MenuContext menuContext19 = (MenuContext) obj;
                return new IconRes(73);
            case 24:
                MenuContext menuContext20 = (MenuContext) obj;
                // The dialog's selected map is pre-filled from the stored custom positions before
                // the options are shown. A null stored value skips parsing, so the dialog opens
                // with nothing preselected.
                BackupSettingsDialog backupSettingsDialog = new BackupSettingsDialog(menuContext20.activity, menuContext20.callback);
                String customPositions = StringUtils.toStringOrNull(PrefKeys.homeCustomPos.get());
                if (customPositions != null) {
                    // Entries are "name:flag:position", separated by commas
                    Iterator it = StringsKt.split(customPositions, new String[]{","}, false, 0).iterator();
                    while (it.hasNext()) {
                        // Each entry needs at least three colon-separated parts, or parts.get
                        // throws IndexOutOfBoundsException; an empty stored string also fails this
                        // way. Parts beyond the third are ignored.
                        List parts = StringsKt.split((String) it.next(), new String[]{":"}, false, 0);
                        String str2 = (String) parts.get(0);
                        String str3 = (String) parts.get(1);
                        String str4 = (String) parts.get(2);
                        // A flag of "C" maps to true, "B" maps to false, and anything else maps to
                        // null.
                        Boolean valueOf = Intrinsics.areEqual(str3, "C") ? Boolean.TRUE : Intrinsics.areEqual(str3, "B") ? Boolean.FALSE : null;
                        // A non-numeric position becomes null. For example, "news:C:3" gives name
                        // news, flag true and position 3, while "news:X:abc" gives a null flag and
                        // a null position.
                        Integer position = StringsKt.toIntOrNull(str4, 10);
                        ChannelMenuView.ItemState itemState = new ChannelMenuView.ItemState(str2, valueOf, position != null ? Integer.valueOf(position.intValue()) : null);
                        // Entries are keyed by name, so when a name repeats, only its last entry
                        // survives.
                        backupSettingsDialog.selected.put(str2, itemState);
                    }
                }
                backupSettingsDialog.showOptions();
                return Unit.INSTANCE;
            case 25:
                MenuContext menuContext21 = (MenuContext) obj;
                LayoutHelper layoutHelper = DefaultHomeLayout.helper;
                return 1695;
            case 26:
                MenuContext menuContext22 = (MenuContext) obj;
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                String string5 = context4.getString(R.string.main_menu_development);
                BaseApplication baseApplication13 = BaseApplication.instance;
                if (baseApplication13 == null) {
                    baseApplication13 = null;
                }
                return string5 + " (" + baseApplication13.getString(R.string.extra_flag_new) + ")";
            case 27:
                MenuContext menuContext23 = (MenuContext) obj;
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                // Returns whatever PlaylistStore.hasEntries reports.
                return PlaylistStore.hasEntries();
            case 28:
                MenuContext menuContext25 = (MenuContext) obj;
                Context context5 = BaseApplication.instance;
                if (context5 == null) {
                    context5 = null;
                }
                String string6 = context5.getString(2131952517);
                BaseApplication baseApplication14 = BaseApplication.instance;
                if (baseApplication14 == null) {
                    baseApplication14 = null;
                }
                // Joins two resource strings as "A: B" and appends one ellipsis character.
                return string6 + ": " + baseApplication14.getString(2131952164) + "\u2026";
            default:
                MenuContext menuContext24 = (MenuContext) obj;
                Dispatcher.syncTask.getClass();
                // True once AppState.loadingState holds a non-null value, and false while it is
                // null.
                return Boolean.valueOf(!(AppState.loadingState.getValue() == null));
        }
    }
}
