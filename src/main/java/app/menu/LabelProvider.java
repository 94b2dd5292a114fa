/*
 * Produces the value for one of many menu items, chosen by the kind number given at construction:
 * localized titles, fixed text, icon resources, the player action list, ordered option maps, a
 * visibility flag, or the side effect of clearing parental unlock times. The single argument is
 * read only by kinds that need the menu context and is ignored by the rest. Option maps are keyed
 * by the stored value written as a string and map to the text shown to the user.
 */
package app.menu;

import android.content.Context;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import app.epg.ParentalRestriction;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LabelProvider implements Function1 {
    /**
     * Picks the branch in invoke; any unlisted value, including negatives and anything above 28,
     * returns the seek-to-live title.
     */
    public final int kind;

    public LabelProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 3, 7 and 10 cast the argument to MenuContext and return its player
                // action list, so they must be given a context.
                return MenuBuilder.getPlayerActions((MenuContext) obj);
            case 1:
                // Kinds 1, 4, 6, 8 and 11 return the same icon resource; 12 and 13 share another,
                // and 18 uses a third.
                return new IconRes(47);
            case 2:
                Context context = BaseApplication.instance;
                return (context == null ? null : context).getString(R.string.aspect_ratio);
            case 3:
                return MenuBuilder.getPlayerActions((MenuContext) obj);
            case 4:
                return new IconRes(47);
            case 5:
                // Kinds 5 and 9 return fixed text that is not localized.
                return "🔉 VOL+";
            case 6:
                return new IconRes(47);
            case 7:
                return MenuBuilder.getPlayerActions((MenuContext) obj);
            case 8:
                return new IconRes(47);
            case 9:
                return "⌫ Backspace";
            case 10:
                return MenuBuilder.getPlayerActions((MenuContext) obj);
            case 11:
                return new IconRes(47);
            case 12:
                return new IconRes(40);
            case 13:
                return new IconRes(40);
            case 14:
                Context context2 = BaseApplication.instance;
                return (context2 == null ? null : context2).getString(R.string.theme_colors);
            case 15:
                // Minute choices first, then whole hours keyed by their length in minutes
                MenuContext state = (MenuContext) obj;
                Context context4 = null;
                // Fourteen minute counts from 1 to 150; each is keyed by the number itself, so 15
                // maps to key "15" with "15" plus the short minutes title.
                Integer[] numArr = new Integer[14];
                numArr[0] = 1;
                numArr[1] = 2;
                numArr[2] = 5;
                numArr[3] = 10;
                numArr[4] = 15;
                numArr[5] = 20;
                numArr[6] = 30;
                numArr[7] = 40;
                numArr[8] = 50;
                numArr[9] = 60;
                numArr[10] = 80;
                numArr[11] = 100;
                numArr[12] = 120;
                numArr[13] = 150;
                Iterable values = ArraysKt.asList(numArr);
                // The map is sized from the value count but never below 16, the same pattern used
                // for the hour and percent maps.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(values, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map linkedHashMap = new LinkedHashMap(capacity);
                Iterator it = values.iterator();
                while (it.hasNext()) {
                    int intValue = ((Number) it.next()).intValue();
                    String valueOf = String.valueOf(intValue);
                    Context context5 = BaseApplication.instance;
                    if (context5 != null) {
                        context4 = context5;
                    }
                    linkedHashMap.put(valueOf, intValue + " " + context4.getString(R.string.minutes_short_title));
                }
                // Hours 3 to 12 take keys of hours times 60, so 3 becomes key "180" with text "3"
                // plus the short hours title, keeping every key in the same minute unit as the
                // first map.
                Iterable hourValues = ArraysKt.asList(new Integer[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
                int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(hourValues, 10));
                if (capacity2 < 16) {
                    capacity2 = 16;
                }
                Map linkedHashMap2 = new LinkedHashMap(capacity2);
                Iterator it2 = hourValues.iterator();
                while (it2.hasNext()) {
                    int intValue2 = ((Number) it2.next()).intValue();
                    String valueOf2 = String.valueOf(intValue2 * 60);
                    Context context6 = BaseApplication.instance;
                    if (context6 == null) {
                        context6 = null;
                    }
                    linkedHashMap2.put(valueOf2, intValue2 + " " + context6.getString(R.string.hours_short_title));
                }
                // Minute keys stop at 150 and hour keys run from 180 to 720, so the merge loses no
                // entry: the result holds 24 entries, minutes first, then hours.
                return MapsKt.plus(linkedHashMap, linkedHashMap2);
            case 16:
                Context context7 = BaseApplication.instance;
                return (context7 == null ? null : context7).getString(R.string.current_videocodec);
            case 17:
                Context context8 = BaseApplication.instance;
                return (context8 == null ? null : context8).getString(R.string.sound_equalizer_dialog_title);
            case 18:
                return new IconRes(21);
            case 19:
                // Zeroes both list unlock timestamps and copies each into its paired last-unlocked
                // field, so all four end at 0.
                ParentalRestriction.listUnlockTime = 0L;
                ParentalRestriction.lastUnlockedTimeA = ParentalRestriction.listUnlockTime;
                ParentalRestriction.listUnlockCheckTime = 0L;
                ParentalRestriction.lastUnlockedTimeB = ParentalRestriction.listUnlockCheckTime;
                return Unit.INSTANCE;
            case 20:
                // True only when the context's isEast flag is false and a restriction code is set.
                return Boolean.valueOf(!(((MenuContext) obj).isEast) && ParentalRestriction.hasRestrictCode());
            case 21:
                Context context9 = BaseApplication.instance;
                return (context9 == null ? null : context9).getString(R.string.logout_short_title) + "…";
            case 22:
                Context context10 = BaseApplication.instance;
                return (context10 == null ? null : context10).getString(R.string.prev_media_title);
            case 23:
                Context context12 = BaseApplication.instance;
                return (context12 == null ? null : context12).getString(2131952219);
            case 24:
                Context context13 = BaseApplication.instance;
                return (context13 == null ? null : context13).getString(2131952466);
            case 25:
                Context context14 = BaseApplication.instance;
                return (context14 == null ? null : context14).getString(2131952637);
            case 26:
                Context context15 = BaseApplication.instance;
                return (context15 == null ? null : context15).getString(2131952600);
            case 27:
                // Option keys paired with their localized titles; a zero resource means no title
                Map titles = (Map) Settings2.optionTitles.getValue();
                ArrayList list = new ArrayList(titles.size());
                for (Map.Entry entry : (Set<Map.Entry>) titles.entrySet()) {
                    Object key = entry.getKey();
                    // Each value is a string resource id; 0 yields an empty title with no lookup,
                    // and any other id is resolved through the application context.
                    int titleRes = ((Number) entry.getValue()).intValue();
                    String title;
                    if (titleRes == 0) {
                        title = "";
                    } else {
                        Context context16 = BaseApplication.instance;
                        if (context16 == null) {
                            context16 = null;
                        }
                        title = context16.getString(titleRes);
                    }
                    list.add(new Pair(key, title));
                }
                // Keys come from the source map and so are unique, and the result keeps their
                // order; an empty source gives an empty map.
                return MapsKt.toMap(list);
            case 28:
                // Ten percentages, 55 to 95 in steps of 5 and then 99; each is keyed by its
                // number, so 70 maps to "70%".
                Iterable percents = ArraysKt.asList(new Integer[]{55, 60, 65, 70, 75, 80, 85, 90, 95, 99});
                int capacity3 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(percents, 10));
                if (capacity3 < 16) {
                    capacity3 = 16;
                }
                Map percentMap = new LinkedHashMap(capacity3);
                Iterator it3 = percents.iterator();
                while (it3.hasNext()) {
                    int percent = ((Number) it3.next()).intValue();
                    percentMap.put(String.valueOf(percent), percent + "%");
                }
                return percentMap;
            default:
                Context context11 = BaseApplication.instance;
                return (context11 == null ? null : context11).getString(R.string.seek_to_live);
        }
    }
}
