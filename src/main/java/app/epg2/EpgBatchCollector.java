/*
 * Turns guide records for a channel into cache entries. Records can arrive one at a time through
 * onRecordLoaded, which buffers them until a different channel shows up and then flushes the
 * earlier channel's buffer. They can also arrive as a whole batch through onBatchLoaded. Each
 * batch gets the channel's time shift applied and drops records that are too old. It then runs
 * through the field handler, is written to the guide cache under the channel's search key and adds
 * to the shared record count.
 */
package app.epg2;

import app.cast.PlaylistStore;
import app.cast.StreamSource;

import app.epg.ConstantProvider;
import app.epg.model.Channel;

import app.tasks.ActionHandler2;
import app.tasks.JsonFieldHandler;

import app.supplier.ValueSupplier;

import app.nullvalue.Collections2;

import app.upnp.AppUtils;

import app.core.AppGlobals;
import app.core.CacheMap;
import app.core.DelayedAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;


import kotlin.text.StringsKt;

import app.selectors.Selector;

import app.sequence.MappedSequence;

import app.adapters.KeyMapper;

import epg2.EpgCache;
import epg2.EpgRecord;

import java.util.ArrayList;
import java.util.List;
import kotlin.sequences.Sequence;

public final class EpgBatchCollector implements EpgLoader.BatchListener {
    public Channel currentChannel;
    public final EpgLoadState loadState;
    public final EpgSource settings;
    public final ArrayList<EpgRecord> pendingRecords;

    public EpgBatchCollector(EpgLoadState epgLoadState, EpgSource epgSource) {
        this.loadState = epgLoadState;
        this.settings = epgSource;
        this.pendingRecords = new ArrayList<>(100);
    }

    @Override
    public final void onBatchLoaded(Channel channel, List<? extends EpgRecord> list) {
        if (list.isEmpty()) {
            return;
        }
        Lazy lazyTpi = LazyKt.lazy(new ValueSupplier(7));
        Lazy lazyDefSh = LazyKt.lazy(new ConstantProvider(16));
        // The time shift comes from the first source that yields a value: the channel entry's
        // timeShift, then the channel's "sh" attribute, then the "e:s" attribute of the playlist
        // entry the channel came from. A value that is not a base-10 integer counts as absent.
        DelayedAction delayedActionHoursToDuration = AppUtils.hoursToDuration(channel.getChannelEntry().timeShift);
        if (delayedActionHoursToDuration == null) {
            String attribute = channel.getAttribute("sh");
            delayedActionHoursToDuration = AppUtils.hoursToDuration(attribute != null ? StringsKt.toIntOrNull(attribute, 10) : null);
            if (delayedActionHoursToDuration == null) {
                StreamSource source = PlaylistStore.findEntryForItem(channel);
                Integer sourceShift = null;
                if (source != null) {
                    PlaylistStore.Entry entry = source.entry;
                    if (entry != null) {
                        CacheMap<String, String> attributes = entry.attributes;
                        if (attributes != null) {
                            String value = attributes.get("e:s");
                            if (value != null) {
                                sourceShift = StringsKt.toIntOrNull(value, 10);
                            }
                        }
                    }
                }
                delayedActionHoursToDuration = AppUtils.hoursToDuration(sourceShift);
            }
        }
        EpgLoadState epgLoadStateA = this.loadState;
        Long l = epgLoadStateA.maxAgeTime;
        // The cutoff is the channel's expiry time, raised to now minus maxAgeTime when a maximum
        // age is set. For example, with a three-day limit and a channel expiry five days back, the
        // cutoff becomes three days back.
        long jExpiryTime = l == null ? channel.getExpiryTime() : Math.max(channel.getExpiryTime(), System.currentTimeMillis() + AppGlobals.timeOffset - l.longValue());
        Sequence selected = SequencesKt.filter(new KeyMapper(2, list), new Selector(8));
        ActionHandler2 shiftHandler = new ActionHandler2(8, delayedActionHoursToDuration);
        Sequence fresh = SequencesKt.filter(new MappedSequence<>(selected, shiftHandler), new ExpiredRecordFilter(jExpiryTime, epgLoadStateA));
        JsonFieldHandler fieldHandler = new JsonFieldHandler(lazyDefSh, lazyTpi, channel, 8);
        RecordVisitor wrappedHandler = new RecordVisitor(fieldHandler);
        List listF = SequencesKt.toList(new MappedSequence<>(fresh, wrappedHandler));
        // The count covers only the records that survived filtering.
        epgLoadStateA.recordCount.addAndGet(listF.size());
        EpgCache epgCache = Collections2.epgCache;
        // The fourth argument is true when the source is trusted or carries its own channel id
        // list.
        EpgCache.storeEpgRecords(epgCache, channel.searchKey, listF, this.settings.trusted || this.settings.channelIds != null, false, 8);
    }

    @Override
    public final synchronized void onRecordLoaded(Channel channel, EpgRecord epgRecord) {
        // Channels are compared with equals. The flush must run before clear because it hands
        // pendingRecords itself to onBatchLoaded.
        if (!Intrinsics.areEqual(this.currentChannel, channel)) {
            flushPending();
            this.pendingRecords.clear();
            this.currentChannel = channel;
        }
        this.pendingRecords.add(epgRecord);
    }

    /**
     * Records for the latest channel stay buffered until this is called. It does not empty the
     * buffer; onRecordLoaded clears it when the channel changes.
     */
    public final synchronized void flushPending() {
        Channel channel = this.currentChannel;
        if (channel != null && !this.pendingRecords.isEmpty()) {
            onBatchLoaded(channel, this.pendingRecords);
        }
    }
}
