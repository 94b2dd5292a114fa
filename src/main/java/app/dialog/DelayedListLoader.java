/*
 * Works out which slice of a list screen's items to show, then hands the result to a task on the
 * main thread. invoke picks a (group, channel) selection and copies the matching items. If a
 * chosen group is empty it can fall back to all items. It then calls loader.begin and posts a
 * LoadTask. The selection and item list go to LoadTask as Ref.ObjectRef holders, whose contents
 * the fallback step may replace before posting.
 */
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
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class DelayedListLoader implements Function0 {
    public final boolean autoFallback;
    public final Loader loader;
    public final Object payload;
    public final Function1 callback;
    public final ListScreen owner;
    public final Channel category;
    public final ChannelGroup group;

    public DelayedListLoader(ListScreen listScreen, Channel channel, ChannelGroup channelGroup, boolean autoFallback, Loader loader, Object obj, Function1 consumer) {
        this.owner = listScreen;
        this.category = channel;
        this.group = channelGroup;
        this.autoFallback = autoFallback;
        this.loader = loader;
        this.payload = obj;
        this.callback = consumer;
    }

    @Override
    public final Object invoke() {
        ListScreen model = this.owner;
        Channel category = this.category;
        ChannelGroup group = this.group;
        boolean flag = this.autoFallback;
        Loader loader = this.loader;
        Object payload = this.payload;
        Function1 callback = this.callback;

        Ref.ObjectRef importState = new Ref.ObjectRef();
        // In all-groups mode the group slot comes from the playlist provider instead of the stored
        // group; the channel slot is the same in both cases.
        Pair selection = model.allGroupsMode.getValue() ? new Pair(GroupOpener.playlistProvider.getValue(), category) : new Pair(group, category);
        importState.element = selection;
        Ref.ObjectRef importState2 = new Ref.ObjectRef();
        List list;
        Object secondValue = selection.getSecond();
        // A non-null channel takes priority: channel items first, then group items, and the full
        // list only when both are null. For example, (groupA, null) gives groupItems(groupA).
        if (secondValue != null) {
            list = model.channelItems((Channel) secondValue);
        } else {
            Object firstValue = selection.getFirst();
            list = (firstValue != null) ? model.groupItems((ChannelGroup) firstValue) : model.allItems();
        }
        // Copied into a new ArrayList, so the holder has its own list apart from the one the model
        // returned.
        ArrayList items = new ArrayList(list);
        importState2.element = items;
        // The fallback applies only when a group was chosen with no channel and autoFallback is
        // set. The selection is then reset to (null, null) so that it describes the full list now
        // held.
        if (items.isEmpty()) {
            Pair current = (Pair) importState.element;
            // Nothing in the chosen group: fall back to the full list
            if (current.getFirst() != null && current.getSecond() == null && flag) {
                importState2.element = new ArrayList(model.allItems());
                importState.element = new Pair(null, null);
            }
        }
        // begin is called before the task is posted, so the loader has started before LoadTask can
        // run.
        loader.begin();
        long delay = -1L;
        Activity activity = model.activity;
        // The activity is held weakly, and the reference is null when the screen has no activity.
        WeakReference reference = activity != null ? new WeakReference<>(activity) : null;
        LoadTask task = new LoadTask(reference, model, importState, payload, importState2, callback);
        if (delay <= 0L) {
            AppGlobals.mainHandler.getValue().post(task);
        } else {
            AppGlobals.mainHandler.getValue().postDelayed(task, delay);
        }
        return Unit.INSTANCE;
    }
}
