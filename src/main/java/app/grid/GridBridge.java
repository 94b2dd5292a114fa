package app.grid;

import base.Lazy;
import base.Pair2;
import base.Unit;

import keys.KeyInterceptor;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.b_2;
import androidx.leanback.widget.g;
import androidx.leanback.widget.p_2;
import androidx.leanback.widget.p_2$a;
import androidx.leanback.widget.r_2;
import androidx.leanback.widget.y_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.menu.PrefKeys;
import app.supplier.ValueSupplier;

import functions.Action2;
import functions.Consumer;
import functions.Function0;

import intrinsics.Objects2;

import timing.AppGlobals;

import diff.CompressionMethod;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Binds a list of T to a leanback grid, or to a RecyclerView put in its place for touch use. The
 * recyclerView field refers to whichever of the two is shown.
 */
public final class GridBridge<T> {
    public final BaseGridView gridView;
    public final y_2 selectedListener;
    public final View.OnKeyListener keyListener;
    public final Consumer<T, Unit> onItemClicked;
    public final Action2<Integer, Integer, Unit> onRowChanged;
    public final int spacing;
    public final Consumer<T, Boolean> itemFilter;
    public final int span;
    public final int columnWidth;
    public final b_2 itemAdapter;
    public final Lazy lazyDelegate;
    public final boolean hasMultipleLines;
    public final Lazy lazyScrollMode;
    public final boolean isVertical;
    public RecyclerView recyclerView;

