package app.playlist2;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.epg.model.ChannelGroup;
// left out: ExoPlayer (MediaSourceEventListener.onUpstreamDiscarded dispatch) code merged by R8, unreachable from the app (README)
/*
import app.source.LoadData;
import app.source.Source;
import app.source.SourceEventListener;
*/

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 fetches the ordered channel list for each genre. Kind 1 forwards an upstream-discarded
 * event. In kind 1 the fields hold the dispatcher, listener, period id and load data instead.
 */
public final class GenreListTask implements Runnable {
    public final int kind;
    public final Object genres;
    public final Object results;
    public final Object owner;
    public final Object items;

    // left out: ExoPlayer (MediaSourceEventListener.onUpstreamDiscarded dispatch) code merged by R8, unreachable from the app (README)
    /*
    public GenreListTask(SourceEventListener.Dispatcher entry, SourceEventListener service, Source.PeriodId item,
            LoadData callback) {
        this.kind = 1;
        this.genres = entry;
        this.results = service;
        this.owner = item;
        this.items = callback;
    }
    */

    public GenreListTask(List genres, Action owner, List results, ArrayList items) {
        this.kind = 0;
        this.genres = genres;
        this.owner = owner;
        this.results = results;
        this.items = items;
    }

    @Override
    public final void run() {
        Object items = this.items;
        Object owner = this.owner;
        Object results = this.results;
        Object genres = this.genres;
        switch (kind) {
            case 0:


                // One paged fetch per group, with every ItemCollector sharing the same results and
                // items lists. An empty genre list sends no request.
                for (ChannelGroup channelGroup : (List<ChannelGroup>) genres) {
                    Action action = (Action) owner;
                    PortalClient.fetchAllPages(action.portalClient.getValue(), MapsKt.mapOf(
                            new Pair("type", "itv"), new Pair("action", "get_ordered_list"),
                            new Pair("genre", channelGroup.key),
                            new Pair("force_ch_link_check", "")), new ItemCollector(action,
                            (List) results, (ArrayList) items, 0), 0, false, 28);
                }
                return;
            // left out: ExoPlayer (MediaSourceEventListener.onUpstreamDiscarded dispatch) code merged by R8, unreachable from the app (README)
            /*
            default:

                // The window index is read when the task runs. The period id is the one passed in.
                int i = ((SourceEventListener.Dispatcher) genres).windowIndex;
                Source.PeriodId periodId = (Source.PeriodId) owner;
                ((SourceEventListener) results).onUpstreamDiscarded(i, periodId, (LoadData) items);
                return;
            */
        }
    }
}
