/*
 * Keeps scheduled programme entries in memory, keyed by event id and start time, and mirrors them
 * to the database cache as two lists: entries with withNotify true under NextWNotify and the rest
 * under NextWSwitch. addChannel adds one entry and rewrites the list of its kind. takeDue hands
 * out the first entry whose airing window contains the adjusted current time and rewrites that
 * kind's list; when nothing is due, it drops ended entries and rewrites both lists. restore
 * rebuilds the map from those two records, and start schedules a task on this job after 20
 * seconds.
 */
package app.epg;

import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.storage.EpgPayload;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;
import app.core.CacheMap;
import epg2.EpgRecord;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import task.TaskAction;

public final class ReminderQueue extends ScheduledJob {
    /**
     * Keyed by Entry.key(), so one event at two start times makes two entries.
     */
    public final CacheMap<String, Entry> entries = new CacheMap<>(0, 3);

    @Override
    public final void start() {
        // The delay is 1000 * 20.0 = 20000 milliseconds.
        long after = (long) (1000 * Integer.valueOf(20).doubleValue());
        schedule2(new TaskAction(4, this), after, Integer.valueOf(-1).longValue());
    }

    /**
     * Stopping leaves both the map and the stored lists as they are.
     */
    @Override
    public final void stop() {
    }

