package epg2;

import app.details.ProgramDetails;
import app.player.SwitchDispatcher;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;


import app.upnp.TextUtils;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


import app.core.DelayedAction;

/**
 * One programme entry with start and stop in epoch milliseconds. It is mutable: EpgCache fills
 * empty fields of stored records in place.
 */
public final class EpgRecord extends app.files.RemoteFile implements ProgramDetails {
    public List<String> actors;

    public int ageRating;

    public String category;

    public String description;

    public List<String> genres;

    public int partNumber;

    public double rating;

    public long startTime;

    public long stopTime;

    /**
     * Defaults to "" so the title is never null unless it is set to null.
     */
    public String title = "";

    public String episodeTitle;

    public int episodeNumber;

    public int seasonNumber;

    public int duration;

    public int year;

    public String separator = "_";

    public List<String> writers;

    public List<String> tags;

    public EpgRecord() {
    }

    public EpgRecord(int year, long start, long stop, String sep, String title, String description) {
        this(start, stop, sep);
        this.title = title;
        this.description = description;
        this.year = year;
        syncAliases();
    }

    public EpgRecord(long start, long stop, String sep) {
        this.startTime = start;
        this.stopTime = stop;
        this.separator = sep;
        syncAliases();
    }

    /**
     * Flag bits 1 and 2 discard newSep and bundle. Start and stop are moved by the bundle's
     * shiftMillis. The copy shares list instances with src, null lists become EmptyLists.EMPTY, a
     * null description becomes "", and duration is not copied.
     */
    public static EpgRecord copyShifted(EpgRecord src, String newSep, DelayedAction bundle, int flags) {
        if ((flags & 1) != 0) newSep = null;
        if ((flags & 2) != 0) bundle = null;
        long shift = bundle != null ? bundle.shiftMillis : 0L;
        long start = src.startTime + shift;
        long stop = src.stopTime + shift;
        String sep = (newSep != null) ? newSep : src.separator;
        EpgRecord copy = new EpgRecord(start, stop, sep);
        copy.title = src.title;
        copy.description = src.getDescription();
        copy.genres = src.getGenres();
        copy.actors = src.getActors();
        copy.writers = src.getWriters();
        copy.year = src.year;
        copy.seasonNumber = src.seasonNumber;
        copy.episodeNumber = src.episodeNumber;
        copy.episodeTitle = src.episodeTitle;
        copy.partNumber = src.partNumber;
        copy.tags = src.getTags();
        copy.ageRating = src.ageRating;
        copy.category = src.category;
        copy.rating = src.rating;
        copy.directors = src.directors;
        copy.countries = src.countries;
        copy.syncAliases();
        return copy;
    }

    /**
     * Returns null to mean "no change", used by EpgCache to detect a merge. old [a,b] with new
     * [b,c] gives [a,b,c]; new [b] gives null. Duplicates inside nw are all added, because they
     * are checked only against old: [c,c] gives [a,b,c,c].
     */
    public static List mergeLists(List old, List nw) {
        if (nw == null || nw.isEmpty()) return null;
        if (old == null || old.isEmpty()) return nw;
        if (old.containsAll(nw)) return null;
        ArrayList<String> merged = new ArrayList<>(old.size() + nw.size());
        merged.addAll(old);
        ArrayList<String> delta = new ArrayList<>();
        for (String s : (List<String>) nw) {
            if (!merged.contains(s)) delta.add(s);
        }
        merged.addAll(delta);
        return merged;
    }

