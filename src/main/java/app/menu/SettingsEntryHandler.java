/*
 * Holds a second index-dispatched Function1 of settings-menu callbacks; the constructor's index
 * picks one case of invoke. Each case either performs an action, returns a label, an IconRes or a
 * Boolean visibility test, or builds an ordered map from option keys to display labels. Action
 * cases read shared static state such as Suppliers.enabled, FeatureFlags, PrefKeys and the
 * Dispatcher tasks, and several hand work to Dispatcher or to a dialog instead of finishing it
 * inline. Case 2 creates a nested handler of this same class with index 4 to turn a media entry
 * into its url, so those two indexes work together. Numeric choice maps key each entry by the
 * number written as text.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;

import app.activity.MultiSelectDialog;
import app.channel.actions.DateUtils;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.dialog.ActionTask;
import app.dialog.LoadingDialog;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.JsonEntry;
import app.epg.MediaResolver;
import app.epg.model.ChannelGroup;
import app.extras.LicenseChecker;
import app.extras.TimedBitsWriter;
import app.framerate.PairCombiner;
import app.http.WebFetcher;
import app.tasks.CallbackRunnable;
import app.tasks.ConfigFactory;
import app.ui.actions.Suppliers;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.StringsKt;
import collections.MutableCollections;
import app.icons.IconRes;
import kotlin.ranges.RangesKt;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

public final class SettingsEntryHandler implements Function1 {
    /**
     * Values outside 0 to 28 reach the default branch, which returns a resource label with the ⌂
     * prefix.
     */
    public final int index;

    public SettingsEntryHandler(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Starts true so that a matching string in case 0 skips the license check.
        boolean skipCheck = true;
        switch (this.index) {
            case 0:
                // Compares the argument with Suppliers.lazyValue case-sensitively; a match flips
                // Suppliers.enabled, copies it to BuildConfig.enabled and skips the check. Any
                // other string runs LicenseChecker.checkLicense only while Suppliers.enabled is
                // false.
                String str = (String) obj;
                if (StringsKt.equals(str, (String) Suppliers.lazyValue.getValue(), false)) {
                    Suppliers.enabled = !Suppliers.enabled;
                    com.ui2.BuildConfig.enabled = Suppliers.enabled;
                } else {
                    skipCheck = Suppliers.enabled;
                }
                if (!skipCheck) {
                    LicenseChecker.checkLicense(str);
                }
                return Unit.INSTANCE;
            case 1:
                HomeLayout homeLayout = DefaultHomeLayout.primaryLayout;
                return "System intents";
            case 2:
                // Opens a multi-select dialog over the FeatureFlags media entries, preselecting
                // those whose title appears in the comma-separated homeSysLnc preference; for
                // example "A,B" preselects entries titled A or B, and an unset preference
                // preselects nothing.
                MenuContext menuContext = (MenuContext) obj;
                Activity activity = menuContext.activity;
                Function0<Unit> callback = menuContext.callback;
                Lazy lazyConfig = FeatureFlags.lazyConfig;
                List value = (List) FeatureFlags.mediaEntries.getValue();
                String savedValue = PrefKeys.homeSysLnc.getString();
                List selectedTitles;
                if (savedValue != null) {
                    // split does not trim, so a saved "A, B" yields " B", which only matches a
                    // title that begins with a space.
                    selectedTitles = StringsKt.split(savedValue, new String[]{","}, false, 0);
                } else {
                    selectedTitles = EmptyList.INSTANCE;
                }
                // The fourth argument is a handler of this class with index 4, which maps each
                // entry to its url.
                MultiSelectDialog multiSelectDialog = new MultiSelectDialog(activity, value, new CallbackRunnable(callback, 9), new SettingsEntryHandler(4));
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : value) {
                    if (selectedTitles.contains(((FeatureFlags.MediaEntry) obj2).title)) {
                        arrayList.add(obj2);
                    }
                }
                multiSelectDialog.selectAndShow(arrayList, new PairCombiner(selectedTitles, 1, activity));
                return Unit.INSTANCE;
            case 3:
                boolean initialized = MenuOptions.Flags.initialized;
                Lazy lazyConfig2 = FeatureFlags.lazyConfig;
                // True only when isFlagFour is false.
                return Boolean.valueOf(!FeatureFlags.isFlagFour());
            case 4:
                return ((FeatureFlags.MediaEntry) obj).url;
            case 5:
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                return context.getString(2131951826);
            case 6:
                // Needs read access to external storage. When checkSelfPermission reports anything
                // but granted (0), a message is shown, the permission is requested with code 1001,
                // and the task is not started in this call. When access is granted, ActionTask
                // variant 22 runs with a loading dialog and the menu context through
                // Dispatcher.scheduleDefault.
                MenuContext menuContext3 = (MenuContext) obj;
                Activity activity2 = menuContext3.activity;
                final String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE"};
                if (activity2.checkSelfPermission(strArr[0]) != 0) {
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    Context context2 = BaseApplication.instance;
                    if (context2 == null) {
                        context2 = null;
                    }
                    UiUtils.showMessageSafely(activity2, context2.getString(2131951992), null);
                    activity2.requestPermissions(strArr, 1001);
                } else {
                    LoadingDialog loadingDialog = new LoadingDialog(menuContext3.activity);
                    Dispatcher.scheduleDefault(new ActionTask(loadingDialog, 22, menuContext3));
                }
                return Unit.INSTANCE;
            case 7:
                // Icon cases 7, 9, 10 and 12 build a new IconRes on each call; 9 and 10 give the
                // same icon number.
                return new IconRes(39);
            case 8:
                MenuContext menuContext4 = (MenuContext) obj;
                // Schedules ConfigFactory variant 21 through Dispatcher.scheduleDelayed with a
                // delay value of 500 and returns at once; the menu context is not read.
                Integer delay = 500;
                boolean delayVal = Dispatcher.DELAY_VAL;
                Dispatcher.scheduleDelayed(delay, new ConfigFactory(21));
                return Unit.INSTANCE;
            case 9:
                return new IconRes(55);
            case 10:
                return new IconRes(55);
            case 11:
                // Copies the current IconsPrefer setting into MediaResolver.mode, so later reads
                // of that field see the new value.
                MediaResolver.mode = Settings2.IconsPrefer.getString(true);
                return Unit.INSTANCE;
            case 12:
                return new IconRes(56);
            case 13:
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                String string2 = context3.getString(2131952617);
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                // Formats the two resource strings as "first (second)"; case 27 uses the same
                // pattern.
                return string2 + " (" + context4.getString(2131951690) + ")";
            case 14:
                Context context5 = BaseApplication.instance;
                if (context5 == null) {
                    context5 = null;
                }
                // Maps "0" to one resource label, then "1" to "23" each to "-N " plus a unit
                // label, for example "5" to "-5 " and that label; plus keeps the "0" entry first,
                // giving 24 entries in all.
                Map singletonMap = Collections.singletonMap("0", context5.getString(2131952335));
                IntProgression hours = new IntRange(1, 23);
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(hours, 10));
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity >= 16 ? capacity : 16);
                Iterator it = hours.iterator();
                while (((IntProgressionIterator) it).hasNext()) {
                    int hour = ((IntIterator) it).nextInt();
                    String valueOf = String.valueOf(hour);
                    Context context6 = BaseApplication.instance;
                    if (context6 == null) {
                        context6 = null;
                    }
                    linkedHashMap.put(valueOf, "-" + hour + " " + context6.getString(2131952102));
                }
                return MapsKt.plus(singletonMap, linkedHashMap);
            case 15:
                return "HTTP User-Agent";
            case 16:
                // A null setting clears the provider to null; otherwise a new TimedBitsWriter
                // wraps the agent string.
                String userAgent = Settings2.UserAgent.getString(true);
                WebFetcher.userAgentProvider = userAgent != null ? new TimedBitsWriter(userAgent, 1) : null;
                return Unit.INSTANCE;
            case 17:
                MenuContext menuContext10 = (MenuContext) obj;
                // True only when the context is neither in dealer mode nor enabled.
                return Boolean.valueOf(!menuContext10.isDealerMode && !menuContext10.isEnabled);
            case 18:
                return 340;
            case 19:
                // Collects 0 to 5 and then 10 to 300 in steps of 5, that is 6 plus 59 values, 65
                // in all; either branch below yields the same ordered list.
                IntRange shortDelays = new IntRange(0, 5);
                IntProgression longDelays = RangesKt.step(new IntRange(10, 300), 5);
                ArrayList delays;
                if ((Object) shortDelays instanceof Collection) {
                    delays = (ArrayList) CollectionsKt.plus((Collection) (Object) shortDelays, longDelays);
                } else {
                    delays = new ArrayList();
                    MutableCollections.addAll(delays, shortDelays);
                    MutableCollections.addAll(delays, longDelays);
                }
                int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(delays, 10));
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity2 >= 16 ? capacity2 : 16);
                for (Number number : (ArrayList<Number>) delays) {
                    int intValue = number.intValue();
                    String valueOf2 = String.valueOf(intValue);
                    Context context7 = BaseApplication.instance;
                    if (context7 == null) {
                        context7 = null;
                    }
                    // Each key is the number as text and each label is the number, a space and a
                    // unit label, for example "15" to "15 " followed by that label.
                    linkedHashMap2.put(valueOf2, intValue + " " + context7.getString(2131952492));
                }
                return linkedHashMap2;
            case 20:
                Context context8 = BaseApplication.instance;
                if (context8 == null) {
                    context8 = null;
                }
                return context8.getString(2131952655);
            case 21:
                MenuContext menuContext12 = (MenuContext) obj;
                boolean flagF = AppFlags.flagF;
                // True only when AppFlags.flagF is set, the context is neither in dealer mode nor
                // enabled, and isFlagFour is false.
                return Boolean.valueOf(flagF && !menuContext12.isDealerMode && !menuContext12.isEnabled && !FeatureFlags.isFlagFour());
            case 22:
                Context context9 = BaseApplication.instance;
                if (context9 == null) {
                    context9 = null;
                }
                return context9.getString(2131952339);
            case 23:
                Context context10 = BaseApplication.instance;
                if (context10 == null) {
                    context10 = null;
                }
                return context10.getString(2131951655);
            case 24:
                // True when the context is not enabled.
                return Boolean.valueOf(!((MenuContext) obj).isEnabled);
            case 25:
                Context context12 = BaseApplication.instance;
                if (context12 == null) {
                    context12 = null;
                }
                return context12.getString(2131952083);
            case 26:
                // Runs only while the listFoldCounter preference is false. Then each group listed
                // from fetchTask whose category has a folder gets that folder cleared, and
                // triggerGuideRefresh runs once per cleared group, so when no folders are set
                // nothing is refreshed.
                if (!PrefKeys.listFoldCounter.getBoolean()) {
                    for (ChannelGroup channelGroup : (List<ChannelGroup>) ChannelRepository2.listGroups(Dispatcher.fetchTask, false, true, false, 5)) {
                        ChannelRepository channelRepository = Dispatcher.updateTask;
                        JsonEntry category = channelRepository.getCategory(channelGroup);
                        // A category without a folder is turned to null so the block below skips
                        // it.
                        if (!(category.folder != null)) {
                            category = null;
                        }
                        if (category != null) {
                            category.folder = null;
                            channelRepository.triggerGuideRefresh();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 27:
                Context context13 = BaseApplication.instance;
                if (context13 == null) {
                    context13 = null;
                }
                String string4 = context13.getString(2131951889);
                Context context14 = BaseApplication.instance;
                if (context14 == null) {
                    context14 = null;
                }
                return string4 + " (" + context14.getString(2131952112) + ")";
            case 28:
                // Offsets run from -720 to 720 in steps of 30, 49 entries, each keyed by the
                // offset as text.
                IntProgression offsets = RangesKt.step(new IntRange(-720, 720), 30);
                int capacity3 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(offsets, 10));
                LinkedHashMap linkedHashMap3 = new LinkedHashMap(capacity3 >= 16 ? capacity3 : 16);
                Iterator it5 = offsets.iterator();
                while (((IntProgressionIterator) it5).hasNext()) {
                    int offset = ((IntIterator) it5).nextInt();
                    String valueOf3 = String.valueOf(offset);
                    String label;
                    // A negative offset is made positive before formatting and gets "- " in front;
                    // for example -90 passes 90000 to formatGmtMinuteSecond. Multiplying by a long
                    // keeps the product in long range.
                    if (Integer.MIN_VALUE <= offset && offset < 0) {
                        label = "- " + DateUtils.formatGmtMinuteSecond(offset * -1000L);
                    } else if (offset == 0) {
                        Context context15 = BaseApplication.instance;
                        if (context15 == null) {
                            context15 = null;
                        }
                        label = context15.getString(2131952335);
                    } else {
                        // A positive offset gets "+ " in front; for example 30 passes 30000 to
                        // formatGmtMinuteSecond.
                        label = "+ " + DateUtils.formatGmtMinuteSecond(offset * 1000L);
                    }
                    linkedHashMap3.put(valueOf3, label);
                }
                return linkedHashMap3;
            default:
                Context context16 = BaseApplication.instance;
                if (context16 == null) {
                    context16 = null;
                }
                return "⌂ ".concat(context16.getString(2131951791));
        }
    }
}
