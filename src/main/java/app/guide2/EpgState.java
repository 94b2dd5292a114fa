/*
 * Shared state of one guide: the time window, channel list and selection, a request counter, a
 * pool of reusable row views, lazily computed sizes and an LRU cache of program lists keyed by
 * channel and start time. Row holders, load tasks and the item factory all read and write this one
 * object. The alias fields only match settings, selectedChannel and channels after syncAliases()
 * has run.
 */
package app.guide2;

import android.app.Activity;
import android.util.LruCache;

import app.actions.ValueProvider;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.playlist3.ItemListReader;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.EmptyList;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class EpgState {
    /**
     * Each entry pairs the offset-adjusted time it was stored with the program list; at most 150
     * entries are kept, the least recently used dropped first.
     */
    public final LruCache<String, Pair<Long, List<TvProgram>>> cache;
    public final Lazy columnLazy;
    public List<Channel> channels;
    public final Activity activity;
    /**
     * EpgCacheTask compares it with the value captured when a load began; on a mismatch the result
     * is cached but not laid out.
     */
    public final AtomicInteger requestCounter;
    public final Lazy rowHeightLazy;
    public Channel selectedChannel;
    public ChannelGroup settings;
    public long endTime;
    public final ItemListReader viewPool;
    public long startTime;
    public final Lazy widthLazy;
    /** The activity, as the item menu's owner. */
    public final Activity owner;
    /**
     * settings, selectedChannel and channels under the names other callers read; syncAliases()
     * runs after every write of those.
     */
    public ChannelGroup group;
    public ChannelGroup category;
    public Channel channel;
    public Channel item;
    public List<Channel> programs;

    public final void syncAliases() {
        group = category = settings;
        channel = item = selectedChannel;
        programs = channels;
    }

    public EpgState(Activity activity, long j, long j2) {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.activity = activity;
        this.owner = activity;
        this.channels = emptyList;
        this.selectedChannel = null;
        this.settings = null;
        this.startTime = j;
        this.endTime = j2;
        this.requestCounter = new AtomicInteger(0);
        ItemListReader itemListReader = new ItemListReader();
        itemListReader.cache = new HashMap<>();
        this.viewPool = itemListReader;
        ValueProvider valueProvider = new ValueProvider(19);
        this.rowHeightLazy = LazyKt.lazy(valueProvider);
        EpgItemFactory epgItemFactory = new EpgItemFactory(this, 1);
        this.widthLazy = LazyKt.lazy(epgItemFactory);
        this.cache = new LruCache<>(150);
        ValueProvider valueProvider2 = new ValueProvider(20);
        this.columnLazy = LazyKt.lazy(valueProvider2);
        syncAliases();
    }
}
