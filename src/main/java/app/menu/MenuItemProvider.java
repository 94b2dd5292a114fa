/*
 * More menu callbacks using the same dispatch: the kind given at construction picks a branch in
 * invoke, which casts its input to MenuContext. It returns a label, a visibility flag, an icon, a
 * number, or a map of stored values to labels, or runs the video effect action. Some labels first
 * check BaseApplication.sharedCache for an override. The option maps are built from fixed entries
 * plus integer ranges, through the nested MapsKt, which adds pairs to a copy of the base map.
 */
package app.menu;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.cast.PlaylistStore;
import app.icons.IconRes;
import app.text.Formats;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

public final class MenuItemProvider implements Function1 {
    public final int kind;
    public MenuItemProvider(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke(Object input) {
        switch(this.kind) {
            case 0:
                MenuContext c = (MenuContext)input;
                // Shown when the context is not enabled, unless it is in dealer mode on an
                // activated app.
                return !c.isEnabled && (!c.isDealerMode || !BaseApplication.instance.isActivated());
            case 1:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.loading);
            case 2:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.title_resume1);
            case 3:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.wait_loading);
            case 4:
                c = (MenuContext)input;
                String label = (String)BaseApplication.sharedCache.get("live");
                // A cached "live" label, when present, replaces the default TV string; kind 11
                // does the same for "archive".
                return label == null ? BaseApplication.instance.getString(R.string.tv) : label;
            case 5:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.multi_view);
            case 6:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.picture_in_picture);
            case 7:
                c = (MenuContext)input;
                return MenuBuilder.Defaults.isAllowSearch;
            case 8:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.settings);
            case 9:
                c = (MenuContext)input;
                // Because && binds tighter than ||, this is true when homeStreamJs is set, or when
                // isAllowGroup holds and AppState.enabled is false.
                return PrefKeys.homeStreamJs.getBoolean() || MenuBuilder.Defaults.isAllowGroup && !AppState.enabled;
            case 10:
                c = (MenuContext)input;
                return 1394;
            case 11:
                c = (MenuContext)input;
                label = (String)BaseApplication.sharedCache.get("archive");
                return label == null ? BaseApplication.instance.getString(R.string.archive) : label;
            case 12:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.title_play);
            case 13:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.info_btn);
            case 14: {
                c = (MenuContext)input;
                String firstLabel = BaseApplication.instance.getString(R.string.fixed_btn);
                // Fixed entries come first, keyed 50, 500, 1000 and 1500.
                Map map = MapsKt.mapOf(new Pair<>("50", firstLabel), new Pair<>("500", ""), new Pair<>("1000", ""), new Pair<>("1500", ""));
                // IntRange includes both ends, so steps 2 through 10 add keys "2000" to "10000".
                // Step 3, for example, gives "3000" labelled Formats.withSuffix(3, ""), so the map
                // ends with 13 entries in insertion order.
                IntProgression range = new IntRange(2, 10);
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    int step = ((IntIterator) iterator).nextInt();
                    list.add(new Pair(String.valueOf(step * 1000), Formats.withSuffix(step, "")));
                }
                return MapsKt.putAll(map, list);
            }
            case 15:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.title_resume1).concat("");
            case 16:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.ok);
            case 17: {
                c = (MenuContext)input;
                Iterable<Integer> items = CollectionsKt.listOf(new Integer[]{});
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
                // Each value v becomes key String.valueOf(v) with the label v, a space, then the
                // minutes string; the capacity is floored at 16.
                LinkedHashMap<String, String> result = new LinkedHashMap(capacity >= 16 ? capacity : 16);
                for (int value : items) {
                    result.put(String.valueOf(value), value + " " + BaseApplication.instance.getString(R.string.min));
                }

                return result;
            }
            case 18:
                c = (MenuContext)input;
                // Shown only for contexts that are not flagged.
                return !c.isFlagged;
            case 19:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.btn_export);
            case 20:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.title_resume);
            case 21:
                c = (MenuContext)input;
                return new IconRes(61);
            case 22:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.app_theme);
            case 23: {
                c = (MenuContext)input;
                // "-1" is the custom choice and "0" the default, labelled with the disabled text
                // in parentheses.
                Map base = MapsKt.plus(Collections.singletonMap("-1", BaseApplication.instance.getString(R.string.custom_btn)), Collections.singletonMap("0", BaseApplication.instance.getString(R.string.set_default) + " (" + BaseApplication.instance.getString(R.string.disabled) + ")"));
                // Counts 1 through 10 are each labelled with their own number, then "999" is added
                // last with the infinite label, giving 13 entries in that order.
                IntProgression range = new IntRange(1, 10);
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    int count = ((IntIterator) iterator).nextInt();
                    list.add(new Pair(String.valueOf(count), String.valueOf(count)));
                }
                Map withCounts = MapsKt.putAll(base, list);
                return MapsKt.plus(withCounts, Collections.singletonMap("999", BaseApplication.instance.getString(R.string.infinite)));
            }
            case 24:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.ok).concat("");
            case 25:
                c = (MenuContext)input;
                return PlaylistStore.hasEnabledEntry();
            case 26:
                c = (MenuContext)input;
                return !c.isLowLevel;
            case 27:
                c = (MenuContext)input;
                return BaseApplication.instance.getString(R.string.button_clear);
            case 28: {
                c = (MenuContext)input;
                // Each value in defaultSuppliers is a Function0; calling each one on every invoke
                // makes the returned map hold current values, not the suppliers.
                Map suppliers = (Map) Settings2.defaultSuppliers.getValue();
                ArrayList list = new ArrayList<>(suppliers.size());
                for (Map.Entry entry : (Set<Map.Entry>) suppliers.entrySet()) {
                    list.add(new Pair(entry.getKey(), ((Function0) entry.getValue()).invoke()));
                }
                return MapsKt.toMap(list);
            }
            default: {
                c = (MenuContext)input;
                Activity activity = c.activity;
                // The effect is applied and the callback run only when the menu belongs to a
                // PlayerActivity; any other activity gets no effect and no callback.
                if (activity instanceof PlayerActivity) {
                    ((PlayerActivity)activity).applyVideoEffect(Settings2.VideoEffect.getString(true));
                    Function0<Unit> callback = c.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }

                return Unit.INSTANCE;
            }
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

        static Map plus(Map map, Map other) {
            return kotlin.collections.MapsKt.plus(map, other);
        }

        static Map mapOf(Pair... pairs) {
            return kotlin.collections.MapsKt.mapOf(pairs);
        }

        static int mapCapacity(int expectedSize) {
            return kotlin.collections.MapsKt.mapCapacity(expectedSize);
        }

        static Map toMap(Iterable pairs) {
            return kotlin.collections.MapsKt.toMap(pairs);
        }
    }
}
