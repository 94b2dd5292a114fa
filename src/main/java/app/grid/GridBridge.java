/*
 * Wraps a leanback grid (vertical or horizontal) around an ArrayObjectAdapter of items and wires
 * in its presenter, selection, click and key handling. When touchFallback is on and either
 * FeatureFlags.isFlagFour() or touch mode holds, the leanback grid is hidden and a plain
 * RecyclerView with a linear or grid layout manager is added to the same parent in its place. From
 * then on recyclerView points at that replacement, and nearly every method branches on whether
 * gridView == recyclerView. Items enter through setItems, setItemsImmediately, appendItems and
 * clearItems. Selection, paging and lookups go through setSelectedPosition and the focused or
 * selected position of whichever view is active.
 */
package app.grid;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import keys.KeyInterceptor;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.menu.PrefKeys;
import app.supplier.ValueSupplier;



import app.core.AppGlobals;

import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Binds one grid view to its items and callbacks; all view setup happens once in the constructor,
 * and later calls only change items, selection, focus or highlight.
 */
public final class GridBridge<T> {
    public final BaseGridView gridView;
    public final Presenter selectedListener;
    public final View.OnKeyListener keyListener;
    public final Function1<T, Unit> onItemClicked;
    public final Function2<Integer, Integer, Unit> onRowChanged;
    public final int spacing;
    public final Function1<T, Boolean> itemFilter;
    public final int span;
    public final int columnWidth;
    public final ArrayObjectAdapter itemAdapter;
    /** gridView under the name the row loading tasks read (they hold the grid weakly). */
    public final BaseGridView adapter;
    /** The shown items, read through entries, a live view of the item adapter. */
    public final Store store = new Store();
    public final Lazy lazyDelegate;
    public final boolean hasMultipleLines;
    public final Lazy lazyScrollMode;
    public final boolean isVertical;
    public RecyclerView recyclerView;

