/*
 * One Function1 serves as many separate menu callbacks by switching on caseId inside invoke. Cases
 * 0 to 26 cast the argument to MenuContext and mostly return one of four things: a label read from
 * resources through BaseApplication.instance, an IconRes, a Boolean gate, or a map from choice
 * keys to display labels. A few cases instead change shared state (DateUtils.use12Hour, the
 * PrefKeys background values) or open a dialog, and return Unit. Any other caseId casts the
 * argument to ChannelMenuView.ItemState and encodes it as a short string. The nested MapsKt
 * helpers build the choice maps.
 */
package app.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.activity.ChannelMenuView;
import app.activity.Utils;
import app.channel.actions.DateUtils;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.dialog.TextInputDialog;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.CharsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

// Menu callbacks; caseId selects which one this instance implements.
public final class MenuLabelFunction implements Function1 {
    public final int caseId;

    /**
     * caseId is fixed at construction and read on every invoke; any value outside 0 to 26,
     * negative ones included, reaches the default branch, which expects an ItemState rather than a
     * MenuContext.
     */
    public MenuLabelFunction(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                // Cases 0 and 12 return equal icon codes, as do cases 2 and 4; every call builds a
                // new IconRes object.
                MenuContext actionContext = (MenuContext) obj;
                return new IconRes(34);
            case 1:
                MenuContext actionContext1 = (MenuContext) obj;
                // Acts only through its side effect: copies the TimeAmPm setting into the static
                // DateUtils.use12Hour flag, and the returned value is just Unit.
                DateUtils.use12Hour = Settings2.TimeAmPm.getBoolean(true);
                return Unit.INSTANCE;
            case 2:
                MenuContext actionContext2 = (MenuContext) obj;
                return new IconRes(73);
            case 3:
                MenuContext actionContext3 = (MenuContext) obj;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                return context.getString(2131952067);
            case 4:
                MenuContext actionContext4 = (MenuContext) obj;
                return new IconRes(73);
            case 5:
                MenuContext actionContext5 = (MenuContext) obj;
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                String string = context2.getString(2131952610);
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                // Joins two resource strings as "A, B…"; the trailing mark is the single ellipsis
                // character, not three dots.
                return string + ", " + context3.getString(2131951645) + "…";
            case 6:
                MenuContext actionContext6 = (MenuContext) obj;
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                return context4.getString(2131952518);
            case 7:
                // True only when the context's isLowLevel flag is false.
                return Boolean.valueOf(!((MenuContext) obj).isLowLevel);
            case 8:
                MenuContext actionContext8 = (MenuContext) obj;
                Context context5 = BaseApplication.instance;
                if (context5 == null) {
                    context5 = null;
                }
                return context5.getString(2131952567);
            case 9:
                MenuContext actionContext9 = (MenuContext) obj;
                Context context6 = BaseApplication.instance;
                if (context6 == null) {
                    context6 = null;
                }
                // Builds the choice map: "0" maps to a resource label, then "1" to "25" each map
                // to themselves. IntRange(1, 25) is inclusive, so the result has 26 entries in
                // that order. The 10 given to collectionSizeOrDefault is only the list's starting
                // capacity, because an IntRange is not a Collection.
                Map individual = Collections.singletonMap("0", context6.getString(2131952335));
                IntProgression until = new IntRange(1, 25);
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(until, 10));
                Iterator it = until.iterator();
                while (((IntProgressionIterator) it).hasNext()) {
                    int value = ((IntIterator) it).nextInt();
                    arrayList.add(new Pair(String.valueOf(value), String.valueOf(value)));
                }
                // putAll is the nested helper: singletonMap is read-only, so a new map holding
                // both parts is returned rather than written into.
                return MapsKt.putAll(individual, arrayList);
            case 10:
                // True only when the context reports isSupported false and
                // FeatureFlags.isEnabled() is also false; either one being true gives false.
                return Boolean.valueOf(!((MenuContext) obj).isSupported && !FeatureFlags.isEnabled());
            case 11:
                MenuContext actionContext11 = (MenuContext) obj;
                Context context7 = BaseApplication.instance;
                if (context7 == null) {
                    context7 = null;
                }
                return context7.getString(2131951891);
            case 12:
                MenuContext actionContext12 = (MenuContext) obj;
                return new IconRes(34);
            case 13:
                MenuContext actionContext13 = (MenuContext) obj;
                // Negates the ChildMode setting, so this returns false while child mode is on.
                Boolean bool = Settings2.ChildMode.getBoolean(true);
                return Boolean.valueOf(!bool.booleanValue());
            case 14:
                MenuContext actionContext14 = (MenuContext) obj;
                Context context8 = BaseApplication.instance;
                if (context8 == null) {
                    context8 = null;
                }
                return context8.getString(2131951888);
            case 15:
                MenuContext actionContext15 = (MenuContext) obj;
                Context context9 = BaseApplication.instance;
                if (context9 == null) {
                    context9 = null;
                }
                // Builds four preset entries keyed rnd, rnds, rndg and rndt. Each label is the
                // same resource string, a bracketed style list, a newline and the current theme's
                // title. A missing theme or a null title leaves the second line empty; with no
                // theme, for example, the rnds label ends in "[Solid]\n".
                String string2 = context9.getString(2131952464);
                Settings2.prefsWriter.getClass();
                ThemeStyle themeStyle = Settings2.currentTheme;
                String title;
                if (themeStyle == null || (title = themeStyle.title) == null) {
                    title = "";
                }
                String h = string2 + " [Solid, Glass, Transparent]\n" + title;
                Pair pair = new Pair<>("rnd", h);
                Context context10 = BaseApplication.instance;
                if (context10 == null) {
                    context10 = null;
                }
                String string3 = context10.getString(2131952464);
                ThemeStyle themeStyle2 = Settings2.currentTheme;
                String title2;
                if (themeStyle2 == null || (title2 = themeStyle2.title) == null) {
                    title2 = "";
                }
                String h2 = string3 + " [Solid]\n" + title2;
                Pair pair2 = new Pair<>("rnds", h2);
                Context context11 = BaseApplication.instance;
                if (context11 == null) {
                    context11 = null;
                }
                String string4 = context11.getString(2131952464);
                ThemeStyle themeStyle3 = Settings2.currentTheme;
                String title3;
                if (themeStyle3 == null || (title3 = themeStyle3.title) == null) {
                    title3 = "";
                }
                String h3 = string4 + " [Glass]\n" + title3;
                Pair pair3 = new Pair<>("rndg", h3);
                Context context12 = BaseApplication.instance;
                if (context12 == null) {
                    context12 = null;
                }
                String string5 = context12.getString(2131952464);
                ThemeStyle themeStyle4 = Settings2.currentTheme;
                String str = "";
                if (themeStyle4 != null) {
                    String title4 = themeStyle4.title;
                    if (title4 != null) {
                        str = title4;
                    }
                }
                Map presets = MapsKt.mapOf(pair, pair2, pair3, new Pair<>("rndt", string5 + " [Transparent]\n" + str));
                Iterable iterable = (Iterable) ThemeStyle.all.getValue();
                // Sizes the theme map for the theme count with a floor of 16, so a short list
                // still gets the usual default capacity; capacity only affects rehashing, not
                // content.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                // Each theme's key maps to its title; a repeated key keeps its first position but
                // takes the last title.
                for (ThemeStyle themeStyle5 : (Iterable<ThemeStyle>) iterable) {
                    linkedHashMap.put(themeStyle5.key, themeStyle5.title);
                }
                // Theme entries follow the four presets in order; a theme whose key equals a
                // preset key would replace that preset's label in place.
                return MapsKt.plus(presets, linkedHashMap);
            case 16:
                MenuContext actionContext16 = (MenuContext) obj;
                Context context13 = BaseApplication.instance;
                if (context13 == null) {
                    context13 = null;
                }
                return context13.getString(2131952615);
            case 17:
                MenuContext actionContext17 = (MenuContext) obj;
                Context context14 = BaseApplication.instance;
                if (context14 == null) {
                    context14 = null;
                }
                return context14.getString(2131952666);
            case 18:
                MenuContext actionContext18 = (MenuContext) obj;
                // Prefers a stored background URL; only when none is stored is one derived from
                // the uiBg index through Utils.backgroundUrl.
                String url = PrefKeys.uiBgUrl.getString();
                if (url == null) {
                    IntRange intRange = Utils.backgroundRange;
                    url = Utils.backgroundUrl(PrefKeys.uiBg.getInt());
                }
                return url;
            case 19:
                MenuContext actionContext19 = (MenuContext) obj;
                return Utils.defaultLabel;
            case 20:
                MenuContext actionContext20 = (MenuContext) obj;
                return new IconRes(36);
            case 21:
                MenuContext actionContext21 = (MenuContext) obj;
                Context context15 = BaseApplication.instance;
                if (context15 == null) {
                    context15 = null;
                }
                String string21 = context15.getString(2131952464);
                // Changes only the first character, title-cased in the default locale, and only
                // when it is lowercase, e.g. "colour" becomes "Colour". An empty string is
                // returned unchanged because the length check skips charAt(0); cases 23 and 24
                // repeat this step.
                if (string21.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char charAt = string21.charAt(0);
                    string21 = builder.append(Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault())
                            : String.valueOf(charAt)).append(string21.substring(1)).toString();
                }
                return string21;
            case 22:
                MenuContext actionContext22 = (MenuContext) obj;
                // Stores -99 as the background index and clears the URL; PlayerMenuFunction case
                // 13 reports true for exactly this value.
                PrefKeys.uiBg.set(-99);
                PrefKeys.uiBgUrl.set(null);
                UiUtils uiUtils = UiUtils.INSTANCE;
                // The background is redrawn only when the activity has a main screen; otherwise
                // only the two preferences change.
                MainFragment mainScreen = UiUtils.getMainScreen(actionContext22.activity);
                if (mainScreen != null) {
                    MainFragment.refreshBackground(mainScreen.backgroundView);
                }
                return Unit.INSTANCE;
            case 23:
                MenuContext actionContext23 = (MenuContext) obj;
                Context context16 = BaseApplication.instance;
                if (context16 == null) {
                    context16 = null;
                }
                String string23 = context16.getString(2131951702);
                if (string23.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char charAt = string23.charAt(0);
                    string23 = builder.append(Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault())
                            : String.valueOf(charAt)).append(string23.substring(1)).toString();
                }
                // Choice map: the empty key maps to the capitalised label, then "1" to "12" map to
                // the number, a space and a resource suffix. Key "3", for example, gives "3 "
                // followed by that suffix, for 13 entries in all.
                Map emptyEntry = Collections.singletonMap("", string23);
                IntProgression range23 = new IntRange(1, 12);
                ArrayList list23 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range23, 10));
                Iterator it23 = range23.iterator();
                while (((IntProgressionIterator) it23).hasNext()) {
                    int value23 = ((IntIterator) it23).nextInt();
                    String key23 = String.valueOf(value23);
                    // The suffix string is read again from resources on each of the twelve passes.
                    Context itemContext = BaseApplication.instance;
                    if (itemContext == null) {
                        itemContext = null;
                    }
                    list23.add(new Pair(key23, value23 + " " + itemContext.getString(2131952102)));
                }
                return MapsKt.putAll(emptyEntry, list23);
            case 24:
                MenuContext actionContext24 = (MenuContext) obj;
                Context context17 = BaseApplication.instance;
                if (context17 == null) {
                    context17 = null;
                }
                String string24 = context17.getString(2131952456);
                if (string24.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char charAt = string24.charAt(0);
                    string24 = builder.append(Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault())
                            : String.valueOf(charAt)).append(string24.substring(1)).toString();
                }
                return string24;
            case 25:
                MenuContext actionContext25 = (MenuContext) obj;
                Context context18 = BaseApplication.instance;
                if (context18 == null) {
                    context18 = null;
                }
                String string25 = context18.getString(2131952666);
                Context context19 = BaseApplication.instance;
                if (context19 == null) {
                    context19 = null;
                }
                // The title is the label string followed by a second resource string in
                // parentheses, shaped as "A (B)".
                TextInputDialog textInputDialog = new TextInputDialog(6,
                        string25 + " (" + context19.getString(2131952456) + ")", false);
                // Prefills the input with the stored background URL; the entered text goes to an
                // ActionCallback built with code 1 and this same context.
                TextInputDialog.setValue(textInputDialog, PrefKeys.uiBgUrl.getString(), null, 2);
                textInputDialog.show(actionContext25.activity, null, new ActionCallback(actionContext25, 1));
                return Unit.INSTANCE;
            case 26:
                MenuContext actionContext26 = (MenuContext) obj;
                return new IconRes(38);
            default:
                // Joined as key:visibility:order
                ChannelMenuView.ItemState itemState = (ChannelMenuView.ItemState) obj;
                Boolean visible = itemState.visible;
                // True gives "C", false gives "B" and null gives "?"; a null order also becomes
                // "?". For key news, visible false and order 3 the result is "news:B:3".
                String visibility = visible == null ? "?" : visible.equals(Boolean.TRUE) ? "C" : "B";
                Integer order = itemState.order;
                Object orderLabel = order != null ? order : "?";
                // A limit of -1 means no truncation, so the "..." marker is never used and all
                // three parts always appear.
                return CollectionsKt.joinToString(CollectionsKt.listOf(itemState.key, visibility, orderLabel), ":", "", "", -1, "...", null);
        }
    }

    /**
     * The map helpers this class calls, under kotlin's MapsKt name (this nested class is what MapsKt
     * names here). putAll is used for its value: it returns a new map with the pairs added to a copy
     * of the first (the bases are read-only maps from mapOf/plus), as kotlin's Map.plus(pairs) does.
     */
    static final class MapsKt {
        static Map putAll(Map map, Iterable pairs) {
            return kotlin.collections.MapsKt.plus(map, pairs);
        }

        /**
         * Entries of other overwrite same-key entries of map while map's keys keep their order at
         * the front; case 15 depends on this.
         */
        static Map plus(Map map, Map other) {
            return kotlin.collections.MapsKt.plus(map, other);
        }

        /**
         * Keeps the pairs in argument order; with a repeated key, the later pair's value wins.
         */
        static Map mapOf(Pair... pairs) {
            return kotlin.collections.MapsKt.mapOf(pairs);
        }

        /**
         * Gives a HashMap capacity large enough for expectedSize entries without resizing at the
         * default load factor; case 15 then raises it to at least 16.
         */
        static int mapCapacity(int expectedSize) {
            return kotlin.collections.MapsKt.mapCapacity(expectedSize);
        }
    }
}
