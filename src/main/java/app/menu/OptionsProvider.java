/*
 * Supplies the values behind menu entries through one Function1 whose branch is fixed by the kind
 * passed to the constructor. invoke switches on kind and returns, depending on the branch, a
 * localized string, a bare integer, an IconRes, an ordered map from option keys to display labels,
 * a Boolean, or Unit after a side effect on settings and Dispatcher. Only kinds 8, 28 and the
 * default read the argument, casting it to MenuContext; the rest ignore it. Because the result
 * type differs per kind, each caller must handle the result according to the kind it built.
 */
package app.menu;

import android.content.Context;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import app.builders.ListHelper;
import app.builders.StringHelper;
import app.channel.actions.DateUtils;
import app.channel.actions.UiUtils;
import app.collections.Capacities;
import app.epg.AppStartup;
import app.epg.Dispatcher;
import app.epg.EpgLoader;
import app.icons.IconRes;
import app.nullvalue.Collections2;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

public final class OptionsProvider implements Function1 {
    /**
     * Set once at construction and never changed; 0 through 28 select a dedicated case, and any
     * other value reaches the default status text.
     */
    public final int kind;

    public OptionsProvider(int i2) {
        this.kind = i2;
    }

    /**
     * The return type is Object because each kind yields a different type; obj must be a
     * MenuContext for kinds 8 and 28, and for the default when it formats cached settings.
     */
    @Override
    public final Object invoke(Object obj) {
        // Assigned only in the default branch, on each of its three paths.
        String string;
        switch (this.kind) {
            // Every string case reads its resource through the static BaseApplication.instance, so
            // that field must be set before invoke runs.
            case 0:
                Context context = BaseApplication.instance;
                return (context == null ? null : context).getString(2131951807);

            case 1:
                return 283;

            case 2:
                return 1076;

            case 3:
                Context context2 = BaseApplication.instance;
                return (context2 == null ? null : context2).getString(2131952224);

            // Three choices keyed "-1", "0" and "1"; mapOf with several pairs keeps insertion
            // order, so they are listed in that order.
            case 4: {
                Context labelContext = BaseApplication.instance;
                String labelMinusOne = (labelContext == null ? null : labelContext).getString(2131952335);
                Pair pairMinusOne = new Pair<>("-1", labelMinusOne);
                Context labelContext2 = BaseApplication.instance;
                String labelZero = (labelContext2 == null ? null : labelContext2).getString(2131951677);
                Pair pairZero = new Pair<>("0", labelZero);
                Context labelContext3 = BaseApplication.instance;
                String labelOne = (labelContext3 == null ? null : labelContext3).getString(2131952672);
                return MapsKt.mapOf(pairMinusOne, pairZero, new Pair<>("1", labelOne));
            }

            case 5:
                Context context3 = BaseApplication.instance;
                return (context3 == null ? null : context3).getString(2131952377);

            // Kinds 6, 20 and 23 each wrap a fixed integer in a new IconRes on every call.
            case 6:
                return new IconRes(72);

            // Copies the DealerMode setting, read with getBoolean(true), into the static
            // Dispatcher.started and returns Unit, so the result carries no value.
            case 7:
                boolean wasStarted = Dispatcher.started;
                Dispatcher.started = Settings2.DealerMode.getBoolean(true);
                return Unit.INSTANCE;

            case 8:
                Settings2 dealerCode = Settings2.DealerCode;
                String code = dealerCode.getString(true);
                // A code is kept only if it is non-null, exactly four characters long and passes
                // Collections2.isNumeric; for example "123" fails on length and "12a4" on
                // isNumeric. Otherwise the stored code is reset to its default and a message is
                // shown on the MenuContext activity.
                if (code == null || code.length() != 4 || !Collections2.isNumeric(code)) {
                    Settings2.PrefsWriter.set(Settings2.prefsWriter, dealerCode, dealerCode.getDefault());
                    UiUtils.showMessageSafely(((MenuContext) obj).activity, "Code invalid, cleared", null);
                }
                return Unit.INSTANCE;

            case 9:
                // The label gets a single ellipsis character appended, as the session text in the
                // default branch does.
                Context context4 = BaseApplication.instance;
                return (context4 == null ? null : context4).getString(2131951892) + "…";

            case 10:
                return 244;

            case 11:
                return 582;

            case 12:
                Context context5 = BaseApplication.instance;
                return (context5 == null ? null : context5).getString(2131951868);

            case 13: {
                // IntRange includes both ends, so this yields 22 entries with keys "-1" through
                // "20", and the LinkedHashMap keeps them in that order.
                IntProgression progression = new IntRange(-1, 20);
                int capacity = Capacities.mapCapacity(CollectionsKt.collectionSizeOrDefault(progression, 10));
                // The capacity passed is never below 16, whatever mapCapacity returns for a small
                // count; the same rule is repeated in each map-building case.
                Map map = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                Iterator iterator = progression.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    int value = ((IntIterator) iterator).nextInt();
                    Pair pair;
                    // Only -1 and 0 get localized labels; every other value is labelled with its
                    // own number, so 7 becomes key "7" with label "7".
                    if (value != -1) {
                        if (value != 0) {
                            String key = String.valueOf(value);
                            String label = String.valueOf(value);
                            pair = new Pair<>(key, label);
                        } else {
                            Context itemContext = BaseApplication.instance;
                            String label = (itemContext == null ? null : itemContext).getString(2131952335);
                            pair = new Pair<>("0", label);
                        }
                    } else {
                        Context itemContext = BaseApplication.instance;
                        String label = (itemContext == null ? null : itemContext).getString(2131951677);
                        pair = new Pair<>("-1", label);
                    }
                    map.put(pair.getFirst(), pair.getSecond());
                }
                return map;
            }

            case 14:
                return 1195;

            case 15: {
                // Plain numeric choices "0" through "20", 21 entries, each label equal to its key.
                IntProgression progression = new IntRange(0, 20);
                int capacity = Capacities.mapCapacity(CollectionsKt.collectionSizeOrDefault(progression, 10));
                Map map = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                Iterator iterator = progression.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    int value = ((IntIterator) iterator).nextInt();
                    map.put(String.valueOf(value), String.valueOf(value));
                }
                return map;
            }

