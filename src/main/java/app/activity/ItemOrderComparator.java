/*
 * Orders menu items for ChannelMenuView.rebuild: items with a custom position sort by that number,
 * and the rest by original index plus 1000. Example: overrides {search: 0} with defaults {guide:
 * 0, search: 1} give sort keys 0 and 1000, so search precedes guide.
 */
package app.activity;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ItemOrderComparator<T> implements Comparator {
    public final Map orderOverrides;
    public final Map defaultOrder;

    public ItemOrderComparator(LinkedHashMap linkedHashMap, Map map) {
        this.orderOverrides = linkedHashMap;
        this.defaultOrder = map;
    }

    // Items without a custom position keep their default order after all customised ones
    @Override
    public final int compare(Object o, Object o2) {
        ChannelMenuView.MenuItem menuItem = (ChannelMenuView.MenuItem) o;
        String title = menuItem.title;
        Map map = this.orderOverrides;
        Integer override = (Integer) map.get(title);
        Map defaults = this.defaultOrder;
        // Every compared title must be present in defaultOrder, or unboxing null throws; rebuild
        // builds it from the same list. Custom positions of 1000 or more interleave with
        // uncustomised items.
        Integer order = override != null ? override.intValue() : ((Number) defaults.get(menuItem.title)).intValue() + 1000;
        ChannelMenuView.MenuItem menuItem2 = (ChannelMenuView.MenuItem) o2;
        Integer override2 = (Integer) map.get(menuItem2.title);
        return ComparisonsKt.compareValues(order, override2 != null ? override2.intValue() : ((Number) defaults.get(menuItem2.title)).intValue() + 1000);
    }
}
