/*
 * Runs one action on a single VodItem, chosen by taskId. Kind 0 drops saved records whose url
 * equals the item's vod comment and queues a BatchJob with the records that are left. Kinds 1 to 5
 * hand the item to Db.vodManager, a PlayerTask or VodHelper, and any other id selects it. Only
 * kind 3 returns something other than Unit.
 */
package app.epg;

import app.activity.ActionDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.collections.CollectionConverters;
import app.playlist3.VodItem;
import app.tasks.BatchJob;
import app.tasks.DataFileStore;
import app.tasks.PlayerTask;
import app.tasks.ResultCollector;
import app.tasks.SwitchedAction;
import app.tasks.VodRecord;
import app.vod.VodHelper;

import java.util.ArrayList;

public final class BackgroundTask implements Function0 {
    public final int taskId;
    public final VodItem channel;

    public BackgroundTask(VodItem vod, int taskId) {
        this.taskId = taskId;
        this.channel = vod;
    }

    @Override
    public final Object invoke() {
        switch (this.taskId) {
            case 0:
                {
                    ArrayList deserialized = new ArrayList<>();
                    // The list handed to ResultCollector is then read as the VodRecords loaded
                    // from the "vdfd" store.
                    DataFileStore.loadData("vdfd", new ResultCollector(0, deserialized));
                    String vodComment = this.channel.info.getVodComment();
                    ArrayList shouldRemoveList = new ArrayList<>();
                    for (Object entry : deserialized) {
                        if (Intrinsics.areEqual(((VodRecord) entry).url, vodComment)) {
                            shouldRemoveList.add(entry);
                        }
                    }
                    // The store is rewritten only when at least one record matched; with no match
                    // nothing is queued.
                    if (!shouldRemoveList.isEmpty()) {
                        deserialized.removeAll(CollectionConverters.asCollection(shouldRemoveList));
                        Db.runAsync(new BatchJob(0, deserialized));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                Db.vodManager.handle(this.channel);
                return Unit.INSTANCE;
            case 2:
                {
                    VodItem channel = this.channel;
                    // Kind 2 does nothing for an item already marked favorite.
                    if (!channel.state.isFavorite) {
                        Db.runAsync(new PlayerTask(channel, 10, null));
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ActionDispatcher dispatcher = new ActionDispatcher(15);
                    return VodHelper.apply(this.channel, dispatcher);
                }
            case 4:
                Db.vodManager.post(new SwitchedAction(18, this.channel));
                return Unit.INSTANCE;
            case 5:
                Db.vodManager.update(this.channel, false);
                return Unit.INSTANCE;
            default:
                Db.vodManager.select(this.channel);
                return Unit.INSTANCE;
        }
    }
}