            case 16:
                Context context6 = BaseApplication.instance;
                return (context6 == null ? null : context6).getString(2131952336);

            case 17:
                Context context7 = BaseApplication.instance;
                return (context7 == null ? null : context7).getString(2131952486);

            case 18: {
                // Sixteen steps of 10 from 0 to 150; each key is the number and its label adds a
                // percent sign, so 30 gives key "30" with label "30%".
                Iterable iterable = ArraysKt.asList(new Integer[]{0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110,
                        120, 130, 140, 150});
                int capacity = Capacities.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Map map = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                for (Number number : (Iterable<Number>) iterable) {
                    int intValue = number.intValue();
                    map.put(String.valueOf(intValue), intValue + "%");
                }
                return map;
            }

            case 19:
                Context context8 = BaseApplication.instance;
                return (context8 == null ? null : context8).getString(2131951812);

            case 20:
                return new IconRes(68);

            case 21:
                Context context9 = BaseApplication.instance;
                return (context9 == null ? null : context9).getString(2131952217);

            case 22: {
                Context firstContext = BaseApplication.instance;
                // singletonMap puts "-1" first, and MapsKt.plus then appends the entries for 1 to
                // 21 after it; no key repeats, so the result has 22 entries in that order.
                Map map = Collections.singletonMap("-1", (firstContext == null ? null : firstContext).getString(2131951677));
                IntProgression progression = new IntRange(1, 21);
                int capacity = Capacities.mapCapacity(CollectionsKt.collectionSizeOrDefault(progression, 10));
                Map valueMap = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                Iterator iterator = progression.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    int value = ((IntIterator) iterator).nextInt();
                    String key = String.valueOf(value);
                    Context itemContext = BaseApplication.instance;
                    // Each label is the number, a space and one shared localized suffix.
                    valueMap.put(key, value + " " + (itemContext == null ? null : itemContext).getString(2131951964));
                }
                return MapsKt.plus(map, valueMap);
            }

            case 23:
                return new IconRes(56);

            case 24:
                Context context10 = BaseApplication.instance;
                return (context10 == null ? null : context10).getString(2131951931);

            case 25:
                return 440;

            case 26: {
                IntProgression progression = new IntRange(1, 22);
                int capacity = Capacities.mapCapacity(CollectionsKt.collectionSizeOrDefault(progression, 10));
                Map map = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                Iterator iterator = progression.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    int value = ((IntIterator) iterator).nextInt();
                    String key = String.valueOf(value);
                    Context itemContext = BaseApplication.instance;
                    map.put(key, value + " " + (itemContext == null ? null : itemContext).getString(2131952102));
                }
                // A second group follows: the multipliers 1 to 7 give keys 24 to 168, labelled
                // with the multiplier and a different resource suffix, so 3 gives key "72". All
                // these keys exceed 22, so plus appends them after the 22 entries of the first
                // group without replacing any, for 29 entries.
                IntProgression multiples = new IntRange(1, 7);
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(multiples, 10));
                Iterator multiplesIterator = multiples.iterator();
                while (((IntProgressionIterator) multiplesIterator).hasNext()) {
                    int value = ((IntIterator) multiplesIterator).nextInt();
                    // keys are the value multiplied by 24
                    String key = String.valueOf(value * 24);
                    Context itemContext = BaseApplication.instance;
                    ListHelper.addPair(key, StringHelper.concat(value, " ",
                            (itemContext == null ? null : itemContext).getString(2131951964)), list);
                }
                return MapsKt.plus(map, list);
            }

            case 27:
                return 1264;

            case 28:
                // Returns the inverse of MenuContext.enabled, boxed as a Boolean.
                return !((MenuContext) obj).enabled;

            default:
                // With an active session the text is only a localized label plus an ellipsis;
                // otherwise it describes the settings from EpgLoader.loadCacheSettings, or is
                // empty when that returns null.
                if (AppState.session.getActive() != null) {
                    Context context11 = BaseApplication.instance;
                    string = (context11 == null ? null : context11).getString(2131952164) + "…";
                } else {
                    EpgLoader.CacheSettings cacheSettingsLoadCacheSettings = EpgLoader.loadCacheSettings();
                    if (cacheSettingsLoadCacheSettings == null) {
                        string = "";
                    } else {
                        Context context12 = BaseApplication.instance;
                        String string2 = (context12 == null ? null : context12).getString(2131952119);
                        String stringFormatElapsed = DateUtils.formatElapsed(cacheSettingsLoadCacheSettings.cacheTtlMs, ((MenuContext) obj).activity.getResources());
                        String stringFormatYearMonthDay = DateUtils.formatYearMonthDay(cacheSettingsLoadCacheSettings.cacheTtlMs);
                        String stringFormatHourMinute = DateUtils.formatHourMinute(cacheSettingsLoadCacheSettings.cacheTtlMs, DateUtils.use12Hour);
                        int cacheHours = cacheSettingsLoadCacheSettings.cacheHours;
                        Context context13 = BaseApplication.instance;
                        // Builds a multi-line text: a heading, cacheTtlMs formatted as elapsed
                        // time, its date and time, then cacheHours with a unit label and cacheDays
                        // divided by 1000 with a K suffix; the integer division drops the
                        // remainder, so 12345 shows as "12K".
                        string = string2 + "\n" + stringFormatElapsed + "\n" + stringFormatYearMonthDay + "  " + stringFormatHourMinute + " (" + cacheHours + " " + (context13 == null ? null : context13).getString(2131952492) + ", " + (cacheSettingsLoadCacheSettings.cacheDays / 1000) + "K)";
                        long jReadLongPref = AppStartup.readLongPref(Dispatcher.initTask, "114");
                        long jX = StringUtils.toMillis(5) + cacheSettingsLoadCacheSettings.cacheTtlMs;
                        // The extra line is added only when the long preference "114" read from
                        // Dispatcher.initTask is strictly greater than cacheTtlMs plus
                        // StringUtils.toMillis(5); an equal value adds nothing.
                        if (jReadLongPref > jX) {
                            Context context14 = BaseApplication.instance;
                            string = string + "\n" + (context14 == null ? null : context14).getString(2131952337) + ": " + DateUtils.formatHourMinute(jReadLongPref, DateUtils.use12Hour);
                        }
                    }
                }
                return string;
        }
    }
}
