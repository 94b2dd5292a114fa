/*
 * Loads the programme guide for a single channel, in one of two modes fixed by which constructor
 * was used. Each call to invoke handles one Channel, and calls on the same instance share its
 * BooleanRef, which ends up recording whether any channel produced data. Mode 0 hands the channel
 * to EpgRepository for its whole programme list. Mode 1 pages through a table request for each
 * date in the twelve hours after the load's start time. Both modes log failures instead of
 * throwing them.
 */
package epg;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import app.core.AppGlobals;
import app.epg2.EpgBatchCollector;
import loader.EpgLoader;
import app.epg.model.Channel;
import app.playlist2.CategoryLoadTask;
import app.playlist2.PortalClient;

import java.util.ArrayList;

public final class ChannelEpgTask implements Function1 {
    // 0: whole programme list per channel, otherwise one request per date
    public final int kind;
    public final EpgRepository owner;
    public final EpgLoader.Callback callback;
    public final Ref.BooleanRef result;

    /**
     * Selects mode 0. It differs from the mode-1 constructor only in argument order: here the
     * collector comes before the flag.
     */
    public ChannelEpgTask(EpgRepository owner, EpgBatchCollector callback, Ref.BooleanRef result) {
        this.kind = 0;
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final Object invoke(Object o) {
        EpgLoader.Callback epgBatchCollector = this.callback;
        Ref.BooleanRef booleanHolder = this.result;
        EpgRepository epgRepository = this.owner;
        Channel channel = (Channel) o;
        switch (kind) {
            case 0:
                try {
                    // The OR keeps the flag true once any channel has loaded programmes, so a
                    // later channel with no data cannot clear it.
                    booleanHolder.element = EpgRepository.loadChannelPrograms(epgRepository, channel, (EpgBatchCollector) epgBatchCollector) | booleanHolder.element;
                } catch (Exception e) {
                    // Errors are logged with the channel's search key and the source name, then
                    // swallowed, so one failing channel does not stop calls for the others.
                    AppGlobals.logError(e, channel.searchKey + " of " + epgRepository.config.name);
                }
                return Unit.INSTANCE;
            default:
                try {
                    // A disabled source returns before any request and without calling the
                    // collector, unlike the empty-result case below.
                    if (!epgRepository.config.enabled) {
                        return Unit.INSTANCE;
                    }
                    ArrayList arrayList = new ArrayList<>();
                    long startTime = epgRepository.log.startTime;
                    // The range runs from start to start + 43200000 ms (12 h) and includes both
                    // ends, so it yields two instants. If both format to the same date, one date
                    // is requested; a start late in the day also requests the next date.
                    for (String str : (ArrayList<String>) EpgRepository.buildDateList(startTime, 43200000L + startTime)) {
                        PortalClient client = epgRepository.client;
                        String sourceId = channel.sourceId;
                        // A channel without a source id is requested by its search key, as in the
                        // other request builders of the repository.
                        if (sourceId == null) {
                            sourceId = channel.searchKey;
                        }
                        PortalClient.fetchAllPages(client, MapsKt.hashMapOf(new Pair<>("type", "epg"), new Pair<>("action", "get_simple_data_table"), new Pair<>("ch_id", sourceId), new Pair<>("date", str)), new CategoryLoadTask(epgRepository, channel, arrayList, 5), 0, false, 12);
                    }
                    // An empty list leaves the flag unchanged, but the collector below is still
                    // called with it.
                    if (!arrayList.isEmpty()) {
                        booleanHolder.element = true;
                    }
                    epgBatchCollector.onBatchLoaded(channel, arrayList);
                } catch (Exception e) {
                    AppGlobals.logError(e, channel.searchKey + " of " + epgRepository.config.name);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Selects mode 1. The flag comes before the collector here, the reverse of the mode-0
     * constructor.
     */
    public ChannelEpgTask(EpgRepository owner, Ref.BooleanRef result, EpgBatchCollector callback) {
        this.kind = 1;
        this.owner = owner;
        this.result = result;
        this.callback = callback;
    }
}
