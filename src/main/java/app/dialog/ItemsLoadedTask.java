/*
 * A posted Runnable fills the channel row (key 2) with a loaded channel list and selects one
 * channel. It does so only while its anchor view is still attached and its generation still equals
 * the presenter's loadGeneration. This keeps an older, slower load from overwriting a newer one.
 */
package app.dialog;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.grid.GridBridge;
import app.core.AppGlobals;

public final class ItemsLoadedTask implements Runnable {
    public final WeakReference viewRef;

    public ItemsLoadedTask(WeakReference reference, int i, CategoryRowsPresenter presenter, ChannelGroup group, List list, Object item) {
        this.viewRef = reference;
        this.generation = i;
        this.presenter = presenter;
        this.group = group;
        this.items = list;
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            WeakReference<? extends View> anchorRef = this.viewRef;
            // A null viewRef skips the attachment check, leaving only the generation check.
            if (anchorRef != null) {
                View anchor = (View) anchorRef.get();
                if (anchor == null || !anchor.isAttachedToWindow()) return;
            }
            if (this.generation != this.presenter.loadGeneration.get()) return;
            // currentItem is updated only after both checks pass.
            this.presenter.currentItem = this.group;
            GridBridge<Object> channelRow = (GridBridge<Object>) this.presenter.rowViews.get(2);
            if (channelRow != null) channelRow.setItemsImmediately(this.items);
            GridBridge<Object> channelRow2 = (GridBridge<Object>) this.presenter.rowViews.get(2);
            if (channelRow2 != null) {
                Channel mapped = (Channel) this.presenter.subItemsByItem.get(this.item);
                // With no remembered channel for item, the first channel is chosen, or null when
                // the list is empty.
                if (mapped == null) mapped = (Channel) CollectionsKt.firstOrNull(this.items);
                channelRow2.selectItem(mapped, null);
            }
        } catch (Exception ex) {
            // Failures are logged and not rethrown.
            AppGlobals.logError(ex, null);
        }
    }

    public final CategoryRowsPresenter presenter;
    public final ChannelGroup group;
    public final List items;
    public final Object item;
    public final int generation;
}