    public GridBridge(BaseGridView gridView, y_2 selectedListener, CompressionMethod compressionMethod, View.OnKeyListener keyListener, Consumer<T, Unit> onItemClicked, Action2<Integer, Integer, Unit> onRowChanged, boolean touchFallback, Consumer<T, Boolean> itemFilter, int spanCount, int columnWidth, int defaultsMask) {
        // Each set bit of defaultsMask replaces the matching argument by its default value.
        compressionMethod = (defaultsMask & 4) != 0 ? null : compressionMethod;
        int spacing;
        // No spacing argument exists. Without bit 64, or with the listSpace preference off,
        // spacing is always 0.
        if ((defaultsMask & 64) != 0 && PrefKeys.listSpace.get()) {
            spacing = UiUtils.dpToPx(2);
        } else {
            spacing = 0;
        }
        if ((defaultsMask & 256) != 0) {
            touchFallback = false;
        }
        // This must run after the touchFallback default above, because the default filter is built
        // from its final value.
        itemFilter = (defaultsMask & 512) != 0 ? new ConfigMapper(0, touchFallback) : itemFilter;
        selectedListener = (defaultsMask & 2) != 0 ? null : selectedListener;
        keyListener = (defaultsMask & 8) != 0 ? null : keyListener;
        onItemClicked = (defaultsMask & 16) != 0 ? null : onItemClicked;
        onRowChanged = (defaultsMask & 32) != 0 ? null : onRowChanged;
        boolean defaultFlag = (defaultsMask & 128) != 0;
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
        this.itemAdapter = new b_2();
        Lazy clock = AppGlobals.clock;
        System.currentTimeMillis();
        System.currentTimeMillis();
        this.lazyDelegate = new Lazy(new FlagSupplier(defaultFlag));
        // Span 0 counts as multiple lines. Only exactly 1 gives a single line.
        this.hasMultipleLines = this.span != 1;
        this.lazyScrollMode = new Lazy(new ValueSupplier(26));
        this.isVertical = gridView instanceof VerticalGridView;
        this.recyclerView = gridView;
        // A default presenter is built only when a selection listener exists. Otherwise the
        // presenter stays null.
        if (compressionMethod == null) {
            if (this.selectedListener != null) {
                compressionMethod = new ObjectPresenter((GridBridge<Object>) this);
            } else {
                new Throwable();
                compressionMethod = null;
            }
        }
        p_2 adapter = new p_2(0);
        adapter.g = new ArrayList<>();
        p_2$a observer = new p_2$a(adapter);
        r_2 currentAdapter = adapter.d;
        // The adapter is new and has no observers yet, so the stable-ID reset below cannot throw
        // here.
        if (this.itemAdapter != currentAdapter) {
            if (currentAdapter != null) {
                currentAdapter.a.unregisterObserver(observer);
            }
            adapter.d = this.itemAdapter;
            this.itemAdapter.a.registerObserver(observer);
            boolean stableIds = adapter.b;
            adapter.d.getClass();
            if (stableIds) {
                adapter.d.getClass();
                if (adapter.a.a()) {
                    throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
                }
                adapter.b = false;
            }
            adapter.e();
        }
        adapter.e = compressionMethod;
        // In touch mode, or when the feature flag is on, the grid is hidden and a plain
        // RecyclerView takes its padding and layout params in the same parent. From then on,
        // gridView == recyclerView tells which mode is active.
        if (touchFallback) {
            Lazy flagsLazy = FeatureFlags.flagsLazy;
            if (FeatureFlags.isFlagFour() || gridView.isInTouchMode()) {
                gridView.setVisibility(8);
                RecyclerView recyclerView = new RecyclerView(gridView.getContext(), null);
                LinearLayoutManager layoutManager;
                if (this.hasMultipleLines) {
                    Integer displaySpan = this.span;
                    // Span 1 never reaches this branch, so one column here means span 0. Only that
                    // case gets the layout-change listener.
                    if (this.span == 0) {
                        displaySpan = null;
                    }
                    int columns;
                    if (displaySpan != null) {
                        columns = displaySpan;
                    } else {
                        columns = 1;
                    }
                    gridView.getContext();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(columns);
                    layoutManager = gridLayoutManager;
                    if (columns == 1) {
                        recyclerView.addOnLayoutChangeListener(new GridSpanListener(this, gridLayoutManager));
                    }
                } else if (gridView instanceof VerticalGridView) {
                    ((VerticalGridView) gridView).getContext();
                    layoutManager = new LinearLayoutManager(1);
                } else {
                    gridView.getContext();
                    layoutManager = new LinearLayoutManager(0);
                }
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setPadding(gridView.getPaddingLeft(), gridView.getPaddingTop(), gridView.getPaddingRight(), gridView.getPaddingBottom());
                this.recyclerView = recyclerView;
                recyclerView.setFocusable(true);
                recyclerView.setFocusableInTouchMode(true);
                ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
                if (gridView instanceof VerticalGridView) {
                    // The grid's own params object is changed to fill the parent along the scroll
                    // axis and is then given to the fallback view.
                    layoutParams.height = -1;
                } else if (gridView instanceof HorizontalGridView) {
                    layoutParams.width = -1;
                }
                ((ViewGroup) gridView.getParent()).addView(recyclerView, layoutParams);
            }
        }
        // This runs after the fallback decision, so the adapter goes to whichever view is actually
        // shown.
        this.recyclerView.setAdapter(adapter);
        if (gridView == this.recyclerView) {
            if (this.hasMultipleLines) {
                gridView.setAnimateChildLayout(false);
                if (gridView instanceof VerticalGridView) {
                    VerticalGridView verticalGridView = (VerticalGridView) gridView;
                    verticalGridView.setNumColumns(this.span);
                    // With span 0, the number of columns or rows comes from columnWidth instead,
                    // used as the column width or the row height.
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
            this.recyclerView.setItemViewCacheSize(10);
        }
        RecyclerView currentView = this.recyclerView;
        if (gridView == currentView) {
            // The leanback grid reports selection through its own listener. The fallback view gets
            // a click detector instead.
            gridView.setOnChildSelectedListener(new SelectionListener(this));
        } else {
            ClickDetector clickDetector = new ClickDetector((GridBridge<Object>) this);
            currentView.z.add(clickDetector);
        }
        configureScroll(1, false);
        if (this.keyListener != null) {
            View keyTarget = this.recyclerView;
            // The leanback grid intercepts keys before its own handling. The fallback view gets
            // the listener directly.
            if (gridView == keyTarget) {
                gridView.setOnKeyInterceptListener(new KeyInterceptor(6, this));
            } else {
                keyTarget.setOnKeyListener(this.keyListener);
            }
        }
        if (gridView == this.recyclerView) {
            gridView.setOnUnhandledKeyListener(new SelectionListener(this));
        }
    }

    public GridBridge() {
        throw null;
    }

    public final void setItems(List<? extends T> items) {
        // If either the old or the new list has 1000 or more items, the diff is skipped. For
        // example, 10 old items and 1000 new ones are replaced without diffing.
        if (Math.max(items.size(), this.itemAdapter.b.size()) >= 1000) {
            setItemsImmediately(items);
            return;
        }
        Lazy clock = AppGlobals.clock;
        System.currentTimeMillis();
        this.itemAdapter.c(items, new DiffCallback());
    }

    public final void setItemsImmediately(List<? extends T> items) {
        Lazy clock = AppGlobals.clock;
        System.currentTimeMillis();
        this.itemAdapter.c(items, null);
    }

    public final void clearItems() {
        Lazy clock = AppGlobals.clock;
        System.currentTimeMillis();
        b_2 adapter = this.itemAdapter;
        ArrayList items = adapter.b;
        int size = items.size();
        // Removal is signalled as one range starting at 0, and only when the list was non-empty.
        if (size != 0) {
            items.clear();
            adapter.a.e(0, size);
        }
    }

    public final void appendItems(LinkedHashSet<T> set) {
        Lazy clock = AppGlobals.clock;
        System.currentTimeMillis();
        b_2 adapter = this.itemAdapter;
        int iSize = adapter.b.size();
        int count = set.size();
        // Appends at the end and signals a single inserted range. Items already in the list are
        // not checked for duplicates.
        if (count != 0) {
            adapter.b.addAll(iSize, set);
            adapter.a.d(iSize, count);
        }
    }

    public final void selectItem(T item, Function0<Integer> fallbackIndex) {
        // Matches the first item that is equal to the given one. The fallback index is used only
        // when no such item exists, and it is dropped if out of range.
        int indexOf = this.itemAdapter.b.indexOf(item);
        if (indexOf != -1) {
            setSelectedPosition(indexOf);
        } else if (fallbackIndex != null) {
            int index = ((Number) fallbackIndex.invoke()).intValue();
            if (index >= 0 && index < this.itemAdapter.b.size()) {
                setSelectedPosition(index);
            }
        }
    }

    public final void pageForward() {
        int focusedChild;
        View view;
        int next = this.recyclerView.getChildCount();
        if (this.gridView == this.recyclerView) {
            focusedChild = this.gridView.getSelectedPosition();
        } else {
            view = this.recyclerView.getFocusedChild();
            if (view != null) {
                focusedChild = RecyclerView.I(view);
            } else {
                focusedChild = -1;
            }
        }
        if (focusedChild != -1) {
            // Pages by the visible child count minus 2. For example, with position 10 and 8
            // children the new position is 16, clamped to the last index. On an empty list this
            // gives -1, which setSelectedPosition ignores.
            setSelectedPosition(Math.min(this.itemAdapter.b.size() - 1, (focusedChild + next) - 2));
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
                focusedChild = RecyclerView.I(view);
            } else {
                focusedChild = -1;
            }
        }
        if (focusedChild != -1) {
            // For example, with position 10 and 8 children the new position is 4, and the result
            // never goes below 0.
            setSelectedPosition(Math.max(0, (focusedChild - next) + 2));
        }
    }

    public final void setSelectedPosition(int position) {
        // Positions outside [0, item count) are ignored with no error, so callers may pass
        // unchecked values.
        if (position >= 0 && position < this.itemAdapter.b()) {
            Lazy clock = AppGlobals.clock;
            System.currentTimeMillis();
            Lazy clockAgain = AppGlobals.clock;
            // On the fallback view, selection means scrolling to the position rather than using
            // leanback selection.
            if (this.gridView != this.recyclerView) {
                this.recyclerView.d0(position);
            } else {
                this.gridView.setSelectedPosition(position);
            }
        }
    }

    public final boolean moveFocus(int direction) {
        View search = this.recyclerView.focusSearch(direction);
        if (search != null) {
            search.requestFocus(direction);
            return true;
        }
        return false;
    }

    public final void configureScroll(int speedMultiplier, boolean smoothScroll) {
        Pair2 speed;
        // Scroll tuning applies only to the leanback grid and does nothing for the fallback view.
        if (this.gridView != this.recyclerView) {
            return;
        }
        // A mode of -1 turns animation off and forces level 0. Mode 0 caps the multiplier at 1 and
        // forces the flag to false. Any other mode passes both values through.
        int i = ((Number) this.lazyScrollMode.getValue()).intValue();
        if (i != -1) {
            if (i != 0) {
                this.gridView.setSmoothScrollSpeedFactor(0.75f);
                this.gridView.setSmoothScrollMaxPendingMoves(8);
                this.gridView.setAnimateChildLayout(true);
                speed = new Pair2(speedMultiplier, smoothScroll);
            } else {
                this.gridView.setSmoothScrollSpeedFactor(0.25f);
                this.gridView.setSmoothScrollMaxPendingMoves(4);
                this.gridView.setAnimateChildLayout(true);
                speed = new Pair2(Math.min(1, speedMultiplier), Boolean.FALSE);
            }
        } else {
            this.gridView.setSmoothScrollSpeedFactor(0.05f);
            this.gridView.setSmoothScrollMaxPendingMoves(2);
            this.gridView.setAnimateChildLayout(false);
            speed = new Pair2(0, Boolean.FALSE);
        }
        int i2 = ((Number) speed.first).intValue();
        boolean dimmed = (Boolean) speed.second;
        // Multiplier-to-level mapping: 0→0, 1→4, 2→1, 3→2, and anything else →3.
        switch (i2) {
            default:
                g.a((p_2) this.gridView.getAdapter(), 3, dimmed);
                break;
            case 2:
                g.a((p_2) this.gridView.getAdapter(), 1, dimmed);
                break;
            case 3:
                g.a((p_2) this.gridView.getAdapter(), 2, dimmed);
                break;
            case 1:
                g.a((p_2) this.gridView.getAdapter(), 4, dimmed);
                break;
            case 0:
                g.a((p_2) this.gridView.getAdapter(), 0, dimmed);
                break;
        }
    }

    public final T getSelectedItem() {
        // Returns null when nothing is focused or selected.
        if (this.gridView != this.recyclerView) {
            View view = this.recyclerView.getFocusedChild();
            if (view != null) {
                int focusedChild = RecyclerView.I(view);
                if (focusedChild != -1) {
                    return (T) this.itemAdapter.b.get(focusedChild);
                }
            }
            return null;
        }
        int selectedPosition = this.gridView.getSelectedPosition();
        return selectedPosition != -1 ? (T) this.itemAdapter.b.get(selectedPosition) : null;
    }

    public final void requestFocus() {
        this.recyclerView.requestFocus();
    }

    public final ArrayList<T> getItems() {
        // Returns a copy, so changes by the caller do not reach the adapter.
        ArrayList<T> list = new ArrayList<>();
        int size = this.itemAdapter.b.size();
        for (int i = 0; i < size; i++) {
            list.add((T) this.itemAdapter.b.get(i));
        }
        return list;
    }

    public static final class DiffCallback extends CompressionMethod {
        @Override
        public final boolean equalItems(Object oldItem, Object newItem) {
            // The diff treats equal items as the same item.
            return Objects2.equal(oldItem, newItem);
        }
    }
}