    /**
     * Bits 2, 4, 8, 16 and 32 clear the presenter, presenter selector, key listener, click and row
     * callbacks to null. Bit 128 turns on the flag for lazyDelegate, bit 256 turns touchFallback
     * off, bit 512 builds a default filter, bit 1024 forces one line and bit 2048 sets the column
     * width to 0.
     */
    public GridBridge(BaseGridView gridView, Presenter selectedListener, PresenterSelector compressionMethod, View.OnKeyListener keyListener, Function1<T, Unit> onItemClicked, Function2<Integer, Integer, Unit> onRowChanged, boolean touchFallback, Function1<T, Boolean> itemFilter, int spanCount, int columnWidth, int defaultsMask) {
        // Each set bit of defaultsMask replaces the matching argument by its default value.
        compressionMethod = (defaultsMask & 4) != 0 ? null : compressionMethod;
        int spacing;
        // Spacing has no argument of its own: it is 2dp only when bit 64 is set and the listSpace
        // preference is enabled, and 0 in every other case.
        if ((defaultsMask & 64) != 0 && PrefKeys.listSpace.isEnabled()) {
            spacing = UiUtils.dpToPx(2);
        } else {
            spacing = 0;
        }
        if ((defaultsMask & 256) != 0) {
            touchFallback = false;
        }
        // The default filter is built from touchFallback, so it must come after bit 256 may have
        // cleared that flag.
        itemFilter = (defaultsMask & 512) != 0 ? new ConfigMapper(0, touchFallback) : itemFilter;
        selectedListener = (defaultsMask & 2) != 0 ? null : selectedListener;
        keyListener = (defaultsMask & 8) != 0 ? null : keyListener;
        onItemClicked = (defaultsMask & 16) != 0 ? null : onItemClicked;
        onRowChanged = (defaultsMask & 32) != 0 ? null : onRowChanged;
        boolean defaultFlag = (defaultsMask & 128) != 0;
        // A span of 1 means a single line. A span of 0 means an automatic count, either sized by
        // columnWidth on leanback or adjusted on layout in the fallback; 2 or more is a fixed
        // count.
        spanCount = (defaultsMask & 1024) != 0 ? 1 : spanCount;
        columnWidth = (defaultsMask & 2048) != 0 ? 0 : columnWidth;
        this.gridView = gridView;
        this.selectedListener = selectedListener;
        this.keyListener = keyListener;
        this.onItemClicked = onItemClicked;
        this.onRowChanged = onRowChanged;
        this.spacing = spacing;
        this.itemFilter = itemFilter;
        this.span = spanCount;
        this.columnWidth = columnWidth;
        this.itemAdapter = new ArrayObjectAdapter();
        this.adapter = gridView;
        Lazy clock = AppGlobals.mainHandler;
        System.currentTimeMillis();
        System.currentTimeMillis();
        this.lazyDelegate = LazyKt.lazy(new FlagSupplier(defaultFlag));
        // True for span 0 as well as for 2 or more, so the automatic mode takes the multi-line
        // setup paths.
        this.hasMultipleLines = this.span != 1;
        this.lazyScrollMode = LazyKt.lazy(new ValueSupplier(26));
        this.isVertical = gridView instanceof VerticalGridView;
        // Starts as the leanback grid itself; it is replaced only when the touch fallback below is
        // taken, and that identity is what later methods test.
        this.recyclerView = gridView;
        // With no selector given, one is built from this bridge only when a presenter exists;
        // otherwise the adapter gets a null selector.
        if (compressionMethod == null) {
            if (this.selectedListener != null) {
                compressionMethod = new ObjectPresenter((GridBridge<Object>) this);
            } else {
                new Throwable();
                compressionMethod = null;
            }
        }
        ItemBridgeAdapter adapter = new ItemBridgeAdapter();
        adapter.setAdapter(this.itemAdapter);
        adapter.setPresenter(compressionMethod);
        if (touchFallback) {
            Lazy flagsLazy = FeatureFlags.flagsLazy;
            if (FeatureFlags.isFlagFour() || gridView.isInTouchMode()) {
                // 8 is View.GONE, so the hidden grid takes no layout space next to the
                // replacement.
                gridView.setVisibility(8);
                RecyclerView recyclerView = new RecyclerView(gridView.getContext(), null);
                LinearLayoutManager layoutManager;
                if (this.hasMultipleLines) {
                    Integer displaySpan = this.span;
                    // Span 0 maps to one column plus a GridSpanListener that receives layout
                    // changes together with the manager; span 3, for example, gives a fixed
                    // three-column GridLayoutManager and no listener.
                    if (this.span == 0) {
                        displaySpan = null;
                    }
                    int columns;
                    if (displaySpan != null) {
                        columns = displaySpan;
                    } else {
                        columns = 1;
                    }
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(gridView.getContext(), columns);
                    layoutManager = gridLayoutManager;
                    if (columns == 1) {
                        recyclerView.addOnLayoutChangeListener(new GridSpanListener(this, gridLayoutManager));
                    }
                } else if (gridView instanceof VerticalGridView) {
                    // The orientation values 1 and 0 are LinearLayoutManager.VERTICAL and
                    // HORIZONTAL, matching the hidden grid's direction.
                    layoutManager = new LinearLayoutManager(((VerticalGridView) gridView).getContext(), 1, false);
                } else {
                    layoutManager = new LinearLayoutManager(gridView.getContext(), 0, false);
                }
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setPadding(gridView.getPaddingLeft(), gridView.getPaddingTop(), gridView.getPaddingRight(), gridView.getPaddingBottom());
                this.recyclerView = recyclerView;
                // The replacement must take focus in touch mode too, or requestFocus, moveFocus
                // and its key listener would get nothing.
                recyclerView.setFocusable(true);
                recyclerView.setFocusableInTouchMode(true);
                ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
                if (gridView instanceof VerticalGridView) {
                    // -1 is MATCH_PARENT, which stretches the replacement along its scrolling axis
                    // while it reuses the grid's other layout parameters.
                    layoutParams.height = -1;
                } else if (gridView instanceof HorizontalGridView) {
                    layoutParams.width = -1;
                }
                ((ViewGroup) gridView.getParent()).addView(recyclerView, layoutParams);
            }
        }
        // Whichever view ended up active receives the bridge adapter, so the hidden leanback grid
        // never shows items.
        this.recyclerView.setAdapter(adapter);
        // Column or row count, spacing and cache size are leanback settings and are applied only
        // when no fallback replaced the grid.
        if (gridView == this.recyclerView) {
            if (this.hasMultipleLines) {
                gridView.setAnimateChildLayout(false);
                if (gridView instanceof VerticalGridView) {
                    VerticalGridView verticalGridView = (VerticalGridView) gridView;
                    verticalGridView.setNumColumns(this.span);
                    if (this.span == 0) {
                        verticalGridView.setColumnWidth(this.columnWidth);
                    }
                } else if (gridView instanceof HorizontalGridView) {
                    HorizontalGridView horizontalGridView = (HorizontalGridView) gridView;
                    horizontalGridView.setNumRows(this.span);
                    if (this.span == 0) {
                        horizontalGridView.setRowHeight(this.columnWidth);
                    }
                }
            } else if (this.isVertical) {
                ((VerticalGridView) gridView).setNumColumns(1);
            } else if (gridView instanceof HorizontalGridView) {
                ((HorizontalGridView) gridView).setNumRows(1);
            }
            gridView.setVerticalSpacing(this.spacing);
            gridView.setHorizontalSpacing(this.spacing);
            // Keeps up to 10 off-screen item views ready for reuse so that short scrolls can skip
            // rebinding them.
            this.recyclerView.setItemViewCacheSize(10);
        }
        RecyclerView currentView = this.recyclerView;
        // Leanback reports selection through its own listener; the fallback has no selection, so
        // item touches go to a ClickDetector instead.
        if (gridView == currentView) {
            gridView.setOnChildSelectedListener(new SelectionListener(this));
        } else {
            ClickDetector clickDetector = new ClickDetector((GridBridge<Object>) this);
            currentView.addOnItemTouchListener(clickDetector);
        }
        // Sets up the initial focus highlight with multiplier 1 and no dimming; this has no effect
        // when the fallback is active.
        configureScroll(1, false);
        if (this.keyListener != null) {
            View keyTarget = this.recyclerView;
            if (gridView == keyTarget) {
                // Leanback grids take the key listener through KeyInterceptor, while the fallback
                // view gets the listener directly.
                gridView.setOnKeyInterceptListener(new KeyInterceptor(6, this));
            } else {
                keyTarget.setOnKeyListener(this.keyListener);
            }
        }
        if (gridView == this.recyclerView) {
            gridView.setOnChildSelectedListener(new SelectionListener(this));
        }
    }

