/*
 * A single Function1 class that stands in for many menu callbacks, with the variant fixed at
 * construction choosing the one to run. Each case casts its argument and returns one of the
 * following: a visibility flag, a title or description string, an IconRes, a plain number, an
 * option list or map, or Unit after performing an action. Most strings are read from
 * BaseApplication.instance resources, so they follow that context's locale. Any variant without
 * its own case falls to the default, which returns Endpoints.screenLabel.
 */
package app.ui.actions;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.cast.FunctionComparator;
import app.cast.UpdateChecker;
import app.channel.actions.DeviceIdHelper;
import app.channel.actions.Endpoints;
import app.channel.actions.FeatureFlags;
import app.channel.actions.SystemUtils;
import app.channel.actions.UiUtils;
import app.dialog.BarcodeDialog;
import app.epg.EpgEvents;
import app.epg.model.Channel;
import app.framerate.RefreshRateSwitcher;
import app.icons.IconRes;
import app.menu.AppFlags;
import app.menu.DeviceOptionProvider;
import app.menu.DisplayModeRefreshComparator;
import app.menu.MenuContext;
import app.menu.Settings2;
import app.tasks.ProgramActionFunction;
import app.util.UrlBuilder;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.LocalDataStore;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.StudioActivity;

import android.content.Context;
import android.view.Display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class MenuActions implements Function1 {
    /**
     * Chooses the branch in invoke. Values 0 through 28 have their own cases; anything else takes
     * the default.
     */
    public final int variant;

    public MenuActions(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object menuContext) {
        // The argument type depends on the case. Case 3 expects an EpgEvents.EpgListener, case 4 a
        // Channel, and every other case a MenuContext. A wrong type fails with ClassCastException.
        switch (this.variant) {
            case 0:
                MenuContext _installItemEn = (MenuContext) menuContext;
                // True only when a billing_url setting is stored.
                return LocalDataStore.getSetting("billing_url") != null;
            case 1:
                MenuContext _installItemCallback = (MenuContext) menuContext;
                return "Payments website";
            case 2:
                MenuContext _installItemBackground = (MenuContext) menuContext;
                // Builds a URL from the payments_url setting and hands it to UiUtils.openUrl
                // together with the menu's activity.
                UiUtils.INSTANCE.openUrl(_installItemBackground.activity, UrlBuilder.UrlBuilderFactory.create(LocalDataStore.getSetting("payments_url"), null, 6, false).builder.build());
                return Unit.INSTANCE;
            case 3:
                ((EpgEvents.EpgListener) menuContext).onHide();
                return Unit.INSTANCE;
            case 4:
                Channel recordingDetailsDialog = (Channel) menuContext;
                int i = StudioActivity.ZERO_INDEX;
                return recordingDetailsDialog.getDisplayName();
            case 5:
                MenuContext it = (MenuContext) menuContext;
                boolean z2 = LocalDataStore.loaded;
                // Returns false whatever LocalDataStore.loaded holds.
                return Boolean.FALSE;
            case 6:
                MenuContext subtitleSettingsMenu = (MenuContext) menuContext;
                Context appContext = BaseApplication.instance;
                if (appContext == null) {
                    appContext = null;
                }
                return appContext.getString(R.string.settings_subtitle_manual);
            case 7:
                MenuContext subtitleSettingsMenu2 = (MenuContext) menuContext;
                return new IconRes(96);
            case 8:
                MenuContext subtitleSettingsMenu3 = (MenuContext) menuContext;
                // The new UpdateChecker is not kept; the case relies only on its construction.
                new UpdateChecker(subtitleSettingsMenu3.activity, true, 2);
                return Unit.INSTANCE;
            case 9:
                MenuContext menuItem = (MenuContext) menuContext;
                return new IconRes(25);
            case 10:
                MenuContext subtitleSettingsMenu4 = (MenuContext) menuContext;
                Lazy lazy = FeatureFlags.startBackgroundSleeper;
                // Shown unless FeatureFlags.isFlagFour() returns true.
                return Boolean.valueOf(!FeatureFlags.isFlagFour());
            case 11:
                MenuContext _installItemBuffer = (MenuContext) menuContext;
                List<Integer> list = RefreshRateSwitcher.preferredModeIds;
                List highRateModes = RefreshRateSwitcher.getHighRateModes(_installItemBuffer.activity);
                ProgramActionFunction programActionFunction = new ProgramActionFunction(22);
                // Modes are ordered by a FunctionComparator wrapping ProgramActionFunction(22)
                // before they are counted and listed.
                List sorted = CollectionsKt.sortedWith(highRateModes, new FunctionComparator(programActionFunction, 4));
                // Fewer than two modes yields only the reboot-needed title. With two or more, the
                // result is the description plus the modes joined one per line; for modes A and B
                // this gives [description, "A\nB"], each rendered by DeviceOptionProvider(4). A
                // limit of -1 means the "..." suffix is never added.
                if (sorted.size() < 2) {
                    Context appContext2 = BaseApplication.instance;
                    if (appContext2 == null) {
                        appContext2 = null;
                    }
                    return Collections.singletonList(appContext2.getString(R.string.reboot_needed_title));
                }
                Context appContext3 = BaseApplication.instance;
                if (appContext3 == null) {
                    appContext3 = null;
                }
                return ArraysKt.asList(new String[]{appContext3.getString(R.string.reboot_needed_description), CollectionsKt.joinToString(sorted, "\n", "", "", -1, "...", new DeviceOptionProvider(4))});
            case 12:
                MenuContext subtitleSettingsMenu5 = (MenuContext) menuContext;
                Context appContext4 = BaseApplication.instance;
                return (appContext4 != null ? appContext4 : null).getString(R.string.settings_subtitle_show);
            case 13:
                MenuContext menuItem2 = (MenuContext) menuContext;
                // Enabled when the stored AutoFrameRate string is non-empty.
                return Boolean.valueOf(!Intrinsics.areEqual(Settings2.AutoFrameRate.getString(true), ""));
            case 14:
                MenuContext menuItem3 = (MenuContext) menuContext;
                return 1488;
            case 15:
                MenuContext _installItemBuffer2 = (MenuContext) menuContext;
                // The leading null stands for the flexible option, so a list of size 2 means
                // exactly one real mode.
                ArrayList<Display.Mode> mutableList = new ArrayList<>();
                mutableList.add(null);
                List<Integer> list2 = RefreshRateSwitcher.preferredModeIds;
                mutableList.addAll(CollectionsKt.toMutableList(CollectionsKt.sortedWith(RefreshRateSwitcher.getHighRateModes(_installItemBuffer2.activity), new DisplayModeRefreshComparator<>())));
                // With a single real mode, only a one-entry map holding the reboot-needed title is
                // returned.
                if (mutableList.size() == 2) {
                    Context appContext5 = BaseApplication.instance;
                    return Collections.singletonMap("", (appContext5 != null ? appContext5 : null).getString(R.string.reboot_needed_title));
                }
                // Capacity comes from the entry count with a floor of 16: three entries still give
                // 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(mutableList, 10));
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                // A LinkedHashMap keeps the options in list order, with the flexible entry first.
                for (Display.Mode mode : mutableList) {
                    Pair pair;
                    if (mode == null) {
                        Context appContext6 = BaseApplication.instance;
                        if (appContext6 == null) {
                            appContext6 = null;
                        }
                        pair = new Pair("", appContext6.getString(R.string.settings_display_mode_flex));
                    } else {
                        // Key and label are the same text: width, height and refresh rate
                        // concatenated with nothing between them. For example, 1920, 1080 and 60.0
                        // gives "1920108060.0". Two modes that produce the same text collapse into
                        // one entry.
                        pair = new Pair(mode.getPhysicalWidth() + "" + mode.getPhysicalHeight() + "" + mode.getRefreshRate(), mode.getPhysicalWidth() + "" + mode.getPhysicalHeight() + "" + mode.getRefreshRate());
                    }
                    linkedHashMap.put(pair.getFirst(), pair.getSecond());
                }
                return linkedHashMap;
            case 16:
                MenuContext menuItem4 = (MenuContext) menuContext;
                List<Integer> list3 = RefreshRateSwitcher.preferredModeIds;
                // Applies the fixed mode through RefreshRateSwitcher, using the menu's activity.
                RefreshRateSwitcher.applyFixedMode(menuItem4.activity);
                return Unit.INSTANCE;
            case 17:
                MenuContext menuItem5 = (MenuContext) menuContext;
                return 49;
            case 18:
                MenuContext menuItem6 = (MenuContext) menuContext;
                Context appContext7 = BaseApplication.instance;
                return (appContext7 != null ? appContext7 : null).getString(R.string.reboot_title);
            case 19:
                MenuContext menuItem7 = (MenuContext) menuContext;
                Context appContext8 = BaseApplication.instance;
                return (appContext8 != null ? appContext8 : null).getString(R.string.reboot_description);
            case 20:
                MenuContext menuItem8 = (MenuContext) menuContext;
                return new IconRes(21);
            case 21:
                // True when the menu context is not enabled.
                return Boolean.valueOf(!((MenuContext) menuContext).isEnabled);
            case 22:
                MenuContext subtitleSettingsMenu6 = (MenuContext) menuContext;
                Context appContext9 = BaseApplication.instance;
                return (appContext9 != null ? appContext9 : null).getString(R.string.subtitle_expert_menu);
            case 23:
                MenuContext menuItem9 = (MenuContext) menuContext;
                return new IconRes(44);
            case 24:
                MenuContext activeItemPrimaryColor = (MenuContext) menuContext;
                return -6250256;
            case 25:
                MenuContext menuItem10 = (MenuContext) menuContext;
                boolean debugBuild = AppFlags.debugBuild;
                // True only when neither isEnabled nor isTv is set on the context.
                return Boolean.valueOf(!menuItem10.isEnabled && !menuItem10.isTv);
            case 26:
                MenuContext menuItem11 = (MenuContext) menuContext;
                Context appContext10 = BaseApplication.instance;
                return (appContext10 != null ? appContext10 : null).getString(R.string.transfer_remote_control_title);
            case 27:
                MenuContext menuItem12 = (MenuContext) menuContext;
                Context appContext11 = BaseApplication.instance;
                String title = (appContext11 != null ? appContext11 : null).getString(R.string.transfer_remote_control_title);
                // Shows a BarcodeDialog with the transfer title and the install id formatted by
                // DeviceIdHelper.
                new BarcodeDialog(title, DeviceIdHelper.formatId(SystemUtils.getInstallId()), true).show2(menuItem12.activity);
                return Unit.INSTANCE;
            case 28:
                MenuContext menuItem13 = (MenuContext) menuContext;
                return new IconRes(43);
            default:
                MenuContext _installItemCollector = (MenuContext) menuContext;
                // Default branch for every variant without its own case.
                return (String) Endpoints.screenLabel.getValue();
        }
    }
}
