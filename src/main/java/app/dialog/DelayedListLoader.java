package app.dialog;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.util.Callback;
import app.util.Consumer;
import app.util.ImportState;
import app.util.Pair2;
import app.util.Unit;

public final class DelayedListLoader implements Callback {
    public final boolean autoFallback;
    public final Loader loader;
    public final Object payload;
    public final Consumer callback;
    public final ListScreen owner;
    public final Channel category;
    public final ChannelGroup group;

    public DelayedListLoader(ListScreen listScreen, Channel channel, ChannelGroup channelGroup, boolean autoFallback, Loader loader, Object obj, Consumer consumer) {
        this.owner = listScreen;
        this.category = channel;
        this.group = channelGroup;
        this.autoFallback = autoFallback;
        this.loader = loader;
        this.payload = obj;
        this.callback = consumer;
    }

    @Override
    public final Object call() {
        ListScreen model = this.owner;
        Channel category = this.category;
        ChannelGroup group = this.group;
        boolean flag = this.autoFallback;
        Loader loader = this.loader;
        Object payload = this.payload;
        Consumer callback = this.callback;

        ImportState importState = new ImportState();
        // In all-groups mode the group comes from the playlist provider instead of the given
        // group.
        Pair2 selection = ((Boolean) model.allGroupsMode.getValue()) ? new Pair2(GroupOpener.playlistProvider.getValue(), category) : new Pair2(group, category);
        importState.value = selection;
        ImportState importState2 = new ImportState();
        List list;
        Object secondValue = selection.second;
        // A channel takes precedence over a group. When both are null, the whole list is used.
        if (secondValue != null) {
            list = model.channelItems((Channel) secondValue);
        } else {
            Object firstValue = selection.first;
            list = (firstValue != null) ? model.groupItems((ChannelGroup) firstValue) : model.allItems();
        }
        // Copied into a new list, so later changes to the list built here do not touch the source.
        ArrayList items = new ArrayList(list);
        importState2.value = items;
        if (items.isEmpty()) {
            Pair2 current = (Pair2) importState.value;
            // Nothing in the chosen group: fall back to the full list
            if (current.first != null && current.second == null && flag) {
                importState2.value = new ArrayList(model.allItems());
                importState.value = new Pair2(null, null);
            }
        }
        // begin runs before the task is posted, so it always comes before the task's work.
        loader.begin();
        long delay = -1L;
        Activity activity = model.activity;
        // Weak, so the pending task does not keep the activity alive. It stays null when there is
        // no activity.
        WeakReference reference = activity != null ? new WeakReference<>(activity) : null;
        LoadTask task = new LoadTask(reference, model, importState, payload, importState2, callback);
        // delay is -1, so the task is always posted without delay.
        if (delay <= 0L) {
            ((Handler) AppGlobals.handler.getValue()).post(task);
        } else {
            ((Handler) AppGlobals.handler.getValue()).postDelayed(task, delay);
        }
        return Unit.INSTANCE;
    }
}
