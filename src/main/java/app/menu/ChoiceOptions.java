/*
 * Supplies the value of one menu option attribute per kind, chosen at construction and produced
 * when invoked with a MenuContext. Depending on kind the result is a localized string, an Integer,
 * an IconRes, a Boolean or an ordered map from stored option keys to display labels. The map cases
 * start from one or two fixed entries and then append generated entries built from integer lists,
 * each label being the count followed by a unit string. Kinds outside 0 to 28 fall through to the
 * default string.
 */
package app.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import helpers.OutlineHelper;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import app.upnp.StringUtils;

public final class ChoiceOptions implements Function1 {
    /**
     * Selects the branch of invoke and is fixed for the life of the object, so an instance always
     * takes the same branch.
     */
    public final int kind;

    public ChoiceOptions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 20 sets this; every other branch returns without reading it.
        boolean enabled = false;
        // every option is evaluated against the menu context
        MenuContext menuContext = (MenuContext) obj;
        // The cast runs before the switch, so an argument that is not a MenuContext throws even
        // for kinds that ignore the context; only kind 6 reads it.
        switch (this.kind) {
            case 0: {
                // Kind 0 puts the "-1" entry first and then one entry per listed count; with 15
                // counts the map holds 16 entries.
                Map map = Collections.singletonMap("-1", BaseApplication.instance.getString(2131952332));
                Iterable values = ArraysKt.asList(new Integer[]{2, 3, 4, 5, 6, 8, 10, 12, 15, 20, 25, 30, 40, 50, 60});
                // The list is presized to the number of counts; collectionSizeOrDefault falls back
                // to 10 only for iterables that are not collections.
                ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
                for (Number number : (Iterable<Number>) values) {
                    int intValue = number.intValue();
                    String valueOf = String.valueOf(intValue);
                    // Key and count are the same number here, so 15 yields key "15" with the label
                    // "15 " followed by the unit string.
                    OutlineHelper.addPair(valueOf, intValue + " " + BaseApplication.instance.getString(2131952492), options);
                }
                // MapsKt.plus copies into an insertion-ordered map, so the "-1" entry stays first
                // and generated entries follow in list order; a repeated key would replace the
                // earlier label.
                return MapsKt.plus(map, options);
            }
            case 1:
                return 1103;
            case 2:
                return BaseApplication.instance.getString(2131951827);
            case 3:
                return 2185;
            case 4:
                return 1307;
            case 5:
                return 1111;
            case 6:
                return menuContext.isLocked;
            case 7:
                return BaseApplication.instance.getString(R.string.bystro);
            case 8:
                return BaseApplication.instance.getString(2131952473);
            case 9: {
                // Kind 9 merges four groups in order: the "-1" and "0" entries, then counts keyed
                // as they are, counts multiplied by 60 and counts multiplied by 3600, each group
                // with its own unit label.
                Pair first = new Pair<>("-1", BaseApplication.instance.getString(2131952335));
                Map map = MapsKt.mapOf(first, new Pair<>("0", BaseApplication.instance.getString(2131951713)));
                Iterable shortValues = ArraysKt.asList(new Integer[]{10, 20, 30, 40, 50});
                ArrayList shortOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shortValues, 10));
                for (Number number : (Iterable<Number>) shortValues) {
                    int intValue = number.intValue();
                    String valueOf = String.valueOf(intValue);
                    OutlineHelper.addPair(valueOf, intValue + " " + BaseApplication.instance.getString(2131952492), shortOptions);
                }
                Map withShort = MapsKt.plus(map, shortOptions);
                Iterable mediumValues = ArraysKt.asList(new Integer[]{1, 2, 3, 4, 5, 10, 15, 20, 25, 30, 40, 50});
                ArrayList mediumOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediumValues, 10));
                for (Number number : (Iterable<Number>) mediumValues) {
                    int intValue = number.intValue();
                    // Keys are scaled by 60, so count 5 becomes key "300"; the resulting keys 60
                    // to 3000 stay clear of the first group's 10 to 50.
                    String valueOf = String.valueOf(intValue * 60);
                    OutlineHelper.addPair(valueOf, intValue + " " + BaseApplication.instance.getString(2131952243), mediumOptions);
                }
                Map withMedium = MapsKt.plus(withShort, mediumOptions);
                Iterable longValues = ArraysKt.asList(new Integer[]{1, 2, 3});
                ArrayList longOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(longValues, 10));
                for (Number number : (Iterable<Number>) longValues) {
                    int intValue = number.intValue();
                    // Multiplying by 3600 gives keys "3600", "7200" and "10800", above every
                    // earlier key, so nothing is overwritten and the map ends with 2 + 5 + 12 + 3
                    // = 22 entries.
                    String valueOf = String.valueOf(intValue * 3600);
                    OutlineHelper.addPair(valueOf, intValue + " " + BaseApplication.instance.getString(2131952102), longOptions);
                }
                return MapsKt.plus(withMedium, longOptions);
            }
            case 10:
                return BaseApplication.instance.getString(R.string.pin);
            case 11:
                return BaseApplication.instance.getString(2131952225);
            case 12:
                return BaseApplication.instance.getString(R.string.default_user_agent_value);
            case 13:
                return BaseApplication.instance.getString(R.string.refresh_app_data);
            case 14:
                return BaseApplication.instance.getString(2131951817);
            case 15:
                return new IconRes(39);
            case 16:
                return BaseApplication.instance.getString(2131951792);
            case 17: {
                String title = BaseApplication.instance.getString(2131952582);
                // Joins the two strings with a period and a space between them.
                return OutlineHelper.concat(title, ". ", BaseApplication.instance.getString(2131952528));
            }
            case 18: {
                // Kind 18 has one "-1" entry plus nine counts from 2 to 10, each keyed as the
                // count times 60, so 2 becomes "120" and 10 becomes "600".
                Map map = Collections.singletonMap("-1", BaseApplication.instance.getString(2131952335));
                Iterable values = ArraysKt.asList(new Integer[]{2, 3, 4, 5, 6, 7, 8, 9, 10});
                ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
                for (Number number : (Iterable<Number>) values) {
                    int intValue = number.intValue();
                    String valueOf = String.valueOf(intValue * 60);
                    OutlineHelper.addPair(valueOf, intValue + " " + BaseApplication.instance.getString(2131952102), options);
                }
                return MapsKt.plus(map, options);
            }
            case 19:
                return 212;
            case 20:
                // True only when the Codec setting reads exactly 3; any other value gives false.
                if (Settings2.Codec.intValue() == 3) {
                    enabled = true;
                }
                return Boolean.valueOf(enabled);
            case 21:
                return 1876;
            case 22:
                return BaseApplication.instance.getString(R.string.directories_internal);
            case 23:
                return 349;
            case 24: {
                String description = BaseApplication.instance.getString(R.string.epg_short_description);
                // Appends the second string in parentheses after the first.
                return description + " (" + BaseApplication.instance.getString(R.string.main_theme_description) + ")";
            }
            case 25:
                return new IconRes(95);
            case 26:
                // Lines are joined with newlines. filterNotNull drops the language line when
                // toDisplayString returns null, leaving only the title. A limit of -1 means no
                // truncation, so the "..." marker is never used.
                return CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{BaseApplication.instance.getString(R.string.developers_key_title)
                        .concat(" (IETF BCP 47 / ISO3)"), StringUtils.toDisplayString(Settings2.MediaLangSub.getString(true))}), "\n", "", "", -1, "...", null);
            case 27: {
                Map map = Collections.singletonMap("0", BaseApplication.instance.getString(2131952335));
                // Kind 27 starts with a "0" entry rather than "-1". Counts 10 to 90 keep their own
                // value as key, then 2 to 5 are multiplied by 60 to give "120" to "300", so the
                // seven and four generated keys never collide and the map has 12 entries.
                Iterable shortValues = ArraysKt.asList(new Integer[]{10, 20, 30, 40, 50, 60, 90});
                ArrayList shortOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shortValues, 10));
                for (Number number : (Iterable<Number>) shortValues) {
                    int intValue = number.intValue();
                    String valueOf = String.valueOf(intValue);
                    OutlineHelper.addPair(valueOf, intValue + " " + BaseApplication.instance.getString(2131952243), shortOptions);
                }
                Map withShort = MapsKt.plus(map, shortOptions);
                Iterable longValues = ArraysKt.asList(new Integer[]{2, 3, 4, 5});
                ArrayList longOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(longValues, 10));
                for (Number number : (Iterable<Number>) longValues) {
                    int intValue = number.intValue();
                    String valueOf = String.valueOf(intValue * 60);
                    OutlineHelper.addPair(valueOf, intValue + " " + BaseApplication.instance.getString(2131952102), longOptions);
                }
                return MapsKt.plus(withShort, longOptions);
            }
            case 28:
                return BaseApplication.instance.getString(R.string.set_code);
            default:
                // Reached by any kind other than 0 to 28, including negative ones.
                return BaseApplication.instance.getString(R.string.epg_provider);
        }
    }
}
