package epg;

import T4.j_2;
import U4.x_2;
import core.AppGlobals;
import f5.l_2;
import g5.k_2;
import app.epg2.EpgBatchCollector;
import loader.EpgLoader;
import app.epg.model.Channel;
import app.playlist2.CategoryLoadTask;
import app.playlist2.PortalClient;

import java.util.ArrayList;

/**
 * Applied to one channel at a time by a parallel collector. Errors are logged per channel, so one
 * failing channel does not stop the others.
 */
public final class ChannelEpgTask implements l_2 {
    // 0: whole programme list per channel, otherwise one request per date
    public final int kind;
    public final EpgRepository owner;
    public final EpgLoader.Callback callback;
    public final k_2 result;

    public ChannelEpgTask(EpgRepository owner, EpgBatchCollector callback, k_2 result) {
        this.kind = 0;
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final Object b(Object o) {
        EpgLoader.Callback epgBatchCollector = this.callback;
        k_2 booleanHolder = this.result;
        EpgRepository epgRepository = this.owner;
        Channel channel = (Channel) o;
        switch (kind) {
            case 0:
                try {
                    // OR-ing with the current value means a channel with no programmes never
                    // clears a success already recorded by another channel.
                    booleanHolder.j = EpgRepository.loadChannelPrograms(epgRepository, channel, (EpgBatchCollector) epgBatchCollector) | booleanHolder.j;
                } catch (Exception e) {
                    AppGlobals.logError(e, channel.searchKey + " of " + epgRepository.config.name);
                }
                return j_2.a;
            default:
                try {
                    // A disabled entry returns without calling the callback or touching the
                    // result.
                    if (!epgRepository.config.enabled) {
                        return j_2.a;
                    }
                    ArrayList arrayList = new ArrayList<>();
                    long startTime = epgRepository.log.startTime;
                    // Covers the dates from startTime to twelve hours later, so at most two dates
                    // are requested.
                    for (String str : (ArrayList<String>) EpgRepository.buildDateList(startTime, 43200000L + startTime)) {
                        PortalClient client = epgRepository.client;
                        String sourceId = channel.sourceId;
                        if (sourceId == null) {
                            sourceId = channel.searchKey;
                        }
                        // Pages for every date accumulate in the same list, and the callback
                        // receives them as one combined list.
                        PortalClient.fetchAllPages(client, x_2.d(new T4.d_2<>("type", "epg"), new T4.d_2<>("action", "get_simple_data_table"), new T4.d_2<>("ch_id", sourceId), new T4.d_2<>("date", str)), new CategoryLoadTask(epgRepository, channel, arrayList, 5), 0, false, 12);
                    }
                    if (!arrayList.isEmpty()) {
                        booleanHolder.j = true;
                    }
                    // Unlike kind 0, the callback is called even when nothing was loaded.
                    epgBatchCollector.onBatchLoaded(channel, arrayList);
                } catch (Exception e) {
                    AppGlobals.logError(e, channel.searchKey + " of " + epgRepository.config.name);
                }
                return j_2.a;
        }
    }

    public ChannelEpgTask(EpgRepository owner, k_2 result, EpgBatchCollector callback) {
        this.kind = 1;
        this.owner = owner;
        this.result = result;
        this.callback = callback;
    }
}
