/*
 * Builds and shows a sheet of the channel menu's visible items, sorted by label, and saves order
 * and visibility changes made from it. The constructor snapshots the item list once into entries.
 * selected then collects each changed ItemState by name, and every change goes through updateItem,
 * which rewrites the saved position string and reloads the main fragment. show rebuilds the sheet
 * from entries and selected each time it is called, so refresh and showOptions show the latest
 * stored values.
 */
package app.menu;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.activity.ChannelMenuView;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.base.UnmatchedCaseException;
import app.dialog.ActionSheet;
import app.tasks.TaskDispatcher;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.R;

public final class BackupSettingsDialog implements OptionsHandler {
    public final Activity activity;
    /**
     * Pairs of (subtitle, title) fixed at construction, so items whose visibility changes later
     * are neither added nor removed.
     */
    public final List<Pair<String, String>> entries;
    public final Function0<Unit> onDone;
    /**
     * Maps item name to ItemState in first-insertion order; putting a name again replaces the
     * value but keeps its place, and that place fixes its position in the saved string.
     */
    public final LinkedHashMap selected;

    public BackupSettingsDialog(Activity activity, Function0<Unit> callback) {
        this.activity = activity;
        this.onDone = callback;
        ArrayList allItems = ChannelMenuView.ItemRepository.collectItems();
        ArrayList visibleItems = new ArrayList();
        for (Object item : allItems) {
            // visibleCheck is invoked with null, so an item is kept only when it reports visible
            // without any argument.
            if (((ChannelMenuView.MenuItem) item).visibleCheck.invoke(null).booleanValue()) {
                visibleItems.add(item);
            }
        }
        ArrayList pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
        Iterator it = visibleItems.iterator();
        while (it.hasNext()) {
            ChannelMenuView.MenuItem menuItem = (ChannelMenuView.MenuItem) it.next();
            // The subtitle function's result becomes the label shown, and the title becomes the
            // key used to look up stored state.
            pairs.add(new Pair(menuItem.subtitle.invoke(), menuItem.title));
        }
        ArrayList labeledPairs = new ArrayList();
        for (Object pair : pairs) {
            // Pairs whose label StringUtils.trimToNull turns into null are dropped, so they get no
            // row.
            if (StringUtils.trimToNull((String) ((Pair) pair).getFirst()) != null) {
                labeledPairs.add(pair);
            }
        }
        this.entries = CollectionsKt.sortedWith(labeledPairs, new CaseInsensitiveOrder<>());
        this.selected = new LinkedHashMap();
    }

    public final void updateItem(ChannelMenuView.ItemState itemState) {
        this.selected.put(itemState.name, itemState);
        // All stored values are joined with commas in map order, each mapped through
        // MenuLabelFunction(27), with no length limit (-1); the whole string is saved on every
        // change, not just the changed item.
        String positions = CollectionsKt.joinToString(this.selected.values(), ",", "", "", -1, "...", new MenuLabelFunction(27));
        PrefKeys.homeCustomPos.set(positions);
        Activity activity = this.activity;
        // Only a MainActivity host gets its active fragment reloaded; with any other activity the
        // string is still saved.
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            MainFragment activeFragment = mainActivity.getActiveFragment();
            if (activeFragment != null) {
                MainFragment.reload(activeFragment, false, false, true, 3);
            }
        }
    }

    // The names the item actions use: select and bind store a changed item, refresh and
    // showOptions (re)open the list.
    public final void select(ChannelMenuView.ItemState itemState) {
        updateItem(itemState);
    }

    public final void bind(ChannelMenuView.ItemState itemState) {
        updateItem(itemState);
    }

    /**
     * An order row picked for an item: value is the new order, copied to order and position (the
     * names the saved string and the order rows read) before the item is stored.
     */
    @Override
    public final void update(app.options.MenuOptions.IntOption option) {
        // The option must be an ItemState, or the cast throws ClassCastException before anything
        // is saved.
        ChannelMenuView.ItemState itemState = (ChannelMenuView.ItemState) option;
        itemState.order = option.value;
        itemState.position = option.value;
        updateItem(itemState);
    }

    @Override
    public final void refresh() {
        show();
    }

    public final void showOptions() {
        show();
    }

    public final void show() {
        String visibility;
        ActionSheet actionSheet = new ActionSheet(4, this.onDone, BaseApplication.instance.getString(R.string.HomeMainMenu) + ": " + BaseApplication.instance.getString(R.string.Default), false);
        for (Pair<String, String> entry : this.entries) {
            String label = entry.getFirst();
            String key = entry.getSecond();
            // State is looked up by the entry's title key; with no stored state, both order and
            // visibility stay null.
            ChannelMenuView.ItemState itemState = (ChannelMenuView.ItemState) this.selected.get(key);
            Integer order = itemState != null ? itemState.order : null;
            Boolean visible = itemState != null ? itemState.visible : null;
            if (visible == null) {
                visibility = null;
            } else if (visible.equals(Boolean.TRUE)) {
                visibility = BaseApplication.instance.getString(R.string.PositionSettings_Visible_Visible);
            } else {
                if (!visible.equals(Boolean.FALSE)) {
                    throw new UnmatchedCaseException();
                }
                visibility = BaseApplication.instance.getString(R.string.PositionSettings_Visible_Hidden);
            }
            // Nulls are dropped before joining, so the row subtitle is the order, the visibility
            // text, both on two lines (order 3 and visible gives "3", then the Visible string), or
            // nothing when neither is set.
            List parts = ArraysKt.filterNotNull(new String[]{order != null ? order.toString() : null, visibility});
            ActionSheet.addItem(actionSheet, label, StringUtils.trimToNull(CollectionsKt.joinToString(parts, "\n", "", "", -1, "...", null)), null, false, false, null, null, null, null, null, false, null, null, null, false, new TaskDispatcher(this, label, itemState, key, 14), 65532);
        }
        actionSheet.show(this.activity);
    }
}