    /**
     * An entry with an existing key replaces the old one. Only the stored list matching withNotify
     * is rewritten, from a snapshot of all current entries, so the other list stays as last
     * written.
     */
    public final void addChannel(TvProgram program, boolean withNotify) {
        Entry entry = new Entry(program.toEpgEvent(), withNotify);
        entries.put(entry.key(), entry);
        if (withNotify) {
            Iterable current = CollectionsKt.toList(entries.values());
            ArrayList notifying = new ArrayList<>();
            for (Object item : current) {
                if (((Entry) item).withNotify) {
                    notifying.add(item);
                }
            }
            ArrayList streams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notifying, 10));
            for (Entry notifyEntry : (ArrayList<Entry>) notifying) {
                streams.add(notifyEntry.stream);
            }
            DbCache.storeRecord(CacheRequest.NextWNotify, new CacheRecord(null, null, new EpgPayload(streams), 7), null);
            return;
        }
        // The switch list holds every entry with withNotify false.
        Iterable current = CollectionsKt.toList(entries.values());
        ArrayList switching = new ArrayList<>();
        for (Object item : current) {
            if (!((Entry) item).withNotify) {
                switching.add(item);
            }
        }
        ArrayList streams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(switching, 10));
        for (Entry switchEntry : (ArrayList<Entry>) switching) {
            streams.add(switchEntry.stream);
        }
        DbCache.storeRecord(CacheRequest.NextWSwitch, new CacheRecord(null, null, new EpgPayload(streams), 7), null);
    }

    /**
     * Matches on the same two fields that form the key, comparing eventId with a null-safe
     * equality check.
     */
    public final boolean contains(EpgRecord record) {
        if (entries.size == 0) {
            return false;
        }
        List<Entry> list = entries.values();
        if (list.isEmpty()) {
            return false;
        }
        for (Entry entry : list) {
            if (Intrinsics.areEqual(entry.stream.eventId, record.eventId) && entry.stream.startTime == record.startTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when nothing is due, and also when the due entry's channel cannot be found; in
     * both cases the queue and stored lists may already have changed.
     */
    public final Pair<Entry, Channel> takeDue() {
        Entry ready;
        if (entries.size == 0) {
            return null;
        }
        Iterator<Entry> iterator = entries.values().iterator();
        while (true) {
            if (iterator.hasNext()) {
                Entry next = iterator.next();
                EpgRecord stream = next.stream;
                // The local clock is shifted by AppGlobals.timeOffset, and both window bounds are
                // inclusive. With start 1000 and stop 2000, a now of 2000 is still due and 2001 is
                // not.
                long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                if (stream.startTime <= now && now <= stream.stopTime) {
                    ready = next;
                    break;
                }
            } else {
                ready = null;
                break;
            }
        }
        // No entry is due, so entries whose stop time has passed are collected by key for removal.
        if (ready == null) {
            Iterable current = CollectionsKt.toList(entries.values());
            ArrayList expired = new ArrayList<>();
            for (Object item : current) {
                if (((Entry) item).stream.stopTime < System.currentTimeMillis() + AppGlobals.timeOffset) {
                    expired.add(item);
                }
            }
            ArrayList toRemove = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(expired, 10));
            for (Entry expiredEntry : (ArrayList<Entry>) expired) {
                toRemove.add(expiredEntry.key());
            }
            // Both lists are rewritten only when something was removed; an unchanged queue
            // triggers no store.
            if (!toRemove.isEmpty()) {
                entries.removeAll(toRemove);
                Iterable remaining = CollectionsKt.toList(entries.values());
                ArrayList notifying = new ArrayList<>();
                for (Object item : remaining) {
                    if (((Entry) item).withNotify) {
                        notifying.add(item);
                    }
                }
                ArrayList notifyStreams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notifying, 10));
                for (Entry notifyEntry : (ArrayList<Entry>) notifying) {
                    notifyStreams.add(notifyEntry.stream);
                }
                DbCache.storeRecord(CacheRequest.NextWNotify, new CacheRecord(null, null, new EpgPayload(notifyStreams), 7), null);
                Iterable remainingForSwitch = CollectionsKt.toList(entries.values());
                ArrayList switching = new ArrayList<>();
                for (Object item : remainingForSwitch) {
                    if (!((Entry) item).withNotify) {
                        switching.add(item);
                    }
                }
                ArrayList switchStreams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(switching, 10));
                for (Entry switchEntry : (ArrayList<Entry>) switching) {
                    switchStreams.add(switchEntry.stream);
                }
                DbCache.storeRecord(CacheRequest.NextWSwitch, new CacheRecord(null, null, new EpgPayload(switchStreams), 7), null);
            }
            return null;
        }
        Entry entry = ready;
        // The taken entry's key is overwritten with null before the list of its kind is rebuilt
        // from the remaining values.
        entries.put(entry.key(), null);
        if (entry.withNotify) {
            Iterable current = CollectionsKt.toList(entries.values());
            ArrayList notifying = new ArrayList<>();
            for (Object item : current) {
                if (((Entry) item).withNotify) {
                    notifying.add(item);
                }
            }
            ArrayList streams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notifying, 10));
            for (Entry notifyEntry : (ArrayList<Entry>) notifying) {
                streams.add(notifyEntry.stream);
            }
            DbCache.storeRecord(CacheRequest.NextWNotify, new CacheRecord(null, null, new EpgPayload(streams), 7), null);
        } else {
            Iterable current = CollectionsKt.toList(entries.values());
            ArrayList switching = new ArrayList<>();
            for (Object item : current) {
                if (!((Entry) item).withNotify) {
                    switching.add(item);
                }
            }
            ArrayList streams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(switching, 10));
            for (Entry switchEntry : (ArrayList<Entry>) switching) {
                streams.add(switchEntry.stream);
            }
            DbCache.storeRecord(CacheRequest.NextWSwitch, new CacheRecord(null, null, new EpgPayload(streams), 7), null);
        }
        // The channel is looked up by the entry's eventId after the entry has already been taken.
        Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, entry.stream.eventId);
        if (channel == null) {
            return null;
        }
        return new Pair<>(entry, channel);
    }

    /**
     * Pairs one EPG record with the choice between notifying and switching.
     */
    public static final class Entry {
        public final EpgRecord stream;
        public final boolean withNotify;

        public Entry(EpgRecord stream, boolean withNotify) {
            this.stream = stream;
            this.withNotify = withNotify;
        }

        /**
         * For eventId "abc" and startTime 1700 this gives "abc/1700".
         */
        public final String key() {
            EpgRecord record = this.stream;
            return record.eventId + "/" + record.startTime;
        }
    }

    /**
     * Fills the queue from the two stored lists (notify and switch) that addChannel writes, as the
     * first run after start does; entries already queued with the same key are replaced.
     */
    public final void restore() {
        CacheRecord notifyRecord = DbCache.loadRecord(CacheRequest.NextWNotify, null);
        // A missing record, or a payload that is not an EpgPayload, skips that list.
        if (notifyRecord != null && notifyRecord.payload instanceof EpgPayload) {
            for (EpgRecord record : ((EpgPayload) notifyRecord.payload).items) {
                Entry entry = new Entry(record, true);
                entries.put(entry.key(), entry);
            }
        }
        CacheRecord switchRecord = DbCache.loadRecord(CacheRequest.NextWSwitch, null);
        if (switchRecord != null && switchRecord.payload instanceof EpgPayload) {
            for (EpgRecord record : ((EpgPayload) switchRecord.payload).items) {
                // Switch entries are put after notify ones, so a key found in both lists ends up
                // with withNotify false.
                Entry entry = new Entry(record, false);
                entries.put(entry.key(), entry);
            }
        }
    }

    /** contains under the name the programme menu calls. */
    public final boolean isScheduled(EpgRecord record) {
        return contains(record);
    }
}