    public GridBridge() {
        throw null;
    }

    /**
     * Diffing is skipped once either the old or the new list reaches 1000 items; for example,
     * replacing 1200 items with 5 goes through setItemsImmediately.
     */
    public final void setItems(List<? extends T> items) {
        if (Math.max(items.size(), this.itemAdapter.size()) >= 1000) {
            setItemsImmediately(items);
            return;
        }
        Lazy clock = AppGlobals.mainHandler;
        System.currentTimeMillis();
        // DiffCallback compares items by equals, so items equal to old ones keep their views and
        // only the changes are animated.
        this.itemAdapter.setItems(items, new DiffCallback());
    }

    public final void setItemsImmediately(List<? extends T> items) {
        Lazy clock = AppGlobals.mainHandler;
        System.currentTimeMillis();
        // A null callback makes the adapter replace its whole content at once, with no per-item
        // comparison.
        this.itemAdapter.setItems(items, null);
    }

    public final void clearItems() {
        Lazy clock = AppGlobals.mainHandler;
        System.currentTimeMillis();
        ArrayObjectAdapter adapter = this.itemAdapter;
        int size = adapter.size();
        // Skipping an empty adapter avoids a needless change notification.
        if (size != 0) {
            adapter.clear();
        }
    }

    public final void appendItems(LinkedHashSet<T> set) {
        Lazy clock = AppGlobals.mainHandler;
        System.currentTimeMillis();
        ArrayObjectAdapter adapter = this.itemAdapter;
        int iSize = adapter.size();
        int count = set.size();
        if (count != 0) {
            // Inserts at the current end in the set's iteration order; an empty set does nothing.
            adapter.addAll(iSize, set);
        }
    }

