/*
 * Provides a second set of menu callbacks chosen by classId, returning labels, option maps,
 * Booleans, boxed ints, or Unit after resetting ChannelFolder. The expected argument type depends
 * on the branch. Some branches cast it to MenuContext, the default branch casts it to String, and
 * others ignore it. The default branch also formats single items: case 27 creates an instance with
 * id 29, which has no case of its own, to turn each stored VOD entry into a display line.
 */
package app.menu;

import app.channel.actions.NetworkHelper;
import app.cast.PlaylistStore;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.StringsKt;
import app.epg.ChannelFolder;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import app.upnp.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.ranges.IntRange;

public final class MenuLabelResolver implements Function1 {
    // Selects which menu callback this instance runs.
    public final int classId;

    public MenuLabelResolver(int i) {
        this.classId = i;
    }

    @Override // functions.Consumer
    public final Object invoke(Object obj) {
        boolean z = false;
        switch (this.classId) {
            case 0: {
                MenuContext context = (MenuContext) obj;
                // The result is true only when the context is neither enabled nor in dealer mode
                // and hasMultipleEntries also reports true; otherwise z stays false.
                if (!context.isEnabled && !context.isDealerMode) {
                    PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                    if (PlaylistStore.hasMultipleEntries()) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
            case 1:
                return MapsKt.mapOf(new Pair("-1", BaseApplication.instance.getString(R.string.task_later)), new Pair("0", BaseApplication.instance.getString(R.string.dvb)), new Pair("1", BaseApplication.instance.getString(R.string.task_always)));
            case 2:
                return BaseApplication.instance.getString(R.string.tv_deinterlace);
            case 3:
                return BaseApplication.instance.getString(R.string.open);
            case 4:
                // The stored long is narrowed to int before the sign test, so a negative value
                // gives false and zero or more gives true.
                return Boolean.valueOf((int) Settings2.ShowChannelNumbers.getLong(true) >= 0);
            case 5:
                return Boolean.valueOf(!((MenuContext) obj).isLowLevel);
            case 6:
                // Both settings must be non-negative after the same int narrowing; if either one
                // is negative the result is false.
                return Boolean.valueOf((int) Settings2.Favorite.getLong(true) >= 0 && (int) Settings2.ShowChannelNumbers.getLong(true) >= 0);
            case 7:
                return BaseApplication.instance.getString(R.string.cast_module);
            case 8:
                return BaseApplication.instance.getString(R.string.category_edit);
            case 9:
                ChannelFolder.Companion companion = ChannelFolder.INSTANCE;
                ChannelFolder.reset();
                Unit unit = Unit.INSTANCE;
                return unit;
            case 10:
                return 43;
            case 11:
                return BaseApplication.instance.getString(R.string.tv_previous_category);
            case 12:
                return 1108;
            case 13:
                ChannelFolder.Companion companion2 = ChannelFolder.INSTANCE;
                ChannelFolder.reset();
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 14:
                Map map = Collections.singletonMap("0", BaseApplication.instance.getString(R.string.tv_browsing_smart));
                // The map has "0" for the smart option, followed by "1" to "9", each labelled with
                // its own digit, for ten entries; plus keeps the singleton's entry first and
                // appends the rest in order.
                Iterable iterable = ArraysKt.asList(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9});
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Number number : (Iterable<Number>) iterable) {
                    int intValue = number.intValue();
                    list.add(new Pair(String.valueOf(intValue), String.valueOf(intValue)));
                }
                return MapsKt.plus(map, list);
            case 15:
                return 398;
            case 16:
                String string2 = BaseApplication.instance.getString(R.string.category_edit);
                return string2 + "…";
            case 17:
                // Only an exact 0 gives true; any other value, positive or negative, gives false.
                return Boolean.valueOf((int) Settings2.CatAdult.getLong(true) == 0);
            case 18:
                return Boolean.valueOf(((MenuContext) obj).isHighLevel);
            case 19:
                return BaseApplication.instance.getString(R.string.tv_epg_layout_title);
            case 20:
                return BaseApplication.instance.getString(R.string.tv_epg_layout_title);
            case 21:
                String str = PrefKeys.listTypePref.get();
                return Boolean.valueOf(!(str != null && (str.equals("sbs") || str.equals("sbs_s") || str.equals("sbs_l") || str.equals("sbs_h"))));
            case 22:
                return Boolean.valueOf(BuildFeatures.FeatureFlags.enabled);
            case 23:
                return BaseApplication.instance.getString(R.string.remove);
            case 24: {
                MenuContext context = (MenuContext) obj;
                return Boolean.valueOf(BuildFeatures.FeatureFlags.enabled && context.isLocked && !context.isDealerMode && Settings2.ModuleVOD.getBoolean(true));
            }
            case 25:
                return BaseApplication.instance.getString(R.string.autoupdate);
            case 26:
                IntRange intRange = new IntRange(1, 24);
                // The capacity is derived from the range's 24 elements and is never set below 16.
                int maxOf = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(intRange, 10));
                if (maxOf < 16) {
                    maxOf = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(maxOf);
                Iterator it = intRange.iterator();
                while (((IntProgressionIterator) it).hasNext()) {
                    int nextInt = ((IntIterator) it).nextInt();
                    String valueOf = String.valueOf(nextInt);
                    // Keys are the plain hour numbers and values add the short hour unit, so 3
                    // maps to "3 " followed by that unit string; insertion runs from 1 to 24.
                    linkedHashMap.put(valueOf, "" + nextInt + " " + BaseApplication.instance.getString(R.string.info_hour_short));
                }
                return linkedHashMap;
            case 27:
                // The UserVods setting is split on ';', each item is formatted by the default
                // branch, and the results are joined with newlines; a limit of -1 means no
                // truncation, so "..." is never appended.
                return CollectionsKt.joinToString(Settings2.getList(Settings2.UserVods, ';'), "\n", "", "", -1, "...", new MenuLabelResolver(29));
            case 28:
                return Boolean.valueOf(!((MenuContext) obj).isEnabled);
            default:
                // Text after the comma wins when present; otherwise the part before it is resolved or returned as is.
                String str2 = (String) obj;
                // This takes the text before the first comma, or the whole string when there is no
                // comma; for "a,b,c" it gives "a", while the next line takes "c".
                String firstToken = StringsKt.substringBefore(str2, ',', str2);
                String emptyToNull = StringUtils.trimToNull(StringsKt.substringAfterLast(str2, ',', ""));
                if (emptyToNull == null) {
                    // A host lookup runs only when the text after the last comma reduces to null;
                    // if the lookup also returns null, the first token is returned unchanged.
                    String host2 = NetworkHelper.INSTANCE.getHost2(firstToken);
                    if (host2 == null) {
                        return firstToken;
                    }
                    firstToken = host2;
                } else {
                    firstToken = emptyToNull;
                }
                return firstToken;
        }
    }
}
