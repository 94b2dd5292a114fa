/*
 * Keeps programme-guide records per seg1 and day key as compressed files under the app's epg/v4
 * directory, with an in-memory LRU of recently read days in front of them. getRecords turns a time
 * span into day keys with dayKeysBetween and reads each key through loadDay. loadDay answers from
 * memory while an entry is younger than CACHE_TTL and otherwise parses the day file. storeRecords
 * sorts and filters an incoming batch, splits it by day, merges each day with what loadDay
 * returns, and writes changed days back to disk. dayCache is state shared by both paths, and the
 * enabled flag gates the memory and disk reads in loadDay.
 */
package epg2;

import app.tasks.TaskAction;

import app.storage.DeviceInfo;

import app.channel.actions.ConfigProvider;
import app.channel.actions.ConstantProvider;

import app.epg.model.GroupComparator;

import app.media.MiscUtils;

import app.nullvalue.CodecUtil;

import app.playlist2.KeyComparator;

import kotlin.Lazy;
import app.core.LazyHolder;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.collections.SortUtils;
import app.collections.TimeSlot;

import android.content.Context;
import android.util.LruCache;

import app.parcel.ParcelFactory;
import app.parcel.ParcelWriter;


import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.ranges.DateRange;
import app.ranges.Range;
import app.ranges.TimeSlotIterator;
import app.ranges.TimeSlots;



import app.core.AppGlobals;
import app.common.CacheRegistrar;

public final class EpgCache {
    /**
     * Age in milliseconds (1,800,000) after which a dayCache entry no longer answers loadDay; an
     * entry stamped t stops being used at exactly t + CACHE_TTL, since the test is <=.
     */
    public static final long CACHE_TTL = 30 * 60 * 1000L;
    /**
     * Step of 14,400,000 ms (four hours) that dayKeysBetween walks a span with; it also pads the
     * span's end by one step.
     */
    public static final long SLOT_MILLIS = 4 * 60 * 60 * 1000L;

    /**
     * Cap on records per day, applied both when a day file is read (extra records dropped after
     * logging) and when one is written.
     */
    public static final int MAX_RECORDS_PER_DAY = 1440;

    public final DeviceInfo diskStore;
    /**
     * Keyed by seg1 + "/" + dayKey; each value pairs the time the day was loaded or rewritten with
     * its records, which may be an empty list.
     */
    public final LruCache<String, Pair<Long, List<EpgRecord>>> dayCache;
    public final Lazy dayFormat;
    /**
     * When false, loadDay skips both the memory lookup and the disk read and returns an empty
     * list, though it still caches that empty list.
     */
    public boolean enabled;
    public final Lazy slotKeyFormat;

    public EpgCache(Context context) {

        // Holds at most 200 day entries; the least recently used one is evicted beyond that.
        this.dayCache = new LruCache<>(200);
        this.slotKeyFormat = LazyKt.lazy(new ConfigProvider(11));
        this.dayFormat = LazyKt.lazy(new ConstantProvider(22));
        this.enabled = true;
        // The two directory levels are created one at a time because mkdir makes only the last
        // path component.
        File epgRoot = new File(context.getFilesDir(), "epg");
        epgRoot.mkdir();
        File cacheDir = new File(epgRoot, "v4");
        cacheDir.mkdir();
        this.diskStore = new DeviceInfo(cacheDir);
        Context appContext = context.getApplicationContext();
        // Registration happens only when the application object implements CacheRegistrar;
        // otherwise the cache works the same but is not registered.
        CacheRegistrar registrar = (appContext instanceof CacheRegistrar) ? (CacheRegistrar) appContext : null;
        if (registrar != null) {
            registrar.register(new TaskAction(27, this));
        }
    }