    /** clearItems and selectItem under the names other callers use. */
    public final void clear() {
        clearItems();
    }

    public final void select(T item, Function0<Integer> fallbackIndex) {
        selectItem(item, fallbackIndex);
    }

    /** selectItem under the name the list screen's tab update calls. */
    public final void update(T item, Function0<Integer> fallbackIndex) {
        selectItem(item, fallbackIndex);
    }

    /** configureScroll under the name the palette dialog calls. */
    public final void setFlag(int speedMultiplier, boolean smoothScroll) {
        configureScroll(speedMultiplier, smoothScroll);
    }

    /** The bridge's items as a list that follows the item adapter. */
    public final class Store {
        /**
         * Reads go straight to itemAdapter, so the view follows later changes; AbstractList's
         * defaults reject add, set and remove.
         */
        public final List<T> entries = new java.util.AbstractList<T>() {
            @Override
            public T get(int index) {
                return (T) itemAdapter.get(index);
            }

            @Override
            public int size() {
                return itemAdapter.size();
            }
        };
    }

    public final void selectItem(T item, Function0<Integer> fallbackIndex) {
        // The lookup uses the adapter's equality match; if the item is absent, the fallback index
        // is used.
        int indexOf = this.itemAdapter.indexOf(item);
        if (indexOf != -1) {
            setSelectedPosition(indexOf);
        } else if (fallbackIndex != null) {
            // The supplier is called only when the item is missing, and an index outside 0 to
            // size-1 is ignored.
            int index = ((Number) fallbackIndex.invoke()).intValue();
            if (index >= 0 && index < this.itemAdapter.size()) {
                setSelectedPosition(index);
            }
        }
    }

    public final void pageForward() {
        int focusedChild;
        View view;
        // The attached child count stands in for the number of items on screen.
        int next = this.recyclerView.getChildCount();
        if (this.gridView == this.recyclerView) {
            focusedChild = this.gridView.getSelectedPosition();
        } else {
            view = this.recyclerView.getFocusedChild();
            if (view != null) {
                focusedChild = this.recyclerView.getChildAdapterPosition(view);
            } else {
                focusedChild = -1;
            }
        }
        if (focusedChild != -1) {
            // Example: selected 10 with 8 children gives 10 + 8 - 2 = 16, capped at the last
            // index, so two items stay visible across the page turn.
            setSelectedPosition(Math.min(this.itemAdapter.size() - 1, (focusedChild + next) - 2));
        }
    }

    public final void pageBackward() {
        int focusedChild;
        View view;
        int next = this.recyclerView.getChildCount();
        if (this.gridView == this.recyclerView) {
            focusedChild = this.gridView.getSelectedPosition();
        } else {
            view = this.recyclerView.getFocusedChild();
            if (view != null) {
                focusedChild = this.recyclerView.getChildAdapterPosition(view);
            } else {
                focusedChild = -1;
            }
        }
        if (focusedChild != -1) {
            // Example: selected 10 with 8 children gives 10 - 8 + 2 = 4, floored at 0.
            setSelectedPosition(Math.max(0, (focusedChild - next) + 2));
        }
    }

    public final void setSelectedPosition(int position) {
        // Positions outside the adapter, including any position when it is empty, are silently
        // ignored.
        if (position >= 0 && position < this.itemAdapter.size()) {
            Lazy clock = AppGlobals.mainHandler;
            System.currentTimeMillis();
            Lazy clockAgain = AppGlobals.mainHandler;
            if (this.gridView != this.recyclerView) {
                // The fallback only scrolls the item into view; it does not select or focus it.
                this.recyclerView.scrollToPosition(position);
            } else {
                this.gridView.setSelectedPosition(position);
            }
        }
    }