    /**
     * The episode title comes first, then the season/episode and part numbers; either part may be
     * absent. Gives "" when there is no episode title and no numbers.
     */
    public final String buildEpisodeLabel() {
        String title = this.episodeTitle;
        String epStr = null;
        if (seasonNumber > 0 && episodeNumber > 0) {
            epStr = "№" + seasonNumber + "." + episodeNumber;
        } else if (episodeNumber > 0) {
            epStr = SwitchDispatcher.prefixed("№", episodeNumber);
        }
        String partStr = null;
        if (partNumber > 0) {
            partStr = "[" + partNumber + "]";
        }
        boolean hasParts = (epStr != null || partStr != null);
        if (title != null && hasParts) {
            String joined = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{epStr, partStr}), " ", "", "", -1, "...", null);
            return title + " — " + joined;
        } else if (title == null) {
            return hasParts
                ? CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{epStr, partStr}), " ", "", "", -1, "...", null)
                : "";
        }
        return title;
    }

    /**
     * Falls back to title when the label is blank. A double space is used when there is no episode
     * title.
     */
    public final String getTitle() {
        return title;
    }

    public final String getDisplayTitle() {
        String label = buildEpisodeLabel();
        String blank = TextUtils.nullIfBlank(label);
        if (blank == null) return title;
        return episodeTitle != null ? title + " — " + blank : title + "  " + blank;
    }

    public final List<String> getActors() {
        return actors == null ? EmptyList.INSTANCE : actors;
    }

    public final List<String> getGenres() {
        return genres == null ? EmptyList.INSTANCE : genres;
    }

    public final List<String> getTags() {
        return tags == null ? EmptyList.INSTANCE : tags;
    }

    /** Directors and production countries, as guides and VOD catalogues give them. */
    public List<String> directors;

    public List<String> countries;

    /*
     * Fields of a VOD item's record (VodItem.info), under the names the VOD code reads and writes:
     * added as days or epoch seconds, id as the provider's item id, count as the number of items
     * below a group.
     */
    public int added;

    public int count;

    public int ageLimit;

    public long durationMs;

    public String id;

    public String plot;

    public String cover;

    public String image;

    public String logo;

    public List<String> cast;

    /*
     * The fields below are fields above under the names other callers read. Each is kept in step:
     * syncAliases() runs after every write of a real field, and a write of an alias is copied back
     * where it happens.
     */
    /** separator: the search key of the record's channel. */
    public String eventId = separator;
    public String channelId = separator;
    public String channelKey = separator;
    /** startTime and stopTime. */
    public long start;
    public long stop;
    public long to;
    /** seasonNumber, episodeNumber, episodeTitle and category (the picture) of a VOD item's record. */
    public int number;
    public int subNumber;
    public String subtitle;
    public String icon;
    /** title: what the same programme is searched for by. */
    public String iD = title;
    /** title under the name the VOD path labels read (item.vote.value); kept by syncAliases. */
    public String value = title;

    /** A VOD item's own address, its expiry in epoch seconds (0 for none) and its index. */
    public String url;
    public long expiry;
    public int index;
    /** The language of a VOD item's texts, null when unknown. */
    public String language;

    public final void syncAliases() {
        eventId = channelId = channelKey = separator;
        iD = title;
        value = title;
        start = startTime;
        stop = to = stopTime;
        number = seasonNumber;
        subNumber = episodeNumber;
        subtitle = episodeTitle;
        icon = category;
        // The record as app.info.ChannelInfo and app.files.RemoteFile read it.
        super.name = title;
        super.number = seasonNumber;
        super.subNumber = episodeNumber;
        flags = partNumber;
        super.logo = episodeTitle;
        version = episodeNumber;
        type = seasonNumber;
    }

    /** Copies the aliases back into the real fields, after a caller wrote an alias. */
    public final void syncFromAliases() {
        startTime = start;
        stopTime = stop;
        seasonNumber = number;
        episodeNumber = subNumber;
        episodeTitle = subtitle;
        category = icon;
        syncAliases();
    }

    public final String getLanguage() {
        return language;
    }

    /** The saved-items key of a VOD item: its address. */
    public final String getVodComment() {
        return url;
    }

    /** The description, getDescription under the name the VOD details call. */
    public final String summary() {
        return getDescription();
    }

    /** The shown title, getDisplayTitle under the name the VOD player calls. */
    public final String displayName() {
        return getDisplayTitle();
    }

    public final List<String> getDirectors() {
        return directors == null ? EmptyList.INSTANCE : directors;
    }

    public final List<String> getCountries() {
        return countries == null ? EmptyList.INSTANCE : countries;
    }

    public final String getDescription() {
        return description == null ? "" : description;
    }

    public final List<String> getWriters() {
        return writers == null ? EmptyList.INSTANCE : writers;
    }

    /**
     * Looks only at episode fields; description, genres and ratings are ignored.
     */
    public final boolean hasNoDetails() {
        return episodeTitle == null && seasonNumber == 0 && episodeNumber == 0 && partNumber == 0;
    }

    /**
     * Matching uses StringUtils.equalsText. A list that already holds the value is returned as is,
     * otherwise a new list is returned; for null or empty input the result is a singleton list.
     */
    public static List appendIfMissing(String value, List list) {
        if (list != null && !list.isEmpty()) {
            for (String item : (List<String>) list) {
                if (StringsKt.equals(item, value, false)) return list;
            }
            ArrayList<String> newList = new ArrayList<>(list);
            newList.add(value);
            return newList;
        }
        return Collections.singletonList(value);
    }

    @Override
    public final String toString() {
        String displayTitle = this.title;
        String detail = null;
        if (!hasNoDetails()) {
            detail = (new StringBuilder()
                    .append(seasonNumber)
                    .append(".")
                    .append(episodeNumber)
                    .append(".")
                    .append(partNumber)).append(" - ").append(episodeTitle).toString();
        }
        // Minutes from the absolute span, so 90 minutes prints "+90m" even if stop precedes start.
        String durationStr = new SimpleDateFormat("MMM-dd HH:mm", Locale.getDefault()).format(startTime)
            + "+" + ((int) (Math.abs(stopTime - startTime) / 60000)) + "m";
        String joined = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{displayTitle, detail, durationStr}), "; ", "", "", -1, "...", null);
        return "Epg(" + joined + ")";
    }
}
