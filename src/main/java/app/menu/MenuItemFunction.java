/*
 * Serves as a bank of menu item callbacks. Each instance is fixed to one branch by the index given
 * at construction, and invoke runs only that branch. A branch may return a visibility flag, a
 * title, a fixed integer, an IconRes, an option map from stored value to label, or Unit after an
 * action. Every branch casts its argument to MenuContext, so callers must pass one. Label branches
 * read resources from BaseApplication.instance at call time, so that field must be set before they
 * run. Several action branches copy preferences into static fields that other classes read.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.channel.actions.DateUtils;
import app.channel.actions.FeatureFlags;
import app.channel.actions.SortUtil;
import app.channel.actions.UiUtils;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.ChannelGroup;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.StringsKt;
import collections.IntCursor;
import app.core.AppGlobals;
import app.icons.IconRes;
import kotlin.ranges.RangesKt;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

/**
 * The Function1 is raw, so invoke takes and returns Object, and a caller knows the result type
 * only from the index it built the instance with.
 */
public final class MenuItemFunction implements Function1 {
    /**
     * Chooses the branch of invoke: 0 through 28 each have their own case, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int index;

    public MenuItemFunction(int i) {
        index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Scratch string shared by two branches: case 4 uses it for each option label and case 22
        // for the suffix it appends. Nothing in it outlives one call.
        String concat;
        switch (this.index) {
            case 0:
                MenuContext it = (MenuContext) obj;
                // Because of the short circuit, the RunAtBoot preference is read only when the
                // build reports boot support, and the item shows only when both are true.
                return Boolean.valueOf(BuildConfig.bootSupported && Settings2.RunAtBoot.getBoolean(true));
            case 1:
                MenuContext it2 = (MenuContext) obj;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                // Labels come from the application-wide context's resources rather than from the
                // MenuContext argument, and the other string branches below follow the same
                // pattern.
                return context.getString(2131952563);
            case 2:
                MenuContext it3 = (MenuContext) obj;
                // Runs the action with the activity held by the MenuContext and returns Unit, as
                // the other action branches do.
                BootPermissionHelper.requestBootPermissions(it3.activity);
                return Unit.INSTANCE;
            case 3:
                MenuContext it4 = (MenuContext) obj;
                return new IconRes(33);
            case 4:
                MenuContext it5 = (MenuContext) obj;
                // Offsets from -720 to 720 in steps of 30, labelled as signed durations
                IntProgression step = RangesKt.step(new IntRange(-720, 720), 30);
                // An IntProgression is not a Collection, so collectionSizeOrDefault returns its
                // default of 10, and mapCapacity(10) gives 14. The capacity is then raised to the
                // floor of 16, and the map grows as its 49 entries (-720 to 720 by 30) go in.
                int asInt = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(step, 10));
                LinkedHashMap result = new LinkedHashMap(asInt < 16 ? 16 : asInt);
                Iterator it6 = step.iterator();
                while (((IntProgressionIterator) it6).hasNext()) {
                    // For example, m = -90 gives the key "-90" and the label "- " followed by
                    // formatGmtMinuteSecond(90000). The sign is flipped so the formatter always
                    // gets a positive millisecond count.
                    int m = ((IntProgressionIterator) it6).next();
                    String valueOf = String.valueOf(m);
                    // The lower bound holds for any int, so in effect this branch takes every
                    // negative offset.
                    if (Integer.MIN_VALUE <= m && m < 0) {
                        concat = ("- " + DateUtils.formatGmtMinuteSecond(((long) m) * -1000));
                    } else if (m == 0) {
                        Context context2 = BaseApplication.instance;
                        if (context2 == null) {
                            context2 = null;
                        }
                        concat = context2.getString(2131952335);
                    } else {
                        concat = ("+ " + DateUtils.formatGmtMinuteSecond(((long) m) * 1000));
                    }
                    // LinkedHashMap keeps insertion order, so the options run from "-720" up to
                    // "720" just as the progression produced them.
                    result.put(valueOf, concat);
                }
                return result;
            case 5:
                MenuContext it7 = (MenuContext) obj;
                UiUtils uiUtils = UiUtils.INSTANCE;
                Activity activity = it7.activity;
                Context context3 = BaseApplication.instance;
                UiUtils.showMessageSafely(activity, (context3 != null ? context3 : null).getString(2131952065), null);
                return Unit.INSTANCE;
            case 6:
                MenuContext it8 = (MenuContext) obj;
                // Gives false at once in dealer mode or when isEnabled is set. Otherwise the item
                // shows if listFoldCounter is set, or, failing that, if any group name contains a
                // separator character.
                if (it8.isDealerMode || it8.isEnabled) {
                    return false;
                }
                if (PrefKeys.listFoldCounter.isSet()) {
                    return true;
                }
                List<ChannelGroup> queryGroups = ChannelRepository2.queryGroups(Dispatcher.fetchTask, false, true, false, 5);
                if (!queryGroups.isEmpty()) {
                    Iterator it9 = queryGroups.iterator();
                    while (it9.hasNext()) {
                        ChannelGroup group = (ChannelGroup) it9.next();
                        // Any one of '|', '[' or ':' is enough. For example, a group named "News |
                        // HD" makes this return true at once, while a list with only plain names,
                        // or no groups at all, ends in false.
                        if (StringsKt.contains(group.name, '|', false) || StringsKt.contains(group.name, '[', false) || StringsKt.contains(group.name, ':', false)) {
                            return true;
                        }
                    }
                }
                return false;
            case 7:
                MenuContext it10 = (MenuContext) obj;
                Lazy appGlobals = AppGlobals.mainHandler;
                // The stored value is in minutes and is multiplied by 60000 to get milliseconds.
                // For example, 30 minutes becomes 1,800,000.
                AppGlobals.timeShiftVisualMs = (int) Settings2.TimeShiftFromUtcMinVisual.getLong(true) * 60000L;
                return Unit.INSTANCE;
            case 8:
                MenuContext it11 = (MenuContext) obj;
                return 2387;
            case 9:
                MenuContext it12 = (MenuContext) obj;
                Lazy appGlobals2 = AppGlobals.mainHandler;
                // Converts minutes to milliseconds in the same way; for example, -60 becomes
                // -3,600,000.
                AppGlobals.timeOffset = (int) Settings2.TimeShiftFromUtcMin.getLong(true) * 60000L;
                // The same offset is copied into two more static fields so that they all hold the
                // same value after each run.
                app.net.SplashDiagnostics.clockOffset = AppGlobals.timeOffset;
                app.core.AppCore.clockOffset = AppGlobals.timeOffset;
                return Unit.INSTANCE;
            case 10:
                MenuContext it13 = (MenuContext) obj;
                // The item is shown only on API level 26 (Android 8.0) and above.
                return Boolean.valueOf(Build.VERSION.SDK_INT >= 26);
            case 11:
                MenuContext it14 = (MenuContext) obj;
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                return context4.getString(2131951881);
            case 12:
                MenuContext it15 = (MenuContext) obj;
                return 634;
            case 13:
                MenuContext it16 = (MenuContext) obj;
                Pair[] pairArr = new Pair[3];
                Context context6 = BaseApplication.instance;
                if (context6 == null) {
                    context6 = null;
                }
                pairArr[0] = new Pair("-1", context6.getString(2131952421));
                Context context7 = BaseApplication.instance;
                if (context7 == null) {
                    context7 = null;
                }
                pairArr[1] = new Pair("0", context7.getString(2131952417));
                Context context8 = BaseApplication.instance;
                if (context8 == null) {
                    context8 = null;
                }
                pairArr[2] = new Pair("1", context8.getString(2131952422));
                // The keys "-1", "0" and "1" are the option values and the localized strings are
                // their labels. mapOf keeps the pairs in the order given.
                return MapsKt.mapOf(pairArr);
            case 14:
                MenuContext it17 = (MenuContext) obj;
                return 1621;
            case 15:
                MenuContext it18 = (MenuContext) obj;
                Context context9 = BaseApplication.instance;
                if (context9 == null) {
                    context9 = null;
                }
                return context9.getString(2131952642);
            case 16:
                MenuContext it19 = (MenuContext) obj;
                Context context10 = BaseApplication.instance;
                if (context10 == null) {
                    context10 = null;
                }
                // Appends a single ellipsis character to the label.
                return context10.getString(2131951821).concat("\u2026");
            case 17:
                MenuContext it20 = (MenuContext) obj;
                Context context11 = BaseApplication.instance;
                if (context11 == null) {
                    context11 = null;
                }
                return context11.getString(2131952507);
            case 18:
                MenuContext it21 = (MenuContext) obj;
                return new IconRes(3);
            case 19:
                MenuContext it22 = (MenuContext) obj;
                Context context12 = BaseApplication.instance;
                if (context12 == null) {
                    context12 = null;
                }
                String title = context12.getString(2131952507);
                Context context13 = BaseApplication.instance;
                if (context13 == null) {
                    context13 = null;
                }
                // Builds a title of the form "<title> (<qualifier>)" from two resource strings.
                return title + " (" + context13.getString(2131952669) + ")";
            case 20:
                MenuContext it23 = (MenuContext) obj;
                Context context14 = BaseApplication.instance;
                if (context14 == null) {
                    context14 = null;
                }
                Pair[] pairArr2 = new Pair[2];
                pairArr2[0] = new Pair("prov", context14.getString(2131952511));
                Context context15 = BaseApplication.instance;
                if (context15 == null) {
                    context15 = null;
                }
                pairArr2[1] = new Pair("name", context15.getString(2131952509));
                return MapsKt.mapOf(pairArr2);
            case 21:
                MenuContext it24 = (MenuContext) obj;
                // The setting is read as a long and narrowed to int; any value of 0 or more shows
                // the item, and a negative one such as -1 hides it.
                return Boolean.valueOf(((int) Settings2.Favorite.getLong(true)) >= 0);
            case 22:
                MenuContext it25 = (MenuContext) obj;
                // The suffix is worked out once. Only the four "sbs" entries get it, and it is
                // empty unless FeatureFlags.isFlagFour() is true.
                if (FeatureFlags.isFlagFour()) {
                    Context context16 = BaseApplication.instance;
                    if (context16 == null) {
                        context16 = null;
                    }
                    concat = " (" + context16.getString(2131952342) + ")";
                } else {
                    concat = "";
                }
                Pair[] pairArr3 = new Pair[11];
                Context context18 = BaseApplication.instance;
                if (context18 == null) {
                    context18 = null;
                }
                pairArr3[0] = new Pair("list", context18.getString(2131952505));
                Context context19 = BaseApplication.instance;
                if (context19 == null) {
                    context19 = null;
                }
                pairArr3[1] = new Pair("list_s", context19.getString(2131951954));
                Context context20 = BaseApplication.instance;
                if (context20 == null) {
                    context20 = null;
                }
                // Reuses the "list_s" label with " 2" appended.
                pairArr3[2] = new Pair("list_s2", context20.getString(2131951954).concat(" 2"));
                Context context21 = BaseApplication.instance;
                if (context21 == null) {
                    context21 = null;
                }
                pairArr3[3] = new Pair("card_l", context21.getString(2131952118));
                Context context22 = BaseApplication.instance;
                if (context22 == null) {
                    context22 = null;
                }
                pairArr3[4] = new Pair("card_s", context22.getString(2131952583));
                Context context23 = BaseApplication.instance;
                if (context23 == null) {
                    context23 = null;
                }
                pairArr3[5] = new Pair("card_xs", context23.getString(2131952619));
                Context context24 = BaseApplication.instance;
                if (context24 == null) {
                    context24 = null;
                }
                pairArr3[6] = new Pair("cards_xxs", context24.getString(2131952671));
                Context context25 = BaseApplication.instance;
                if (context25 == null) {
                    context25 = null;
                }
                pairArr3[7] = new Pair("sbs", "" + context25.getString(2131952163) + concat);
                Context context26 = BaseApplication.instance;
                if (context26 == null) {
                    context26 = null;
                }
                String sbsTitle = context26.getString(2131952163);
                Context context27 = BaseApplication.instance;
                if (context27 == null) {
                    context27 = null;
                }
                // Each "sbs" variant pairs the shared sbs title with its own parenthesised
                // qualifier and then the flag suffix. For example: "<sbs> (<qualifier>)" with
                // nothing after it when the flag is off.
                pairArr3[8] = new Pair("sbs_s", sbsTitle + " (" + context27.getString(2131952077) + ")" + concat);
                Context context28 = BaseApplication.instance;
                if (context28 == null) {
                    context28 = null;
                }
                String sbsTitle2 = context28.getString(2131952163);
                Context context29 = BaseApplication.instance;
                if (context29 == null) {
                    context29 = null;
                }
                pairArr3[9] = new Pair("sbs_l", sbsTitle2 + " (" + context29.getString(2131952076) + ")" + concat);
                Context context30 = BaseApplication.instance;
                if (context30 == null) {
                    context30 = null;
                }
                String sbsTitle3 = context30.getString(2131952163);
                Context context31 = BaseApplication.instance;
                if (context31 == null) {
                    context31 = null;
                }
                pairArr3[10] = new Pair("sbs_h", sbsTitle3 + " (" + context31.getString(2131952075) + ")" + concat);
                // Returns all eleven layout keys in the order they were set above.
                return MapsKt.mapOf(pairArr3);
            case 23:
                MenuContext it26 = (MenuContext) obj;
                Context context32 = BaseApplication.instance;
                if (context32 == null) {
                    context32 = null;
                }
                return context32.getString(2131951656);
            case 24:
                MenuContext it27 = (MenuContext) obj;
                // Copies the preference into a static field on SortUtil, which the start also
                // loads; the field follows the preference each time this callback runs
                // again.
                SortUtil.reorderAllCats = Settings2.ReorderAllCats.getBoolean(true);
                return Unit.INSTANCE;
            case 25:
                MenuContext it28 = (MenuContext) obj;
                return 408;
            case 26:
                MenuContext it29 = (MenuContext) obj;
                Context context33 = BaseApplication.instance;
                if (context33 == null) {
                    context33 = null;
                }
                return context33.getString(2131952498);
            case 27:
                MenuContext it30 = (MenuContext) obj;
                Context context34 = BaseApplication.instance;
                if (context34 == null) {
                    context34 = null;
                }
                return context34.getString(2131951883);
            case 28:
                MenuContext it31 = (MenuContext) obj;
                return 927;
            default:
                MenuContext it32 = (MenuContext) obj;
                Context context35 = BaseApplication.instance;
                if (context35 == null) {
                    context35 = null;
                }
                // Any index outside 0 to 28 ends here and returns this label.
                return context35.getString(2131951873);
        }
    }
}
