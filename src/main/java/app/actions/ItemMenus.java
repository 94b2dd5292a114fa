/*
 * Builds the action sheets for a channel group and starts group editing. showGroupMenu picks one
 * of several layouts from the group's type and the current settings, while showGroupEditMenu lists
 * editing actions. showSortMenu offers the sort choices with the current one checked, and
 * editGroup runs the edit action at once or only after a parental code prompt. Each item gets its
 * title from string resources and an action object, built from the group, activity and callbacks,
 * that runs when the item is chosen. A null consumer drops the items that need one.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import app.activity.ActivityMenuAction;
import app.activity.LazyValueFactory;
import app.cast.ChannelInfo;
import app.channel.actions.SortUtil;
import app.channel.actions.UiUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.dialog.ActionSheet;
import app.epg.ActivityTask;
import app.epg.AppStartup;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.MultiTask;
import app.epg.ParentalRestriction;
import app.epg.model.CallbackAction;
import app.epg.model.ChannelGroup;
import app.epg.model.DeferredCallback;
import app.epg.model.ToggleHandler2;
import app.epg.model.VirtualChannelGroup;
import app.icons.IconRes;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.storage.Flag;
import app.tasks.ActionTask2;
import app.tasks.CacheStatusLambda;
import app.tasks.CallbackRunnable;
import app.tasks.GroupOrderTask;
import app.tasks.MenuActionLambda;
import app.tasks.TaskDispatcher;
import studio.daldefen.ottnavigator.BaseApplication;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ItemMenus {

    /**
     * Builds the edit sheet. The CategoryMenuAction of kind 1 goes to the sheet's constructor
     * rather than to an item, and the group's name is added as a line above the items.
     */
    public static void showGroupEditMenu(final ChannelGroup group, final Activity activity, final Function0 callback, final Function1 consumer) {

        Context context = BaseApplication.instance;
        String title = (context == null ? null : context).getString(2131951650);
        CategoryMenuAction dismissAction = new CategoryMenuAction(group, activity, callback, consumer, 1);
        ActionSheet actionSheet = new ActionSheet(4, dismissAction, title, false);
        ActionSheet.addLine(actionSheet, group.name, null, 2);

        // Each lazy computes its value at most once, on first use by any item that shares it, so
        // items never chosen cost nothing.
        LazyValueFactory lazyFactory = new LazyValueFactory(group, 2);
        Lazy lazyStringItem = LazyKt.lazy(lazyFactory);
        LazyValueFactory lazyFactoryB = new LazyValueFactory(group, 3);
        Lazy lazyStringB = LazyKt.lazy(lazyFactoryB);
        // This single GroupEditAction is shared by most items below, each of which also receives a
        // lazy and the callback.
        GroupEditAction editAction = new GroupEditAction(group, activity, callback, consumer, 2);

        // The first item appears only when the Favorite setting, read as a long and narrowed to
        // int, is zero or more.
        if ((int) Settings2.Favorite.getLong(true) >= 0) {
            context = BaseApplication.instance;
            String fav = (context == null ? null : context).getString(2131951784);
            ActionSheet.addItem(actionSheet, fav, null, null, false, true, new IconRes(99), null, null, null, null, false, null, null, null, false, new GroupDialogTask(activity, editAction, lazyStringItem, callback, 0), 65486);
        }

        context = BaseApplication.instance;
        String array2 = (context == null ? null : context).getString(2131951918);
        Integer editIcon = 447;
        GroupActionTask editTask = new GroupActionTask(activity, editAction, lazyStringB, callback, 1);
        ActionSheet.addItem(actionSheet, array2, null, null, false, true, null, editIcon, null, null, null, false, null, null, null, false, editTask, 65454);

        context = BaseApplication.instance;
        String rename = (context == null ? null : context).getString(2131951919);
        ActionSheet.addItem(actionSheet, rename, null, null, false, true, null, 593, null, null, null, false, null, null, null, false, new MultiTask(activity, editAction, group, lazyStringItem, callback), 65454);

        ParentalRestriction parentalRestriction2 = ParentalRestriction.instance;

        // Shown only when a parental code has been set and the group's type is not special.
        if (ParentalRestriction.hasRestrictCode() && !group.type.isSpecial()) {
            context = BaseApplication.instance;
            String string = (context == null ? null : context).getString(2131951902);
            ActionSheet.addItem(actionSheet, string, null, null, false, true, null, 776, null, null, null, false, null, null, null, false, new GroupActionTask(activity, editAction, lazyStringItem, callback, 2), 65454);
        }

        // Shown only when the child code setting differs from its default.
        if (!Settings2.ChildCode.isDefault()) {
            context = BaseApplication.instance;
            String string2 = (context == null ? null : context).getString(2131951903);
            ActionSheet.addItem(actionSheet, string2, null, null, false, true, null, 1677, null, null, null, false, null, null, null, false, new GroupDialogTask(activity, editAction, lazyStringItem, callback, 1), 65454);
        }

        context = BaseApplication.instance;
        String string3 = (context == null ? null : context).getString(2131951910);
        // This GroupActionTask constructor takes the edit action first and the lazy last, unlike
        // the one used for kinds 1 and 2 above.
        ActionSheet.addItem(actionSheet, string3, null, null, false, true, null, 932, null, null, null, false, null, null, null, false, new GroupActionTask(editAction, activity, callback, lazyStringItem, 3), 65454);

        context = BaseApplication.instance;
        String string4 = (context == null ? null : context).getString(2131952373);
        ActionSheet.addItem(actionSheet, string4, null, null, false, true, null, 1040, null, null, null, false, null, null, null, false, new ActionTask2(editAction, activity, lazyStringItem, 6), 65454);

        context = BaseApplication.instance;
        String string5 = (context == null ? null : context).getString(2131951889).concat(" (TZ)");
        ActionSheet.addItem(actionSheet, string5, null, null, false, true, null, 2387, null, null, null, false, null, null, null, false, new TaskDispatcher(activity, group, editAction, lazyStringItem), 65454);

        context = BaseApplication.instance;
        String string6 = (context == null ? null : context).getString(2131952478);
        ActionSheet.addItem(actionSheet, string6, null, null, false, true, new IconRes(67), null, null, null, null, false, null, null, null, false, new GroupActionTask(editAction, activity, callback, lazyStringB, 0), 65486);

        actionSheet.show(activity);

        return;

    }

    /**
     * Virtual groups can't be edited here, so the call returns without doing anything.
     */
    public static void editGroup(final ChannelGroup group, final Activity activity, final Function0 callback, final Function1 consumer) {

        if (group instanceof VirtualChannelGroup) {
            return;
        }
        // Kind 0 of CategoryMenuAction performs the edit itself; it runs either right away or from
        // the code prompt, never both.
        final CategoryMenuAction editAction = new CategoryMenuAction(group, activity, callback, consumer, 0);
        // The prompt is needed only when edit restriction is on, the app reports itself restricted
        // and isRestrictExpired(2) is true. If any of these checks fails, the edit runs at once.
        if (Settings2.ChannelRestrictEdit.getBoolean(true)) {
            BaseApplication app = BaseApplication.instance;
            if ((app == null ? null : app).isRestricted()) {
                ParentalRestriction parental = ParentalRestriction.instance;
                if (ParentalRestriction.isRestrictExpired(2)) {
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    Context context = BaseApplication.instance;
                    UiUtils.showMessageSafely(activity, (context == null ? null : context).getString(2131951977), null);
                    // A message is shown first, then the code prompt, which holds the edit action
                    // wrapped in a CallbackRunnable to run later; this call returns without
                    // editing.
                    ParentalRestriction.showCodePrompt(activity, 2, true, new CallbackRunnable(editAction, 6));
                    return;
                }
            }
        }
        editAction.invoke();
    }

    /** The group's item menu (showGroupMenu), under the name its callers use. */
    public static void showItemMenu(ChannelGroup group, Activity activity, Function0 callback, Function1 consumer) {
        showGroupMenu(group, activity, callback, consumer);
    }

    /** The group's edit sheet (showGroupEditMenu), under the name its callers use. */
    public static void showEditMenu(ChannelGroup group, Activity activity, Function0 callback, Function1 consumer) {
        showGroupEditMenu(group, activity, callback, consumer);
    }

    /**
     * Back to the group's edit sheet from one of its sub-sheets or dialogs (FavoritesMenuAction
     * kind 2, the rename dialog).
     */
    public static void showChannelActions(ChannelGroup group, Activity activity, Function0 callback, Function1 consumer) {
        showGroupEditMenu(group, activity, callback, consumer);
    }

    /** editGroupDefault under the name its callers use. */
    public static void showMenuDefault(ChannelGroup group, Activity activity, Function0 callback, int flags) {
        editGroupDefault(group, activity, callback, flags);
    }

    public static void editGroupDefault(ChannelGroup group, Activity activity, Function0 callback, int flags) {
        // Bit 4 of flags drops the callback: flags 4 or 5 pass null, while 3 keeps it.
        if ((flags & 4) != 0){
            callback = null;
        }
        // No consumer is ever passed along this path.
        editGroup(group, activity, callback, null);
        return;
    }

    /**
     * Shows the group's menu in one of three layouts: one for special types with ordinal 16, one
     * for the other special types, and a full one for ordinary groups. A special type with ordinal
     * 15 gets no menu.
     */
    public static void showGroupMenu(final ChannelGroup group, final Activity activity, final Function0 callback, final Function1 consumer) {

        int difficulty = (int) Settings2.Difficulty.getNumber(true);
        Boolean childModeCache = ChildModeGuard.childModeCache;

        // The child-mode flag is read from settings only on first use, stored in
        // ChildModeGuard.childModeCache and shared. Later calls reuse the stored value.
        if (childModeCache == null){
            childModeCache = Settings2.ChildMode.getBoolean(true);
            ChildModeGuard.childModeCache = childModeCache;
            ChildModeGuard.share(ChildModeGuard.childModeCache);
        }

        // With child mode on or a negative difficulty, no menu is shown at all.
        if (!childModeCache && difficulty >= 0) {

            Context context;

            if (group.type.isSpecial()) {

                // Branching uses the type's ordinal, so reordering the ChannelInfo constants
                // changes which branch runs.
                int ordinal = group.type.ordinal();
                if (ordinal != 15) {
                    if (ordinal != 16) {

                        ActionSheet actionSheet2 = new ActionSheet(6, null, group.name, false);
                        ChannelInfo type = group.type;
                        ChannelInfo recent = ChannelInfo.Recent;

                        // Only the Recent type gets this extra leading item.
                        if (type == recent) {
                            context = BaseApplication.instance;
                            String clear = (context == null ? null : context).getString(2131951932);
                            ActionSheet.addItem(actionSheet2, clear, null, null, false, false, new IconRes(37), null, null, null, null, false, null, null, null, false, new ActivityMenuAction(6), 65502);
                        }

                        // This item needs both a consumer and custom ordering turned on in
                        // SortUtil.
                        if (consumer != null && SortUtil.customOrderEnabled) {
                            context = BaseApplication.instance;
                            String addToList = (context == null ? null : context).getString(2131952423);
                            ActionSheet.addItem(actionSheet2, addToList, null, null, false, true, null, 1211, null, null, null, false, null, null, null, false, new DeferredCallback(consumer, group, 1), 65454);
                        }

                        // The item is checked when the group's name equals the stored preference
                        // "126" exactly, with case counting. The same flag is passed to
                        // CacheStatusLambda.
                        boolean z = StringsKt.equals(group.name, AppStartup.readPref(Dispatcher.initTask, "126"), false);
                        context = BaseApplication.instance;
                        ActionSheet.addItem(actionSheet2, (context == null ? null : context).getString(2131951768), null, null, false, false, null, null, null, null, z, false, null, null, null, false, new CacheStatusLambda(z, group, 3), 64510);

                        if (group.type == ChannelInfo.New) {
                            context = BaseApplication.instance;
                            String clearHistory = (context == null ? null : context).getString(2131952190);
                            ActionSheet.addItem(actionSheet2, clearHistory, null, null, false, false, null, 300, null, null, null, false, null, null, null, false, new CallbackAction(callback, 6), 65470);
                        }

                        context = BaseApplication.instance;
                        String string = (context == null ? null : context).getString(2131951650);
                        ActionSheet.addItem(actionSheet2, string, null, null, false, true, null, 958, null, null, null, false, null, null, null, false, new ConfirmAction(group, activity, callback, 2), 65454);

                        // Every special type except Recent gets this item. Its subtitle depends on
                        // whether the group's current EPG has a providerIndex set.
                        if (group.type != recent) {
                            context = BaseApplication.instance;
                            String string2 = (context == null ? null : context).getString(2131952498);
                            String string3;
                            if (group.currentEpg().providerIndex != null) {
                                context = BaseApplication.instance;
                                string3 = (context == null ? null : context).getString(2131952672);
                            } else {
                                context = BaseApplication.instance;
                                string3 = (context == null ? null : context).getString(2131951713);
                            }
                            ActionSheet.addItem(actionSheet2, string2, string3, null, false, true, null, 1210, null, null, null, false, null, null, null, false, new GroupActionTask2(group, activity, callback, 0), 65452);
                        }

                        // The item is checked when the group's key equals any of the three
                        // list-type preference values.
                        ArrayList listIds = CollectionsKt.arrayListOf(new String[]{PrefKeys.listType.getValue(), PrefKeys.listTypeSecond.getValue(), PrefKeys.listTypeThird.getValue()});
                        context = BaseApplication.instance;
                        String header = (context == null ? null : context).getString(2131952576);
                        ActionSheet.addItem(actionSheet2, header, null, null, false, true, null, null, null, null, listIds.contains(group.key), false, null, null, null, false, new ToggleHandler2(group, activity, 1), 64494);

                        context = BaseApplication.instance;
                        ActionSheet.addItem(actionSheet2, (context != null ? context : null).getString(2131951798), null, null, false, false, new IconRes(73), null, null, null, null, false, null, null, null, false, new ActivityTask(activity, 2), 65502);

                        actionSheet2.show(activity);

                    } else {

                        ActionSheet actionSheet2 = new ActionSheet(6, null, group.name, false);
                        // This layout keys the group as "f:" plus its name, for example
                        // "f:Sports". The checked state compares that key, not group.key, with the
                        // three preference values.
                        String favoriteKey = "f:" + group.name;
                        List prefList = ArraysKt.toList(new Flag[]{PrefKeys.listType, PrefKeys.listTypeSecond, PrefKeys.listTypeThird});
                        context = BaseApplication.instance;
                        String string = (context == null ? null : context).getString(2131951904);
                        Integer selectIcon = 1108;
                        MultiTask selectTask = new MultiTask(group, activity, prefList, callback, favoriteKey);
                        Iterable prefs = prefList;
                        ActionSheet.addItem(actionSheet2, string, null, null, false, true, null, selectIcon, null, null, null, false, null, null, null, false, selectTask, 65454);

                        context = BaseApplication.instance;
                        String header = (context != null ? context : null).getString(2131952576);
                        ArrayList prefValues = new ArrayList<>();
                        // Null preference values are left out before the contains check.
                        for (Flag flag : (Iterable<Flag>) prefs) {
                            String value = flag.getValue();
                            if (value != null) {
                                prefValues.add(value);
                            }
                        }
                        ActionSheet.addItem(actionSheet2, header, null, null, false, true, null, null, null, null, prefValues.contains(favoriteKey), false, null, null, null, false, new ActionTask2(8, prefs, activity, favoriteKey), 64494);

                        actionSheet2.show(activity);

                    }
                }

                // Special groups stop here, so everything below is the layout for ordinary groups
                // only.
                return;
            }

            ActionSheet actionSheet = new ActionSheet(6, null, group.name, false);
            Boolean retryCount = group.currentEpg().retryCount;
            Boolean trueValue = Boolean.TRUE;
            // areEqual treats a null retryCount as false, so only an explicit TRUE adds the extra
            // line and the LazyValueFactory item. In every other case the GroupActionTask2 item
            // takes their place.
            boolean vNetworkAllowed = Intrinsics.areEqual(retryCount, trueValue);
            if (vNetworkAllowed) {
                ActionSheet.addLine(actionSheet, null, 2131951908, 1);
            }
            if (vNetworkAllowed) {
                context = BaseApplication.instance;
                String string = (context == null ? null : context).getString(2131951905);
                ActionSheet.addItem(actionSheet, string, null, null, false, true, null, 2071, null, null, null, false, null, null, null, false, new LazyValueFactory(group, 4), 65454);
            } else {
                context = BaseApplication.instance;
                String updating_list = (context == null ? null : context).getString(2131951918);
                ActionSheet.addItem(actionSheet, updating_list, null, null, false, true, null, 447, null, null, null, false, null, null, null, false, new GroupActionTask2(group, activity, callback), 65454);
            }
            context = BaseApplication.instance;
            String string = (context == null ? null : context).getString(2131951904);
            ActionSheet.addItem(actionSheet, string, null, null, false, true, null, 1108, null, null, null, false, null, null, null, false, new ConfirmAction(group, activity, callback, 3), 65454);
            // Only a difficulty above zero adds this item, which takes its icons from the group's
            // own type.
            if (difficulty > 0) {
                context = BaseApplication.instance;
                String fOne = (context == null ? null : context).getString(2131951912);
                ChannelInfo channelInfo = group.type;
                IconRes ie = channelInfo.icon;
                Integer ik = channelInfo.iconId;
                ActionSheet.addItem(actionSheet, fOne, null, null, false, true, ie, ik, null, null, null, false, null, null, null, false, new CategoryMenuAction(activity, group, callback, consumer, 5), 65422);
            }
            // Unlike the special layout, this one requires only a consumer, not custom ordering.
            if (consumer != null) {
                context = BaseApplication.instance;
                String addToSort = (context == null ? null : context).getString(2131952423);
                ActionSheet.addItem(actionSheet, addToSort, null, null, false, true, null, 1211, null, null, null, false, null, null, null, false, new DeferredCallback(consumer, group, 2), 65454);
            }
            ParentalRestriction parCon = ParentalRestriction.instance;
            // The checked state follows the current EPG's recordCount, and again only an explicit
            // TRUE checks it.
            if (ParentalRestriction.hasRestrictCode()) {
                context = BaseApplication.instance;
                String parCon2 = (context == null ? null : context).getString(2131951902);
                boolean statusParentalAdult = Intrinsics.areEqual(group.currentEpg().recordCount, trueValue);
                ActionSheet.addItem(actionSheet, parCon2, null, new MenuStatus(group, 0), false, false, null, null, null, null, statusParentalAdult, false, null, null, null, false, new ActivityAction(group, 0), 64506);
            }
            context = BaseApplication.instance;
            String actionIOne = (context == null ? null : context).getString(2131951650);
            ActionSheet.addItem(actionSheet, actionIOne, null, null, false, true, null, 958, null, null, null, false, null, null, null, false, new ConfirmAction(group, activity, callback, 0), 65454);
            // Same exact-match test against preference "126" as in the special layout.
            boolean isAdultCategory = StringsKt.equals(group.name, AppStartup.readPref(Dispatcher.initTask, "126"), false);
            context = BaseApplication.instance;
            String addToDesktop = (context == null ? null : context).getString(2131951768);
            ActionSheet.addItem(actionSheet, addToDesktop, null, null, false, false, null, null, null, null, isAdultCategory, false, null, null, null, false, new MenuActionLambda(isAdultCategory, group, 4), 64510);
            context = BaseApplication.instance;
            String updatingEpg2 = (context == null ? null : context).getString(2131952498);
            // The subtitle uses one string when providerIndex is set and another when it is null.
            int epgUpdateTitleRes2 = group.currentEpg().providerIndex != null ? 2131952672 : 2131951713;
            context = BaseApplication.instance;
            String updatingEpg3 = (context == null ? null : context).getString(epgUpdateTitleRes2);
            ActionSheet.addItem(actionSheet, updatingEpg2, updatingEpg3, null, false, true, null, 1210, null, null, null, false, null, null, null, false, new ConfirmAction(group, activity, callback, 1), 65452);
            ArrayList prefListOptions2 = CollectionsKt.arrayListOf(new String[]{PrefKeys.listType.getValue(), PrefKeys.listTypeSecond.getValue(), PrefKeys.listTypeThird.getValue()});
            context = BaseApplication.instance;
            String thirdPref13 = (context == null ? null : context).getString(2131952576);
            ActionSheet.addItem(actionSheet, thirdPref13, null, null, false, true, null, null, null, null, prefListOptions2.contains(group.key), false, null, null, null, false, new GroupOrderTask(group, 20, activity), 64494);
            // pendingMatches is used directly as the item's subtitle.
            String pendingMatches = group.currentEpg().pendingMatches;
            context = BaseApplication.instance;
            String multiTask2 = (context != null ? context : null).getString(2131952371);
            ActionSheet.addItem(actionSheet, multiTask2, pendingMatches, null, false, true, null, 586, null, null, null, false, null, null, null, false, new CategoryMenuAction(activity, group, callback, consumer, 3), 65452);
            actionSheet.show(activity);
        }

    }

    /**
     * Lists the default choice and the sort values 0 to 3 as checkable items. GroupActionTask2
     * kind 1 goes to the sheet's constructor.
     */
    public static void showSortMenu(final ChannelGroup group, final Activity activity, final Function0 callback) {
        Context baseApp = BaseApplication.instance;
        String sortTitle = (baseApp == null ? null : baseApp).getString(2131952507);
        final GroupActionTask2 sortCallback = new GroupActionTask2(group, activity, callback, 1);
        ActionSheet sortSheet = new ActionSheet(4, sortCallback, sortTitle, false);
        // The group's current sort value; null stands for the default entry.
        Integer selectedSortValue = group.currentEpg().providerIndex;
        baseApp = BaseApplication.instance;
        String defaultLabel = (baseApp == null ? null : baseApp).getString(2131951713);
        Pair defaultSort = new Pair<>(null, defaultLabel);
        SortUtil.SortMode frequencyMode = SortUtil.SortMode.Frequency;

        Integer sortValue0 = 0;
        baseApp = BaseApplication.instance;
        String sortTitle0 = (baseApp == null ? null : baseApp).getString(2131952508);
        Pair sortOption0 = new Pair<>(sortValue0, sortTitle0);

        Integer sortValue1 = 1;
        baseApp = BaseApplication.instance;
        String sortTitle1 = (baseApp == null ? null : baseApp).getString(2131952511);
        Pair sortOption1 = new Pair<>(sortValue1, sortTitle1);

        Integer sortValue2 = 2;
        baseApp = BaseApplication.instance;
        String sortTitle2 = (baseApp == null ? null : baseApp).getString(2131952509);
        Pair sortOption2 = new Pair<>(sortValue2, sortTitle2);

        Integer sortValue3 = 3;
        baseApp = BaseApplication.instance;
        String sortTitle3 = (baseApp == null ? null : baseApp).getString(2131952510);
        Pair sortOption3 = new Pair<>(sortValue3, sortTitle3);

        // mapOf keeps insertion order, so the items appear with the default first, then 0 to 3;
        // the default's key is null.
        Map sortChoices = MapsKt.mapOf(defaultSort, sortOption0, sortOption1, sortOption2, sortOption3);

        for (Map.Entry sortEntry : (Iterable<Map.Entry>) sortChoices.entrySet()) {
            Integer sortValue = (Integer) sortEntry.getKey();
            // A current value of 2 checks only the item built for 2, a null value checks the
            // default, and a value outside 0 to 3 checks none.
            boolean selected = Intrinsics.areEqual(selectedSortValue, sortValue);
            // Each item's TaskDispatcher carries the value that item stands for, with null for the
            // default.
            ActionSheet.addItem(sortSheet, (String) sortEntry.getValue(), null, null, false, true, null, null, null, null, selected, false, null, null, null, false, new TaskDispatcher(group, activity, callback, sortValue, 7), 64494);
        }
        sortSheet.show(activity);
    }
}