    /**
     * Returns one day's records: from dayCache when a fresh entry exists, otherwise from the day
     * file, otherwise an empty list. Whatever it returns is stored in dayCache stamped with now,
     * so a missing, empty or rejected file is also remembered as an empty day for CACHE_TTL. The
     * caller passes now so that a whole batch of days shares one timestamp.
     */
    public static List loadDay(EpgCache epgCache, String seg1, String dayKey, long now) throws FileNotFoundException {
        String cacheKey = seg1 + "/" + dayKey;
        LruCache<String, Pair<Long, List<EpgRecord>>> memCache = epgCache.dayCache;
        if (epgCache.enabled) {
            Pair<Long, List<EpgRecord>> entry = memCache.get(cacheKey);
            if (entry != null) {
                // Example: an entry stamped 1,000,000 stops matching at now = 2,800,000, because
                // 1,000,000 + 1,800,000 <= 2,800,000; the day is then reloaded and its entry
                // replaced.
                if (entry.getFirst() + CACHE_TTL <= now) entry = null;
                if (entry != null) return entry.getSecond();
            }
        }

        List<EpgRecord> result = EmptyList.INSTANCE;
        if (epgCache.enabled) {
            File dayFile = ((DeviceInfo) epgCache.diskStore.delegate).fileFor(seg1, dayKey);
            if (dayFile.exists()) {
                long size = dayFile.length();
                // A file over 1,440,000 bytes is reported and not parsed, and a file under 10
                // bytes is treated as empty; in both cases result stays the empty list. A
                // zero-length file, as storeRecords writes when serialization fails, falls into
                // the second case.
                if (size > 1_440_000) {
                    AppGlobals.report(new IllegalStateException("db get epg for " + seg1 + " (day " + dayKey + ") file is too large " + size + ", cancel it"), null);
                } else if (size >= 10L) {
                    FileInputStream fis = new FileInputStream(dayFile);
                    try {
                        BufferedInputStream bis = new BufferedInputStream(fis, 8192);
                        try {
                            result = ParcelUtils.readRecords(bis);
                            // A file holding more than 1440 records is still used, but it is cut
                            // to its first 1440 after an error is logged.
                            if (result.size() > MAX_RECORDS_PER_DAY) {
                                AppGlobals.logError(new IllegalStateException("db get epg for " + seg1 + " (day " + dayKey + ") having too many records " + result.size() + ", truncating to 1440"), null);
                                result = CollectionsKt.take(result, MAX_RECORDS_PER_DAY);
                            }
                        } catch (Throwable th) {
                            // On a read failure the buffered stream is closed with the failure
                            // attached and the same throwable propagates; the outer handler then
                            // closes the file stream the same way.
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                MiscUtils.closeSafely(bis, th);
                                throw th2;
                            }
                        }
                        // On the normal path the buffered stream is closed first, then the
                        // underlying file stream below it.
                        MiscUtils.closeSafely(bis, null);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            MiscUtils.closeSafely(fis, th);
                            throw th2;
                        }
                    }
                    MiscUtils.closeSafely(fis, null);
                }
            }
        }

        memCache.put(cacheKey, new Pair<>(now, result));
        return result;
    }

    /**
     * Writes a batch of records for seg1 into the day files it spans. When a day already has
     * records, trusted decides which side wins. With trusted set, the batch is kept whole and old
     * records return only where they fit. Otherwise the stored day is kept and the batch only
     * fills gaps and empty fields. overwrite, or an empty stored day, makes the batch replace the
     * day outright. Checked exceptions from file I/O escape unwrapped through rethrow.
     */
    public static void storeRecords(EpgCache self, String seg1, List records, boolean trusted, boolean overwrite, int flags) {
        try {
            // Bit 8 of flags turns overwrite off, whatever the argument says.
            if ((flags & 8) != 0) overwrite = false;
            if (records.isEmpty()) return;

            // Phase 1: Filter out invalid/overlapping records
            List<EpgRecord> sorted = CollectionsKt.sortedWith(records, new GroupComparator(9));
            // Only the initial capacity of the set of rejected records; it does not limit how many
            // records can be rejected.
            int maxInvalid = Math.max(sorted.size() / 100, 20);
            HashSet<EpgRecord> invalid = new HashSet<>(maxInvalid);
            long prevEnd = 0L;
            long prevStart = 0L;
            for (int i = 0; i < sorted.size(); i++) {
                EpgRecord rec = sorted.get(i);
                // A record is kept only if four things hold: its start is later than the last kept
                // start, its stop is later than the last kept stop, it starts no earlier than the
                // last kept stop, and it stops after it starts. Example: after keeping [10,20],
                // [15,25] is rejected (15 < 20) and [20,30] is kept. Because both bounds start at
                // 0, a record with startTime <= 0 or stopTime <= 0 is always rejected.
                boolean isBad = rec.startTime <= prevStart || rec.stopTime <= prevEnd;
                if (!isBad && rec.startTime < prevEnd) isBad = true;
                if (!isBad && rec.stopTime <= rec.startTime) isBad = true;
                if (isBad) {
                    invalid.add(rec);
                } else {
                    // Only kept records move the reference bounds, so a rejected record never
                    // causes later records to be rejected.
                    prevEnd = rec.stopTime;
                    prevStart = rec.startTime;
                }
            }

            // Phase 2: Group by day and merge with existing records
            List<EpgRecord> validRecords;
            // Rejected records are removed by set membership; when none were rejected, the sorted
            // list is used directly.
            if (!invalid.isEmpty()) {
                validRecords = new ArrayList<>(sorted.size() - invalid.size());
                for (EpgRecord rec : sorted) {
                    if (!invalid.contains(rec)) validRecords.add(rec);
                }
            } else {
                validRecords = sorted;
            }

            if (validRecords.isEmpty()) return;

            // Current time including the app's clock offset, used as the timestamp for every day
            // this batch touches.
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
            // Day keys run from the first to the last record's start in sorted order; a record
            // whose stop falls on a later day is still filed under the day of its start.
            ArrayList<Pair<Long, String>> dayKeys = self.dayKeysBetween(
                    ((EpgRecord) CollectionsKt.first(validRecords)).startTime,
                    ((EpgRecord) CollectionsKt.last(validRecords)).startTime);

            for (Pair<Long, String> dayEntry : dayKeys) {
                long dayStart = dayEntry.getFirst();
                String dayKey = dayEntry.getSecond();
                // dayLabel formats the slot with dayFormat, while dayKey came from slotKeyFormat;
                // records are grouped by comparing their own start, formatted with dayFormat, to
                // this label.
                String dayLabel = ((SimpleDateFormat) ((LazyHolder) self.dayFormat.getValue()).threadFormat.get()).format(Long.valueOf(dayStart));

                ArrayList<EpgRecord> dayRecords = new ArrayList<>();
                for (EpgRecord rec : validRecords) {
                    String recDay = ((SimpleDateFormat) ((LazyHolder) self.dayFormat.getValue()).threadFormat.get()).format(Long.valueOf(rec.startTime));
                    if (Intrinsics.areEqual(recDay, dayLabel)) dayRecords.add(rec);
                }
                // A slot can yield no records when the batch has gaps; such a day is neither read
                // nor written.
                if (dayRecords.isEmpty()) continue;

                // Reads the stored day through the cache, which as a side effect also caches it
                // under cacheKeyRef.
                List<EpgRecord> existing = loadDay(self, seg1, dayKey, now);
                String cacheKeyRef = seg1 + "/" + dayKey;
                List<EpgRecord> result;
                String mergeMode;
                boolean dirty = false;

                // Merging happens only when the day already has records and overwrite is off;
                // otherwise the batch becomes the day as it is.
                if (!existing.isEmpty() && !overwrite) {
                    if (trusted) {
                        // When the batch has the same number of records, with exactly the same
                        // start times as the stored day, the loop moves on to the next day at
                        // once: nothing is written, and dayCache is left as loadDay filled it.
                        boolean sameShape = dayRecords.size() == existing.size();
                        if (sameShape) {
                            List<Long> newTimes = new ArrayList<>(dayRecords.size());
                            for (EpgRecord r : dayRecords) newTimes.add(r.startTime);
                            List<Long> oldTimes = new ArrayList<>(existing.size());
                            for (EpgRecord r : existing) oldTimes.add(r.startTime);
                            if (newTimes.equals(oldTimes)) {
                                mergeMode = "merge_pri";
                                result = dayRecords;
                                continue;
                            }
                        }
                        // Batch-first merge: every batch record is kept. A stored record is added
                        // back only when no kept record has its exact start and stop and none
                        // overlaps it. This path always marks the day dirty, so the day is
                        // rewritten even if no stored record was added.
                        ArrayList<EpgRecord> merged = new ArrayList<>(Math.max(existing.size(), dayRecords.size()));
                        merged.addAll(dayRecords);
                        for (EpgRecord old : existing) {
                            EpgRecord exactMatch = null;
                            for (EpgRecord candidate : merged) {
                                if (candidate.startTime == old.startTime && candidate.stopTime == old.stopTime) {
                                    exactMatch = candidate;
                                    break;
                                }
                            }
                            if (exactMatch == null) {
                                boolean overlaps = false;
                                for (EpgRecord candidate : merged) {
                                    // Overlap uses half-open intervals: [10,20] and [20,30] do not
                                    // overlap, while [10,20] and [19,30] do.
                                    if (candidate.startTime < old.stopTime && candidate.stopTime > old.startTime) {
                                        overlaps = true;
                                        break;
                                    }
                                }
                                if (!overlaps) merged.add(old);
                            }
                        }
                        // Re-sorting is needed because the stored records were appended after all
                        // the batch records.
                        if (merged.size() > 1) SortUtils.sortWith(merged, new KeyComparator(10));
                        result = merged;
                        dirty = true;
                        mergeMode = "merge_pri";
                    } else {
                        // Store-first merge: stored records stay. A batch record is added only
                        // when it neither matches a listed record's exact times nor overlaps any
                        // record already in the list. An exact match only has its empty fields
                        // filled from the batch record. dirty is set only when something was added
                        // or filled, so an unchanged day is not rewritten.
                        ArrayList<EpgRecord> merged = new ArrayList<>(Math.max(existing.size(), dayRecords.size()));
                        merged.addAll(existing);
                        for (EpgRecord newRec : dayRecords) {
                            EpgRecord exactMatch = null;
                            for (EpgRecord candidate : merged) {
                                if (candidate.startTime == newRec.startTime && candidate.stopTime == newRec.stopTime) {
                                    exactMatch = candidate;
                                    break;
                                }
                            }
                            if (exactMatch == null) {
                                boolean overlaps = false;
                                for (EpgRecord candidate : merged) {
                                    if (candidate.startTime < newRec.stopTime && candidate.stopTime > newRec.startTime) {
                                        overlaps = true;
                                        break;
                                    }
                                }
                                if (!overlaps) {
                                    merged.add(newRec);
                                    dirty = true;
                                }
                            } else {
                                // Each scalar field is copied only where the stored record has no
                                // value yet (blank text, zero count, year before 1900, rating
                                // below 1.0), so values the stored record already has are kept;
                                // syncAliases follows each write of a field it mirrors.
                                boolean fieldsMerged = false;
                                String desc = exactMatch.getDescription();
                                if (desc == null || StringsKt.isBlank(desc)) {
                                    String newDesc = newRec.getDescription();
                                    if (newDesc != null && !StringsKt.isBlank(newDesc)) {
                                        exactMatch.description = newRec.getDescription();
                                        fieldsMerged = true;
                                    }
                                }
                                if (exactMatch.year < 1900 && newRec.year > 1900) {
                                    exactMatch.year = newRec.year;
                                    fieldsMerged = true;
                                }
                                if (exactMatch.seasonNumber == 0 && newRec.seasonNumber > 0) {
                                    exactMatch.seasonNumber = newRec.seasonNumber;
                                    exactMatch.syncAliases();
                                    fieldsMerged = true;
                                }
                                if (exactMatch.episodeNumber == 0 && newRec.episodeNumber > 0) {
                                    exactMatch.episodeNumber = newRec.episodeNumber;
                                    exactMatch.syncAliases();
                                    fieldsMerged = true;
                                }
                                String epTitle = exactMatch.episodeTitle;
                                if ((epTitle == null || StringsKt.isBlank(epTitle)) && newRec.episodeTitle != null && !StringsKt.isBlank(newRec.episodeTitle)) {
                                    exactMatch.episodeTitle = newRec.episodeTitle;
                                    exactMatch.syncAliases();
                                    fieldsMerged = true;
                                }
                                if (exactMatch.partNumber == 0 && newRec.partNumber > 0) {
                                    exactMatch.partNumber = newRec.partNumber;
                                    exactMatch.syncAliases();
                                    fieldsMerged = true;
                                }
                                if (exactMatch.ageRating == 0 && newRec.ageRating > 0) {
                                    exactMatch.ageRating = newRec.ageRating;
                                    fieldsMerged = true;
                                }
                                if (exactMatch.rating < 1.0 && newRec.rating > 1.0) {
                                    exactMatch.rating = newRec.rating;
                                    fieldsMerged = true;
                                }
                                String cat = exactMatch.category;
                                if ((cat == null || StringsKt.isBlank(cat)) && newRec.category != null && !StringsKt.isBlank(newRec.category)) {
                                    exactMatch.category = newRec.category;
                                    fieldsMerged = true;
                                }
                                // mergeLists returns null when the batch list adds nothing, so a
                                // list field is reassigned, and the day marked changed, only when
                                // new entries were appended after the stored ones.
                                List mergedGenres = EpgRecord.mergeLists(exactMatch.getGenres(), newRec.getGenres());
                                if (mergedGenres != null) { exactMatch.genres = mergedGenres; fieldsMerged = true; }
                                List mergedActors = EpgRecord.mergeLists(exactMatch.getActors(), newRec.getActors());
                                if (mergedActors != null) { exactMatch.actors = mergedActors; fieldsMerged = true; }
                                List mergedWriters = EpgRecord.mergeLists(exactMatch.getWriters(), newRec.getWriters());
                                if (mergedWriters != null) { exactMatch.writers = mergedWriters; fieldsMerged = true; }
                                List mergedTags = EpgRecord.mergeLists(exactMatch.getTags(), newRec.getTags());
                                if (mergedTags != null) { exactMatch.tags = mergedTags; fieldsMerged = true; }
                                if (fieldsMerged) dirty = true;
                            }
                        }
                        // Sorting is skipped when nothing changed, which leaves the stored order
                        // untouched.
                        if (dirty && merged.size() > 1) {
                            SortUtils.sortWith(merged, new GroupComparator(10));
                        }
                        result = merged;
                        mergeMode = "merge_low";
                    }
                } else {
                    // Replace mode: the batch's records for this day become the day, regardless of
                    // what was stored.
                    result = dayRecords;
                    mergeMode = "new";
                    dirty = true;
                }

                if (dirty) {
                    // Write day file
                    if (result.size() > MAX_RECORDS_PER_DAY) {
                        int total = result.size();
                        int existingSize = existing.size();
                        int filtered = invalid.size();
                        StringBuilder sb = new StringBuilder();
                        sb.append("Too large epg records ").append(total).append(" (day ").append(dayKey)
                          .append(") for ").append(seg1).append(", trusted=").append(trusted)
                          .append(" mode=").append(mergeMode).append(" current=").append(existingSize)
                          .append(" [batch filtered ");
                        AppGlobals.logError(new IllegalStateException(sb.append(filtered).append("]").toString()), null);
                    }

                    DeviceInfo store = self.diskStore;
                    if (!result.isEmpty()) {
                        File dayFile = ((DeviceInfo) store.delegate).fileFor(seg1, dayKey);
                        dayFile.getParentFile().mkdirs();

                        List<EpgRecord> toWrite;
                        if (result.size() > MAX_RECORDS_PER_DAY) {
                            int total = result.size();
                            StringBuilder sb = new StringBuilder();
                            sb.append("db put epg for ").append(seg1).append(" (day ").append(dayKey)
                              .append(") having too many records ");
                            AppGlobals.logError(new IllegalStateException(sb.append(total).append(", truncating to 1440").toString()), null);
                            // Only the first 1440 records in sorted order reach disk.
                            toWrite = CollectionsKt.take(result, MAX_RECORDS_PER_DAY);
                        } else {
                            toWrite = result;
                        }

                        byte[] data;
                        try {
                            // Day file layout: a tag byte, a format version byte, the record
                            // count, then each record in turn, with the whole buffer compressed at
                            // the end; loadDay reads it back through ParcelUtils.readRecords.
                            ParcelWriter parcel = ParcelFactory.create();
                            try {
                                parcel.writeTag((byte) -61);
                                parcel.writeVersion((byte) 5);
                                parcel.writeInt(toWrite.size());
                                for (EpgRecord rec : toWrite) {
                                    ParcelUtils.writeRecord(parcel, rec, new StringBuilder());
                                }
                                byte[] raw = parcel.finish();
                                data = CodecUtil.compress(ParcelUtils.COMPRESSION, raw);
                            } catch (Throwable th) {
                                MiscUtils.closeSafely(parcel, th);
                                throw th;
                            }
                            MiscUtils.closeSafely(parcel, null);
                        } catch (Exception ex) {
                            AppGlobals.report(ex, null);
                            data = new byte[0];
                        }

                        // Opened without append, so the new bytes replace the previous contents of
                        // the file.
                        FileOutputStream fos = new FileOutputStream(dayFile);
                        try {
                            fos.write(data);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                MiscUtils.closeSafely(fos, th);
                                throw th2;
                            }
                        }
                        MiscUtils.closeSafely(fos, null);
                    }

                    // Update LRU only if entry already exists
                    LruCache<String, Pair<Long, List<EpgRecord>>> memCache = self.dayCache;
                    Pair<Long, List<EpgRecord>> removed = memCache.remove(cacheKeyRef);
                    if (removed != null) {
                        memCache.put(cacheKeyRef, new Pair<>(Long.valueOf(now), result));
                    }
                }
            }
        } catch (Throwable th) {
            // No wrapping: checked exceptions such as FileNotFoundException or IOException from
            // the write leave the method unchanged.
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Splits [start, end] into four-hour slots and formats each slot start with slotKeyFormat. It
     * returns (slot start, key) pairs with repeated keys removed, keeping the first slot for each
     * key in time order.
     */
    public final ArrayList dayKeysBetween(long start, long end) {
        // Extending the upper bound by one step lets a slot reach past end. Example: for start = 0
        // and end = 5 hours, slots at 0 and 4 hours alone would stop short of end, and the
        // extension adds one at 8 hours.
        TimeSlots slots = DateRange.step(new Range(start, end + SLOT_MILLIS), SLOT_MILLIS);
        ArrayList<Pair<Long, String>> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(slots, 10));
        Iterator iter = slots.iterator();
        while (((TimeSlotIterator) iter).hasMore) {
            long slotStart = ((TimeSlot) iter).nextLong();
            String key = ((SimpleDateFormat) ((LazyHolder) slotKeyFormat.getValue()).threadFormat.get()).format(Long.valueOf(slotStart));
            result.add(new Pair<>(Long.valueOf(slotStart), key));
        }

        // HashSet.add returns false for a key already seen, which drops later slots that share a
        // key.
        HashSet<String> seen = new HashSet<>();
        ArrayList<Pair<Long, String>> deduped = new ArrayList<>();
        for (Pair<Long, String> entry : result) {
            if (seen.add(entry.getSecond())) deduped.add(entry);
        }
        return deduped;
    }

    /** getRecords under the name the guide look-ups use. */
    public final List queryRecords(long start, long end, String seg1) {
        return getRecords(start, end, seg1);
    }

    /** storeRecords under the name the guide loaders use. */
    public static void storeEpgRecords(EpgCache self, String seg1, List records, boolean trusted, boolean overwrite, int flags) {
        storeRecords(self, seg1, records, trusted, overwrite, flags);
    }

    /**
     * Reads every day key covering [start, end] and concatenates the records in slot order,
     * without trimming them to the span, so whole days are returned. Any exception is reported and
     * yields an empty list rather than partial results.
     */
    public final List getRecords(long start, long end, String seg1) {
        try {
            Lazy ctx = AppGlobals.mainHandler;
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
            ArrayList<Pair<Long, String>> slots = dayKeysBetween(start, end);
            // The capacity of 20 per slot is only an initial size guess.
            ArrayList<EpgRecord> collected = new ArrayList<>(slots.size() * 20);
            for (Pair<Long, String> slot : slots) {
                List<EpgRecord> day = loadDay(this, seg1, slot.getSecond(), now);
                collected.addAll(day);
            }
            return collected;
        } catch (Exception e) {
            AppGlobals.report(e, null);
            return EmptyList.INSTANCE;
        }
    }
}
