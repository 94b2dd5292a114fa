/*
 * Drives a browser of up to four rows: channel groups, channels, programmes, and Pair entries that
 * hold a time and a formatted date. Each row is a GridBridge held in rowViews under keys 1 to 4.
 * The constructor turns the list-type preference into layout resources and flags, and createRow
 * builds each row with a presenter chosen by item class. updateRow works out which row is active
 * from which of group and channel are given, fills that row and restores its selection. In the
 * side-by-side types, applyRowWidths splits columnWidth among the rows, and the posted Runnable
 * tasks read rowViews and loadGeneration and skip any row that is absent.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.actions.ClickDispatcher2;
import app.actions.DialogActionClickListener;
import app.actions.ValueProvider;
import app.channel.actions.DateUtils;
import app.channel.actions.ViewAnimations;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.grid.AbstractPresenter;
import app.grid.GridBridge;
import app.menu.PrefKeys;
import app.player.SwitchDispatcher;
import app.tasks.ActionTask2;
import app.core.AppGlobals;
import androidx.leanback.widget.PresenterSelector;

import studio.daldefen.ottnavigator.ui.views.ListWDesc;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class CategoryRowsPresenter {

    /**
     * Recognises the four side-by-side list types; null and every other string count as not
     * side-by-side.
     */
    public static final class SbsTypes {
        public static boolean isSbs(String type) {
            if (type == null) return false;
            switch (type) {
                case "sbs":
                case "sbs_s":
                case "sbs_l":
                case "sbs_h":
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Column width shares keyed by selected row 1 to 4, one share per column; each list sums to
     * 1.0, so the visible columns fill columnWidth exactly.
     */
    public final Map<Integer, List<Double>> rowWeights;
    public final Activity activity;
    public final ListScreen host;

    public final ListWDesc listDesc;
    public final boolean showHeading;

    public final String rowType;
    public final int columnCount;
    public final boolean isSbs;
    public final boolean showDescriptions;
    public final int rowLayoutRes;
    public final int itemLayoutRes;
    public final int headerLayoutRes;
    public final int gridLayoutRes;
    public final int cardLayoutRes;

    /**
     * Keys are 1 (groups), 2 (channels), 3 (programmes) and 4 (date entries); the iteration order
     * of values() is the left-to-right order applyRowWidths uses.
     */
    public Map<Integer, GridBridge<Object>> rowViews = MapsKt.emptyMap();
    /** rowViews as the selection readers take them (ActionTask kind 7); set with rowViews. */
    public Map<Integer, rows.SelectableList<Object>> rowLists = MapsKt.emptyMap();
    /**
     * Key of the active row, set by updateRow; it starts at 1, the group row.
     */
    public int selectedRow = 1;
    public ChannelGroup currentItem;
    /**
     * Pixel width the side-by-side columns share; each column gets its weight times this.
     */
    public int columnWidth;
    /**
     * False until the first applyRowWidths pass, so the first layout is placed without animation.
     */
    public boolean animated;

    /**
     * Evaluated once on first read and read as a Boolean in applyRowWidths; both it and animated
     * must be true for column changes to animate.
     */
    public final Lazy animateEnabled;
    /**
     * Channel to reselect per key when the channel row is refilled; ItemsLoadedTask falls back to
     * the first channel when the key has no entry.
     */
    public final HashMap<ChannelGroup, Channel> subItemsByItem;
    /**
     * Each posted task stores the value it was built with and does nothing if this has since
     * changed, so results of an older load are dropped.
     */
    public final AtomicInteger loadGeneration;
    public long lastUpdateTime;

    /**
     * Installs a new ClickOnUpTouchListener, replacing whatever touch listener the view had.
     */
    public static void attachTouchHandler(View view) {
        view.setOnTouchListener(new ClickOnUpTouchListener());
    }

    public CategoryRowsPresenter(Activity activity, ListScreen host, ListWDesc listDesc) {
        this.activity = activity;
        this.host = host;
        this.listDesc = listDesc;

        // A missing preference is treated as the side-by-side type "sbs".
        String type = PrefKeys.listTypePref.get();
        if (type == null) type = "sbs";
        this.rowType = type;
        this.columnCount = PrefKeys.listColumns.getInt();
        this.subItemsByItem = new HashMap<>();
        this.isSbs = SbsTypes.isSbs(rowType);

        // The heading bar is used only outside side-by-side mode, and only when the cyclic
        // preference is on.
        this.showHeading = !isSbs && PrefKeys.listCyclic.getBoolean();

        // Descriptions are off in side-by-side mode and whenever the column count is 1; a "list"
        // type also needs a negative column count or two or more. For example, "list_s" with 0
        // columns gives false, "card_s" with 0 gives true, and "card_s" with 1 gives false.
        this.showDescriptions = !SbsTypes.isSbs(rowType) && (!StringsKt.startsWith(rowType, "list", false) || columnCount < 0 || columnCount >= 2) && columnCount != 1;

        // Each switch maps the type to a layout resource; a type with no case, such as an unknown
        // string, takes the default.
        switch (rowType) {
            case "card_xs": this.rowLayoutRes = 2131623989; break;
            case "card_s": this.rowLayoutRes = 2131623988; break;
            case "card_l": this.rowLayoutRes = 2131623987; break;
            case "list_s": this.rowLayoutRes = 2131623992; break;
            case "cards_xxs": this.rowLayoutRes = 2131623990; break;
            case "sbs": this.rowLayoutRes = 2131623993; break;
            case "sbs_s": this.rowLayoutRes = 2131623995; break;
            case "sbs_h": case "sbs_l": this.rowLayoutRes = 2131623994; break;
            default: this.rowLayoutRes = 2131623991;
        }

        switch (rowType) {
            case "card_xs": this.itemLayoutRes = 2131623998; break;
            case "card_s": this.itemLayoutRes = 2131623997; break;
            case "card_l": this.itemLayoutRes = 2131623996; break;
            case "list_s": this.itemLayoutRes = 2131624002; break;
            case "cards_xxs": this.itemLayoutRes = 2131623999; break;
            // "list_s2" differs from the default only in its item layout.
            case "list_s2": this.itemLayoutRes = 2131624001; break;
            case "sbs": this.itemLayoutRes = 2131624003; break;
            case "sbs_s": this.itemLayoutRes = 2131624006; break;
            case "sbs_h": this.itemLayoutRes = 2131624004; break;
            case "sbs_l": this.itemLayoutRes = 2131624005; break;
            default: this.itemLayoutRes = 2131624000;
        }

        switch (rowType) {
            case "card_xs": this.headerLayoutRes = 2131624018; break;
            case "card_s": this.headerLayoutRes = 2131624017; break;
            case "card_l": this.headerLayoutRes = 2131624016; break;
            case "list_s": this.headerLayoutRes = 2131624021; break;
            case "cards_xxs": this.headerLayoutRes = 2131624019; break;
            case "sbs": this.headerLayoutRes = 2131624022; break;
            case "sbs_s": this.headerLayoutRes = 2131624025; break;
            case "sbs_h": this.headerLayoutRes = 2131624023; break;
            case "sbs_l": this.headerLayoutRes = 2131624024; break;
            default: this.headerLayoutRes = 2131624020;
        }

        switch (rowType) {
            case "card_xs": this.cardLayoutRes = 2131623980; break;
            case "card_s": this.cardLayoutRes = 2131623979; break;
            case "card_l": this.cardLayoutRes = 2131623978; break;
            case "list_s": this.cardLayoutRes = 2131623983; break;
            case "cards_xxs": this.cardLayoutRes = 2131623981; break;
            case "sbs": this.cardLayoutRes = 2131623986; break;
            case "sbs_h": case "sbs_l": this.cardLayoutRes = 2131623984; break;
            case "sbs_s": this.cardLayoutRes = 2131623985; break;
            default: this.cardLayoutRes = 2131623982;
        }

        // There is no "list_s" case here, so that type shares the default grid layout.
        switch (rowType) {
            case "card_xs": this.gridLayoutRes = 2131624009; break;
            case "card_s": this.gridLayoutRes = 2131624008; break;
            case "card_l": this.gridLayoutRes = 2131624007; break;
            case "cards_xxs": this.gridLayoutRes = 2131624010; break;
            case "sbs": this.gridLayoutRes = 2131624012; break;
            case "sbs_s": this.gridLayoutRes = 2131624014; break;
            case "sbs_l": case "sbs_h": this.gridLayoutRes = 2131624013; break;
            default: this.gridLayoutRes = 2131624011;
        }

        // Width share of each of the four columns, keyed by the selected row
        final Pair[] weights = {
            new Pair(Integer.valueOf(1), CollectionsKt.listOf(0.4d, 0.6d, 0.0d, 0.0d)),
            new Pair(Integer.valueOf(2), CollectionsKt.listOf(0.0d, 0.55d, 0.45d, 0.0d)),
            new Pair(Integer.valueOf(3), CollectionsKt.listOf(0.0d, 0.4d, 0.55d, 0.05d)),
            new Pair(Integer.valueOf(4), CollectionsKt.listOf(0.0d, 0.35d, 0.55d, 0.1d))
        };

        // Only keys 1 to 4 exist, so a selectedRow outside them makes applyRowWidths return
        // without changes.
        this.rowWeights = MapsKt.mapOf(weights);
        this.animateEnabled = LazyKt.lazy(new ValueProvider(14));
        this.loadGeneration = new AtomicInteger();
    }

    /**
     * Works only in side-by-side mode and lays the rows out left to right. Each row takes its
     * weight times columnWidth and starts where the previous one ended; a zero weight hides it.
     * The selected row is fully opaque and raised, the others slightly transparent and flat.
     * Example: with columnWidth 1000 and selectedRow 3, the widths are 0, 400, 550 and 50 at
     * offsets 0, 0, 400 and 950. The ratios are indexed by position, so the map can hold no more
     * rows than the list has shares.
     */
    public final void applyRowWidths() {
        if (!this.isSbs) return;
        List<Double> ratios = this.rowWeights.get(this.selectedRow);
        if (ratios == null) return;

        int startX = 0;
        int index = 0;

        for (GridBridge<Object> gridView : this.rowViews.values()) {
            int j = index + 1;
            // The index can only turn negative by int overflow; this is the Kotlin indexed-loop
            // guard.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            double weight = ratios.get(index).doubleValue();

            // Map keys start at 1 while positions start at 0, hence selectedRow - 1.
            if (index == this.selectedRow - 1) {
                gridView.gridView.setAlpha(1.0f);
                gridView.gridView.setElevation(16.0f);
            } else {
                gridView.gridView.setAlpha(0.95f);
                gridView.gridView.setElevation(0.0f);
            }

            int newWidth = (int) (weight * columnWidth);
            // The old margin and width are read before being overwritten, so the animation can
            // start from them.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gridView.gridView.getLayoutParams();
            int currentX = params.leftMargin;
            int currentWidth = params.width;
            params.leftMargin = startX;
            params.width = newWidth;

            startX += newWidth;
            // 0 and 8 are View.VISIBLE and View.GONE.
            int visibility = weight > 0.0d ? 0 : 8;
            View grid = gridView.gridView;
            grid.setVisibility(visibility);

            if (((Boolean) this.animateEnabled.getValue()).booleanValue() && this.animated) {
                // startX has already advanced, so startX - newWidth is this column's new left
                // edge.
                ViewAnimations.animateBounds(grid, currentWidth, newWidth, currentX, startX - newWidth);
            }
            index = j;
        }
        this.animated = true;
    }

    /**
     * Steps the host's selected group to the next or previous one in the repository's group list,
     * wrapping at both ends. With three groups, forward from index 2 goes to 0, and back from 0
     * goes to 2. Nothing happens when no group is selected or when the group is not in the list.
     */
    public final void moveSelection(boolean forward) {
        ChannelGroup current = host.selection.getFirst();
        if (current == null) return;

        List<ChannelGroup> groups = ChannelRepository2.i(Dispatcher.fetchTask, false, false, true, 3);
        int idx = groups.indexOf(current);
        Integer index = idx == -1 ? null : idx;
        if (index == null) return;

        int i = index.intValue();
        ChannelGroup newGroup;
        if (forward) {
            int size = groups.size();
            int next = i + 1;
            if (next >= 0 && next < size) {
                newGroup = groups.get(next);
            } else {
                newGroup = groups.get(0);
            }
        } else {
            int size = groups.size();
            int prev = i - 1;
            if (prev >= 0 && prev < size) {
                newGroup = groups.get(prev);
            } else {
                newGroup = CollectionsKt.last(groups);
            }
        }
        ListScreen.h(host, newGroup, null, null, null, 22);
    }

    /** createRow under the name GridColumnsLayoutListener uses for the side-by-side columns. */
    public final GridBridge<Object> createColumn(VerticalGridView view, int rowIndex) {
        return createRow(view, rowIndex);
    }

    /**
     * Builds the GridBridge for one row. Any row index other than -1 gets one column. Index -1
     * uses the column-count preference when it is nonzero; otherwise the four card types get zero
     * columns and a pixel size from a dimension resource, and every other type gets one column.
     * For example, at index -1 with columns 0, "card_s" gives (0, its dimension) while "list_s"
     * gives (1, 0).
     */
    public final GridBridge<Object> createRow(VerticalGridView view, int rowIndex) {
        Pair size;
        if (rowIndex != -1) {
            size = new Pair(1, 0);
        } else {
            int cols = this.columnCount;
            if (cols != 0) {
                size = new Pair(cols, 0);
            } else {
                String type = this.rowType;
                // A string switch on the type: each hash case still checks equals, and a hash hit
                // with a different string falls back to one column.
                switch (type.hashCode()) {
                    case -1367604483:
                        if (type.equals("card_l")) {
                            size = new Pair(0, Integer.valueOf(this.activity.getResources().getDimensionPixelSize(2131165309)));
                            break;
                        }
                        size = new Pair(1, 0);
                        break;
                    case -1367604476:
                        if (type.equals("card_s")) {
                            size = new Pair(0, Integer.valueOf(this.activity.getResources().getDimensionPixelSize(2131165312)));
                            break;
                        }
                        size = new Pair(1, 0);
                        break;
                    case -227180905:
                        if (type.equals("cards_xxs")) {
                            size = new Pair(0, Integer.valueOf(this.activity.getResources().getDimensionPixelSize(2131165317)));
                            break;
                        }
                        size = new Pair(1, 0);
                        break;
                    case 553934474:
                        if (type.equals("card_xs")) {
                            size = new Pair(0, Integer.valueOf(this.activity.getResources().getDimensionPixelSize(2131165315)));
                            break;
                        }
                        size = new Pair(1, 0);
                        break;
                    default:
                        size = new Pair(1, 0);
                        break;
                }
            }
        }

        int numCols = ((Number) size.getFirst()).intValue();
        int height = ((Number) size.getSecond()).intValue();
        // The heading view is made visible every time a row is built.
        this.listDesc.heading.setVisibility(View.VISIBLE);

        // Picks a presenter by the item's class, each built lazily once per row and then reused.
        // Pair entries use a different presenter in row 4 than in other rows, and any class not
        // listed gets the last one.
        PresenterSelector adapterFactory = new PresenterSelector() {
            public final Lazy itemLazy0 = LazyKt.lazy(new ItemFactory(CategoryRowsPresenter.this, 0));
            public final Lazy screenLazy0 = LazyKt.lazy(new ScreenFactory(CategoryRowsPresenter.this, 0));
            public final Lazy itemLazy1 = LazyKt.lazy(new ItemFactory(CategoryRowsPresenter.this, 1));
            public final Lazy screenLazy1 = LazyKt.lazy(new ScreenFactory(CategoryRowsPresenter.this, 1));
            public final Lazy itemLazy2 = LazyKt.lazy(new ItemFactory(CategoryRowsPresenter.this, 2));
            public final Lazy screenLazy2 = LazyKt.lazy(new ScreenFactory(CategoryRowsPresenter.this, 2));

            @Override
            public final androidx.leanback.widget.Presenter getPresenter(Object item) {
                if (item instanceof ChannelGroup) {
                    return (androidx.leanback.widget.Presenter) this.itemLazy0.getValue();
                }
                if (item instanceof Channel) {
                    return (androidx.leanback.widget.Presenter) this.screenLazy0.getValue();
                }
                if (item instanceof TvProgram) {
                    return (androidx.leanback.widget.Presenter) this.itemLazy1.getValue();
                }
                if (item instanceof Pair) {
                    Lazy factory = rowIndex == 4 ? this.screenLazy1 : this.itemLazy2;
                    return (AbstractPresenter) factory.getValue();
                }
                return (androidx.leanback.widget.Presenter) this.screenLazy2.getValue();
            }
        };

        // The row index goes to both the result handler and the margin animation task, which also
        // receives the grid view and the heading; the boolean flag is true outside side-by-side
        // mode.
        return new GridBridge<>(view, null, adapterFactory,
                host,
                new ResultHandler(this, rowIndex),
                new MarginAnimationTask(this, rowIndex, view, this.listDesc.heading),
                !this.isSbs,
                new ActionHandler(12),
                numCols, height, 194);
    }

    /**
     * Returns the selected item of the active row, or null when that row has not been created.
     */
    public final Object getSelectedItem() {
        GridBridge<Object> row = this.rowViews.get(this.selectedRow);
        return row != null ? row.getSelectedItem() : null;
    }

    /**
     * On focus outside side-by-side mode, gives the view the touch handler from attachTouchHandler
     * when the row for its item class exists. The rows are: groups row 1, channels row 2,
     * programmes row 3, and Pair entries row 3 or 4. Any other item always gets the handler.
     * Losing focus, or side-by-side mode, changes nothing.
     */
    public final void applyFocusHandler(View view, Object item, boolean focused) {
        if (focused && !this.isSbs) {
            if (item instanceof ChannelGroup) {
                if (this.rowViews.get(1) != null) {
                    attachTouchHandler(view);
                }
            } else if (item instanceof Channel) {
                if (this.rowViews.get(2) != null) {
                    attachTouchHandler(view);
                }
            } else if (item instanceof TvProgram) {
                if (this.rowViews.get(3) != null) {
                    attachTouchHandler(view);
                }
            } else if (item instanceof Pair) {
                // When both rows 3 and 4 exist the handler is set twice, and the second replaces
                // the first.
                if (this.rowViews.get(3) != null) {
                    attachTouchHandler(view);
                }
                if (this.rowViews.get(4) != null) {
                    attachTouchHandler(view);
                }
            } else {
                attachTouchHandler(view);
            }
        }
    }

    /**
     * Makes active the row for the deepest level given: no group gives row 1, a group without a
     * channel gives row 2, and both give row 3. It then fills that row with items and restores
     * selectedItem. selectedRow changes even when that row does not exist; in that case nothing
     * else happens.
     */
    public final void updateRow(ChannelGroup group, Channel channel, Object selectedItem, List<Object> items) {
        int prevRow = this.selectedRow;
        int rowIndex = 1;
        if (group == null) rowIndex = 1;
        else if (channel == null) rowIndex = 2;
        else rowIndex = 3;

        this.selectedRow = rowIndex;
        GridBridge<Object> view = this.rowViews.get(Integer.valueOf(rowIndex));
        if (view == null) return;

        boolean skipUpdate = false;
        // Side-by-side mode first reflows the columns for the new row, then may post follow-up
        // work and may skip reloading.
        if (this.isSbs) {
            applyRowWidths();

            if (this.selectedRow == 2) {
                // Entering the channel row from the group row posts an ActionTask of kind 7 for
                // the channel.
                if (prevRow < this.selectedRow) {
                    AppGlobals.post(new ActionTask(this, channel, 7));
                }
            } else if (this.selectedRow == 3) {
                // A jump straight from the group row to the programme row posts ActionTask2 with
                // both the group and the channel.
                if (prevRow == 1) {
                    AppGlobals.post(new ActionTask2(this, group, channel, 23));
                }
                // Only the Pair entries of items go to row 4, replacing its content.
                ArrayList filteredItems = new ArrayList();
                for (Object obj : items) {
                    if (obj instanceof Pair) {
                        filteredItems.add(obj);
                    }
                }

                GridBridge row4 = this.rowViews.get(4);
                if (row4 != null) {
                    row4.setItemsImmediately(filteredItems);
                }

                GridBridge row4b = this.rowViews.get(4);
                if (row4b != null) {
                    // Select the date entry that matches today
                    Iterator<Object> iterator = filteredItems.iterator();
                    Object match = null;
                    while (true) {
                        if (iterator.hasNext()) {
                            Pair pair = (Pair) iterator.next();
                            Object dateStr = pair.getSecond();
                            Lazy clock = AppGlobals.mainHandler;
                            // Today is the device clock plus AppGlobals.timeOffset, formatted as a
                            // long date. An entry matches only if its second value equals that
                            // string; with no match, selectItem gets null.
                            String todayStr = DateUtils.formatLongDate(System.currentTimeMillis() + AppGlobals.timeOffset);
                            if (Intrinsics.areEqual(dateStr, todayStr)) {
                                match = pair;
                                break;
                            }
                        } else break;
                    }
                    row4b.selectItem(match, null);
                }
            }

            // Moving back to a shallower row whose adapter already holds as many entries as items
            // keeps the loaded content, and only the description and focus are refreshed. Equal
            // size is the only test made.
            if (prevRow > this.selectedRow && view.itemAdapter.size() == items.size()) {
                skipUpdate = true;
            }

            if (skipUpdate) {
                ShowDescriptionView desc = this.host.p;
                if (desc != null) {
                    ShowDescriptionView.scheduleUpdate(14, null, view.getSelectedItem(), desc, false, false);
                }
                view.requestFocus();
                return;
            }
        }

        // Outside that shortcut the row is refilled, and the description follows selectedItem
        // rather than the row's current selection.
        view.setItemsImmediately(items);
        ShowDescriptionView desc = this.host.p;
        if (desc != null) {
            ShowDescriptionView.scheduleUpdate(14, null, selectedItem, desc, false, false);
        }

        // If selectedItem is not in the row, heading mode falls back to the first entry when the
        // row is non-empty; otherwise no position is set here.
        int idx = view.itemAdapter.indexOf(selectedItem);
        if (idx != -1) {
            view.setSelectedPosition(idx);
        } else {
            int fallback = this.showHeading ? 0 : -1;
            if (fallback >= 0 && fallback < view.itemAdapter.size()) {
                view.setSelectedPosition(fallback);
            }
        }
        view.requestFocus();

        // The heading shows only at the channel row (group set, channel null) and is hidden
        // elsewhere; its left and right controls get new click listeners each time.
        if (this.showHeading) {
            if (group != null && channel == null) {
                this.listDesc.getListHeading().setVisibility(View.VISIBLE);
                // When BuildConfig.enabled is set and group.type.a() is false, a fixed label
                // followed by sortOrder replaces the group name.
                this.listDesc.getListHeadingText().setText((com.ui2.BuildConfig.enabled && !group.type.a()) ? SwitchDispatcher.appendInt("Sample Category ", group.sortOrder) : group.name);
                this.listDesc.getListHeadingLeft().setOnClickListener(new ClickDispatcher2(8, this));
                this.listDesc.getListHeadingRight().setOnClickListener(new DialogActionClickListener(9, this));
            } else {
                this.listDesc.getListHeading().setVisibility(View.GONE);
            }
        }
    }
}
