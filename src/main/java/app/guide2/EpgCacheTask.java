/*
 * Runnable that delivers a loaded program list for one row: it stores the list in the shared
 * EpgState cache with the offset-adjusted current time, which ChannelRowHolder.bind() later
 * compares to age the entry out, then lays the list out in the row only if its request is still
 * the latest. Exceptions are logged rather than thrown.
 */
package app.guide2;

import android.util.LruCache;

import java.util.List;

import app.core.AppGlobals;

import app.epg.model.TvProgram;
import kotlin.Lazy;
import kotlin.Pair;

public final class EpgCacheTask implements Runnable {
    public final String channelId;
    public final ChannelRowHolder listener;
    public final List programs;
    public final int requestId;
    public final EpgState state;

    public EpgCacheTask(EpgState epgState, String str, List list, int i, ChannelRowHolder channelRowHolder) {
        this.state = epgState;
        this.channelId = str;
        this.programs = list;
        this.requestId = i;
        this.listener = channelRowHolder;
    }

    @Override
    public final void run() {
        List<TvProgram> list = this.programs;
        EpgState epgState = this.state;
        try {
            LruCache<String, Pair<Long, List<TvProgram>>> lruCache = epgState.cache;
            String str = this.channelId;
            Lazy lazy = AppGlobals.mainHandler;
            // The list is cached before the request check, so even a superseded result can serve a
            // later bind() with the same key.
            lruCache.put(str, new Pair<>(Long.valueOf(System.currentTimeMillis() + AppGlobals.timeOffset), list));
            // only lay out the result if no newer request was started meanwhile
            if (this.requestId == epgState.requestCounter.get()) {
                this.listener.layoutPrograms(epgState, list);
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
