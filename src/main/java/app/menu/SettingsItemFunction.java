/*
 * Provides another bank of menu item callbacks, dispatched on an index fixed at construction. Each
 * call runs one branch on a MenuContext argument. A branch may return a label, a fixed integer, an
 * icon, an option map or a visibility flag, or it may perform an action and return Unit. Several
 * branches gate visibility on MenuContext.isLowLevel. The action branches write static preference
 * copies, reset stored ordering in the channel repository and start guide refreshes, or reset
 * ChannelFolder. Label branches need BaseApplication.instance to be set when they run.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;

import app.channel.actions.SortUtil;
import app.channel.actions.UiUtils;
import app.epg.ChannelFolder;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.GuideUpdater;
import app.epg.JsonEntry;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.core.AppGlobals;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SettingsItemFunction implements Function1 {
    /**
     * Chooses the branch in invoke: 0 through 28 have their own cases, and any other value runs
     * the ChannelFolder reset in the default branch.
     */
    public final int value;

    public SettingsItemFunction(int i) {
        value = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.value) {
            case 0:
                MenuContext it = (MenuContext) obj;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                // Resource lookups go through the application-wide context, not the MenuContext
                // argument.
                return context.getString(2131951821);
            case 1:
                MenuContext it2 = (MenuContext) obj;
                // Returns a fixed integer, as cases 5 and 15 also do.
                return 1566;
            case 2:
                MenuContext it3 = (MenuContext) obj;
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                return context2.getString(2131951822);
            case 3:
                MenuContext it4 = (MenuContext) obj;
                Iterable percentages = ArraysKt.asList(new Integer[]{20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100});
                // asList gives a real List, so its size of 17 is used: mapCapacity(17) gives 23,
                // which is above the floor of 16.
                int asInt = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(percentages, 10));
                LinkedHashMap result = new LinkedHashMap(asInt < 16 ? 16 : asInt);
                Iterator it5 = percentages.iterator();
                while (it5.hasNext()) {
                    Number number = (Number) it5.next();
                    int intValue = number.intValue();
                    // Each option maps a key such as "35" to the label "35%", in ascending order
                    // from 20 to 100.
                    result.put(String.valueOf(intValue), intValue + "%");
                }
                return result;
            case 4:
                MenuContext it6 = (MenuContext) obj;
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                return context3.getString(2131952506);
            case 5:
                MenuContext it7 = (MenuContext) obj;
                return 2269;
            case 6:
                MenuContext it8 = (MenuContext) obj;
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                return context4.getString(2131951880);
            case 7:
                MenuContext it9 = (MenuContext) obj;
                Pair[] pairArr = new Pair[4];
                Context context6 = BaseApplication.instance;
                if (context6 == null) {
                    context6 = null;
                }
                pairArr[0] = new Pair("freq", context6.getString(2131952508));
                Context context7 = BaseApplication.instance;
                if (context7 == null) {
                    context7 = null;
                }
                pairArr[1] = new Pair("prov", context7.getString(2131952511));
                Context context8 = BaseApplication.instance;
                if (context8 == null) {
                    context8 = null;
                }
                pairArr[2] = new Pair("name", context8.getString(2131952509));
                Context context9 = BaseApplication.instance;
                if (context9 == null) {
                    context9 = null;
                }
                pairArr[3] = new Pair("numb", context9.getString(2131952510));
                // Four option keys map to localized labels and stay in the listed order.
                return MapsKt.mapOf(pairArr);
            case 8:
                MenuContext it10 = (MenuContext) obj;
                return new IconRes(4);
            case 9:
                MenuContext it11 = (MenuContext) obj;
                Context context10 = BaseApplication.instance;
                if (context10 == null) {
                    context10 = null;
                }
                return context10.getString(2131952063);
            case 10:
                MenuContext it12 = (MenuContext) obj;
                Context context11 = BaseApplication.instance;
                if (context11 == null) {
                    context11 = null;
                }
                return context11.getString(2131952518);
            case 11:
                MenuContext it13 = (MenuContext) obj;
                // Cases 11, 12 and 26 share this rule: the item is hidden for a low-level context.
                return Boolean.valueOf(!it13.isLowLevel);
            case 12:
                MenuContext it14 = (MenuContext) obj;
                return Boolean.valueOf(!it14.isLowLevel);
            case 13:
                MenuContext it15 = (MenuContext) obj;
                Context context12 = BaseApplication.instance;
                if (context12 == null) {
                    context12 = null;
                }
                return context12.getString(2131951929);
            case 14:
                MenuContext it16 = (MenuContext) obj;
                // Clears the order of every channel and channel group, counting how many were reset
                Iterable channels = ChannelRepository2.queryChannels(Dispatcher.fetchTask, null, false, true, false, false, 51);
                ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(channels, 10));
                Iterator it17 = channels.iterator();
                while (it17.hasNext()) {
                    // Turns each channel into its ChannelInfo before filtering.
                    list.add(((Channel) it17.next()).getChannelEntry());
                }
                ArrayList destination = new ArrayList();
                Iterator it18 = list.iterator();
                while (it18.hasNext()) {
                    Object next2 = it18.next();
                    // Only entries that still have an order count as reset. This filter has to run
                    // before the loop below sets order to null, or nothing would pass it.
                    if (((ChannelInfo) next2).order != null) {
                        destination.add(next2);
                    }
                }
                for (Object resetEntry : destination) {
                    ChannelInfo resetInfo = (ChannelInfo) resetEntry;
                    // Chained assignment clears the three positional fields together.
                    resetInfo.listorder = resetInfo.sortIndex = resetInfo.position = null;
                }
                Iterator it19 = destination.iterator();
                int i = 0;
                while (it19.hasNext()) {
                    ((ChannelInfo) it19.next()).order = null;
                    Unit eval = Unit.INSTANCE;
                    GuideUpdater updater = Dispatcher.updateTask;
                    Lazy appGlobals = AppGlobals.mainHandler;
                    // The refresh scheduler is started once for each reset channel, and i counts
                    // those channels.
                    updater.refreshScheduler.start();
                    i++;
                }
                Iterable groups = ChannelRepository2.queryGroups(Dispatcher.fetchTask, false, true, false, 5);
                ArrayList destination3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(groups, 10));
                Iterator it20 = groups.iterator();
                while (it20.hasNext()) {
                    // Turns each group into its JsonEntry through currentEpg() before filtering on
                    // order.
                    destination3.add(((ChannelGroup) it20.next()).currentEpg());
                }
                ArrayList destination4 = new ArrayList();
                Iterator it21 = destination3.iterator();
                while (it21.hasNext()) {
                    Object next3 = it21.next();
                    if (((JsonEntry) next3).order != null) {
                        destination4.add(next3);
                    }
                }
                Iterator it22 = destination4.iterator();
                // The count carries on from the channel total, so the message reports channels and
                // groups together.
                int i2 = i;
                while (it22.hasNext()) {
                    ((JsonEntry) it22.next()).order = null;
                    Unit eval2 = Unit.INSTANCE;
                    // Asks for a guide refresh once for each group entry that is cleared.
                    Dispatcher.updateTask.triggerGuideRefresh();
                    i2++;
                }
                UiUtils uiUtils = UiUtils.INSTANCE;
                Activity activity = it16.activity;
                Context context13 = BaseApplication.instance;
                if (context13 == null) {
                    context13 = null;
                }
                // For example, three reordered channels and two reordered groups produce "<label>:
                // 5". If nothing had an order, the message shows 0.
                UiUtils.showMessageSafely(activity, context13.getString(2131951921) + ": " + i2, null);
                return Unit.INSTANCE;
            case 15:
                MenuContext it23 = (MenuContext) obj;
                return 1211;
            case 16:
                MenuContext it24 = (MenuContext) obj;
                String str = PrefKeys.listTypePref.getText();
                // Warns only for a card layout at under 100 percent size. For example, "card_s" at
                // 80 shows the message, "list" shows none, and a null layout text skips the check.
                if (str != null && StringsKt.contains(str, "card", false) && PrefKeys.listSize.getInt() < 100) {
                    UiUtils uiUtils2 = UiUtils.INSTANCE;
                    Activity activity2 = it24.activity;
                    Context context14 = BaseApplication.instance;
                    if (context14 == null) {
                        context14 = null;
                    }
                    UiUtils.showMessageSafely(activity2, context14.getString(2131952465), null);
                }
                return Unit.INSTANCE;
            case 17:
                MenuContext it25 = (MenuContext) obj;
                Pair[] pairArr2 = new Pair[3];
                Context context16 = BaseApplication.instance;
                if (context16 == null) {
                    context16 = null;
                }
                pairArr2[0] = new Pair("-1", context16.getString(2131951973));
                Context context17 = BaseApplication.instance;
                if (context17 == null) {
                    context17 = null;
                }
                pairArr2[1] = new Pair("0", context17.getString(2131951928));
                Context context18 = BaseApplication.instance;
                if (context18 == null) {
                    context18 = null;
                }
                pairArr2[2] = new Pair("1", context18.getString(2131951658));
                // The keys "-1", "0" and "1" are option values paired with their localized labels.
                return MapsKt.mapOf(pairArr2);
            case 18:
                MenuContext it26 = (MenuContext) obj;
                Context context19 = BaseApplication.instance;
                if (context19 == null) {
                    context19 = null;
                }
                return context19.getString(2131951798);
            case 19:
                MenuContext it27 = (MenuContext) obj;
                Context context20 = BaseApplication.instance;
                if (context20 == null) {
                    context20 = null;
                }
                return context20.getString(2131951795);
            case 20:
                MenuContext it28 = (MenuContext) obj;
                Context context21 = BaseApplication.instance;
                if (context21 == null) {
                    context21 = null;
                }
                return context21.getString(2131951963);
            case 21:
                MenuContext it29 = (MenuContext) obj;
                if (it29.isLowLevel) {
                    // Returns false only when both hold: a low-level context and a
                    // ShowChannelNumbers value below 0 once narrowed to int. Every other case
                    // returns true.
                    if (((int) Settings2.ShowChannelNumbers.getLong(true)) < 0) {
                        return false;
                    }
                }
                return true;
            case 22:
                MenuContext it30 = (MenuContext) obj;
                Context context22 = BaseApplication.instance;
                if (context22 == null) {
                    context22 = null;
                }
                return context22.getString(2131952639);
            case 23:
                MenuContext it31 = (MenuContext) obj;
                // This is a static copy of the preference, loaded at start and updated when this callback
                // runs.
                app.settings.Numbering.perGroup = Settings2.LocalChNum.getBoolean(true);
                return Unit.INSTANCE;
            case 24:
                MenuContext it32 = (MenuContext) obj;
                Context context23 = BaseApplication.instance;
                if (context23 == null) {
                    context23 = null;
                }
                return context23.getString(2131951678);
            case 25:
                MenuContext it33 = (MenuContext) obj;
                // This is a static copy of the preference, loaded at start and updated when this callback
                // runs.
                app.settings.Numbering.global = Settings2.AutoNumbFav.getBoolean(true);
                return Unit.INSTANCE;
            case 26:
                MenuContext it34 = (MenuContext) obj;
                return Boolean.valueOf(!it34.isLowLevel);
            case 27:
                MenuContext it35 = (MenuContext) obj;
                UiUtils uiUtils3 = UiUtils.INSTANCE;
                // The stored column count is shifted to a zero-based index before mapping. For
                // example, 3 columns passes 2.
                return new IconRes(UiUtils.mapIndexToValue(PrefKeys.listColumns.getInt() - 1));
            case 28:
                MenuContext it36 = (MenuContext) obj;
                Context context24 = BaseApplication.instance;
                if (context24 == null) {
                    context24 = null;
                }
                return context24.getString(2131952072);
            default:
                MenuContext it37 = (MenuContext) obj;
                ChannelFolder.FoldState foldState = ChannelFolder.cache;
                // Any index outside 0 to 28 runs this reset and returns Unit.
                ChannelFolder.reset();
                return Unit.INSTANCE;
        }
    }
}