    public final boolean moveFocus(int direction) {
        // Returns false when no view lies in that direction, and focus stays where it was.
        View search = this.recyclerView.focusSearch(direction);
        if (search != null) {
            search.requestFocus(direction);
            return true;
        }
        return false;
    }

    public final void configureScroll(int speedMultiplier, boolean smoothScroll) {
        Pair speed;
        // Focus highlight and child animation are leanback features, so the fallback returns here.
        if (this.gridView != this.recyclerView) {
            return;
        }
        // Mode -1 turns animation off and zoom to none, mode 0 caps the multiplier at 1 without
        // dimming, and any other mode passes both arguments through.
        int i = ((Number) this.lazyScrollMode.getValue()).intValue();
        if (i != -1) {
            if (i != 0) {
                this.gridView.setAnimateChildLayout(true);
                speed = new Pair(speedMultiplier, smoothScroll);
            } else {
                this.gridView.setAnimateChildLayout(true);
                speed = new Pair(Math.min(1, speedMultiplier), Boolean.FALSE);
            }
        } else {
            this.gridView.setAnimateChildLayout(false);
            speed = new Pair(0, Boolean.FALSE);
        }
        int i2 = ((Number) speed.getFirst()).intValue();
        boolean dimmed = (Boolean) speed.getSecond();
        // Maps the multiplier to leanback zoom factors: 0 to none, 1 to extra small, 2 to small, 3
        // to medium, and anything else to large; the boolean goes in as the dimmer flag.
        switch (i2) {
            default:
                // The cast holds because this path only runs when the leanback grid is active and
                // the constructor gave it an ItemBridgeAdapter.
                FocusHighlightHelper.setupBrowseItemFocusHighlight((ItemBridgeAdapter) this.gridView.getAdapter(), 3, dimmed);
                break;
            case 2:
                FocusHighlightHelper.setupBrowseItemFocusHighlight((ItemBridgeAdapter) this.gridView.getAdapter(), 1, dimmed);
                break;
            case 3:
                FocusHighlightHelper.setupBrowseItemFocusHighlight((ItemBridgeAdapter) this.gridView.getAdapter(), 2, dimmed);
                break;
            case 1:
                FocusHighlightHelper.setupBrowseItemFocusHighlight((ItemBridgeAdapter) this.gridView.getAdapter(), 4, dimmed);
                break;
            case 0:
                FocusHighlightHelper.setupBrowseItemFocusHighlight((ItemBridgeAdapter) this.gridView.getAdapter(), 0, dimmed);
                break;
        }
    }

    /**
     * Returns null when nothing is focused (fallback) or selected (leanback).
     */
    public final T getSelectedItem() {
        if (this.gridView != this.recyclerView) {
            View view = this.recyclerView.getFocusedChild();
            if (view != null) {
                int focusedChild = this.recyclerView.getChildAdapterPosition(view);
                if (focusedChild != -1) {
                    return (T) this.itemAdapter.get(focusedChild);
                }
            }
            return null;
        }
        int selectedPosition = this.gridView.getSelectedPosition();
        return selectedPosition != -1 ? (T) this.itemAdapter.get(selectedPosition) : null;
    }

    public final void requestFocus() {
        this.recyclerView.requestFocus();
    }

    /**
     * Unlike Store.entries, this is a separate snapshot that later adapter changes do not alter.
     */
    public final ArrayList<T> getItems() {
        ArrayList<T> list = new ArrayList<>();
        int size = this.itemAdapter.size();
        for (int i = 0; i < size; i++) {
            list.add((T) this.itemAdapter.get(i));
        }
        return list;
    }

    /**
     * Both identity and contents are judged by equals, so an equal item counts as unchanged and an
     * unequal one as a removal plus an insertion.
     */
    public static final class DiffCallback extends androidx.leanback.widget.DiffCallback {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame(oldItem, newItem);
        }
    }
}
