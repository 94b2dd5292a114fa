/*
 * Keyword matching and generation bookkeeping for programme and VOD searches. Four AtomicInteger
 * counters act as generation numbers: a search increments one, and each worker compares its
 * captured value with it, giving up once a newer search has started. matchScore and
 * matchesKeywords rank EPG records. search runs the archive search with a SearchResultHandler that
 * fills a shared list, then optionally reports the result count and duration.
 */
package app.channel.actions;

import app.core.AppGlobals;
import app.dialog.ActionHandler;
import app.epg.ArchiveCache;
import app.epg.model.TvProgram;
import app.playlist2.SearchResultHandler;
import app.stats.Listeners;
import epg2.EpgRecord;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SearchUtils {
    public static final AtomicInteger searchSeq = new AtomicInteger();
    public static final AtomicInteger loadSeq = new AtomicInteger();
    /**
     * ResultFilter compares against filterSeq and SearchTask against collectSeq. The aliases below
     * are the same objects, so they see every increment.
     */
    public static final AtomicInteger filterSeq = new AtomicInteger();
    public static final AtomicInteger collectSeq = new AtomicInteger();
    /** searchSeq under the name the programme picker reads. */
    public static final AtomicInteger requestCounter = searchSeq;
    /** collectSeq (the VOD search generation) under the name the VOD tree walk reads. */
    public static final AtomicInteger activeSeq = collectSeq;

    /**
     * Word boundaries for matchScore. Any other character next to a hit, such as a letter, digit
     * or quote, makes it a part-word match.
     */
    public static final List<Character> separators = CollectionsKt.listOf(new Character[]{' ', '.', ',', '?', '!', '/', '-'});

    // 1 = a keyword matches a whole word, 2 = a keyword occurs inside a word, 0 = no match
    public static int matchScore(String str, List<String> list) {
        if (str == null) {
            return 0;
        }
        int score = 0;
        for (String keyword : list) {

            // Only the first case-insensitive occurrence of each keyword is checked. For "The News
            // Hour" and "news", the hit at index 4 has a space on both sides and scores 1. For
            // "Newsroom", the hit at 0 is followed by "r" and scores 2, and the loop goes on to
            // later keywords looking for a whole-word hit.
            int index = StringsKt.indexOf(str, keyword, 0, true);
            Integer valueOf = index != -1 ? Integer.valueOf(index) : null;

            if (valueOf != null) {
                int intValue = valueOf.intValue();
                boolean before = intValue == 0 || separators.contains(Character.valueOf(str.charAt(intValue - 1)));
                boolean after = keyword.length() + intValue >= str.length() || separators.contains(Character.valueOf(str.charAt(keyword.length() + intValue)));
                if (before && after) {
                    return 1;
                }
                score = 2;
            }
        }
        return score;
    }

    /**
     * Returns true when any keyword occurs anywhere in str, ignoring case, so "Drama" matches
     * "ram". A null str never matches.
     */
    public static boolean startsWithAny(String str, List<String> list) {
        if (str == null) {
            return false;
        }
        for (String keyword : list) {
            if (StringsKt.contains(str, keyword, true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks genres, then actors, writers and tags, and returns on the first value that contains a
     * keyword. Null or empty lists are skipped, and a null record never matches.
     */
    public static boolean matchesKeywords(List<String> list, EpgRecord epgRecord) {
        if (epgRecord == null) {
            return false;
        }
        List<String> genres = epgRecord.getGenres();
        if (genres != null && !genres.isEmpty()) {
            for (String next : genres) {
                if (startsWithAny(next, list)) {
                    return true;
                }
            }
        }
        List<String> actors = epgRecord.getActors();
        if (actors != null && !actors.isEmpty()) {
            for (String next : actors) {
                if (startsWithAny(next, list)) {
                    return true;
                }
            }
        }
        List<String> writers = epgRecord.getWriters();
        if (writers != null && !writers.isEmpty()) {
            for (String next : writers) {
                if (startsWithAny(next, list)) {
                    return true;
                }
            }
        }
        List<String> tags = epgRecord.getTags();
        if (tags != null && !tags.isEmpty()) {
            for (String next : tags) {
                if (startsWithAny(next, list)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List search(String str, boolean z) {
        AtomicInteger atomicInteger = searchSeq;
        // The new number goes to SearchResultHandler and is compared again after searchEntries
        // returns. An older call that finishes late therefore returns an empty list instead of
        // stale results.
        int seq = atomicInteger.incrementAndGet();
        long now = System.currentTimeMillis() + AppGlobals.timeOffset;
        long millisPerSecond = 1000;
        // Both readings use the offset-adjusted clock truncated to whole seconds, so the duration
        // is a difference of seconds; for example, 12.9 s and 15.1 s give 15 − 12 = 3.
        int startSeconds = (int) (now / millisPerSecond);
        CopyOnWriteArrayList found = new CopyOnWriteArrayList();
        ArchiveCache.searchEntries(ArchiveCache.INSTANCE, null, new ActionHandler(24), 0, false, new SearchResultHandler(seq, found, str), 13);
        if (seq != atomicInteger.get()) {
            return EmptyList.INSTANCE;
        }
        if (z) {
            int size = found.size();
            int seconds = (int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / millisPerSecond) - startSeconds;
            HashMap params = new HashMap();
            // Counts up to 3 are sent exactly, and larger counts are bucketed: 7 gives "6-10", 15
            // gives "10-20", and 51 or more gives "50+".
            if (size <= 3) {
                params.put("results", "" + size);
            } else if (size <= 5) {
                params.put("results", "4-5");
            } else if (size <= 10) {
                params.put("results", "6-10");
            } else if (size <= 20) {
                params.put("results", "10-20");
            } else if (size <= 30) {
                params.put("results", "21-30");
            } else if (size <= 40) {
                params.put("results", "31-40");
            } else if (size <= 50) {
                params.put("results", "41-50");
            } else {
                params.put("results", "50+");
            }
            params.put("seconds", "" + seconds);
            params.put("mode", "ArchiveByName");
            Listeners.report("search", params);
        }
        // Each EpgRecord is wrapped in a TvProgram, and the list is sorted by TvProgram's natural
        // ordering.
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(found, 10));
        for (EpgRecord epgRecord : (Iterable<EpgRecord>) found) {
            arrayList.add(new TvProgram(epgRecord));
        }
        return CollectionsKt.sorted(arrayList);
    }
}
