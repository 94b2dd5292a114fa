/*
 * Turns raw catalog details into VodItem data and arranges VOD folders. The constructor makes two
 * top folders titled by TreeUtils labels. applyDetails parses a RawDetails record of plain strings
 * into a VodItem's info fields, and groupByGenre rebuilds a folder's children into one sub-folder
 * per genre. RawDetails keeps values under their JSON names as well as under the names
 * applyDetails reads, so carryOver has to run before applyDetails for the JSON-named values to
 * count.
 */
package app.playlist3;

import android.content.Context;

import app.epg.model.ItemKind;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ItemBuilder {
    public static final class Show {
        public int id;
        public String name;
        public List<Season> seasons;
    }

    public static final class Season {
        public List<? extends Person> actors;
        public String title;
        public int number;
    }

    public static class Person {
        public String name = "";
        /** The file address a "files" entry gives. */
        public String url;
    }

    /** One entry of a "files" list; the episode and season readers treat it as a Person. */
    public static final class FileEntry extends Person {
    }

    public static class Label {
        public String value = "";
        /** value under the name the title reader writes; the writer copies it into value. */
        public String title = "";
    }

    public static final class RawDetails {
        public String actors;
        public String country;
        public String cover;
        public String director;
        public String extra;
        public List<Label> genres;
        public String id;
        public String rating;
        public String runtime;
        public String ageRating;
        /**
         * applyDetails stores this value in info.duration; null gives 0.
         */
        public Integer sortOrder;
        public String description;
        public String year;
        /**
         * Becomes the item's isAdult in applyDetails.
         */
        public boolean flag;
        public List<Show> episodes;
        public List<Person> people;
        /* The JSON names CategoryLoadTask fills; carryOver moves them to the fields above. */
        public String poster;
        public String age;
        public String name;
        public String time;
        public String category;
        public int added;
        public boolean isAdult;
        public List<FileEntry> files;
        public List<Show> seasons;

        /**
         * Copies the values read under their JSON names to the fields the builders read: poster
         * is the cover, age the age rating, name the title (id), time the runtime, category the
         * group (extra), adult the flag, files the people and seasons the episodes.
         */
        public final void carryOver() {
            if (poster != null) cover = poster;
            if (age != null) ageRating = age;
            if (name != null) id = name;
            if (time != null) runtime = time;
            if (category != null) extra = category;
            // Only ever sets the flag, so a true value already present stays true when isAdult is
            // false.
            if (isAdult) flag = true;
            // A new ArrayList holds the entries typed as Person, so later changes to files do not
            // show in people.
            if (files != null) people = new ArrayList<Person>(files);
            // Unlike files, the same list object is shared, not copied.
            if (seasons != null) episodes = seasons;
        }
    }
    public final VodItem primary;
    public final VodItem secondary;
    public final HashMap<String, VodItem> byName;

    public ItemBuilder() {
        primary = new VodItem(null, ItemKind.FOLDER);
        secondary = new VodItem(null, ItemKind.FOLDER);
        byName = new HashMap<>();

        primary.setTitle(TreeUtils.vodVideoLabel());
        primary.fixedOrder = 559;

        secondary.setTitle(TreeUtils.vodSeriesLabel());
        secondary.fixedOrder = 817;
    }

    /**
     * Each info field it touches is overwritten, so a value missing from the record clears the old
     * one to null, 0 or 0.0 instead of keeping it.
     */
    public static void applyDetails(VodItem parent, RawDetails m) {
        parent.isAdult = m.flag;
        String cover = StringUtils.trimToNull(m.cover);
        parent.info.cover = cover;

        // genres
        Collection<Label> genres = m.genres;
        List<String> list = null;
        // Labels go through trimToNull and null results are dropped; when genres is present but
        // every label is dropped, the result is an empty list, not null.
        if (genres != null) {
            ArrayList<String> values = new ArrayList<>();
            for (Label g : genres) {
                String item = StringUtils.trimToNull(g.value);
                if (item != null) values.add(item);
            }
            list = CollectionsKt.toList(values);
        }
        parent.info.genres = list;

        // description
        parent.info.description = StringUtils.trimToNull(m.description);

        // actors
        String actorsStr = StringUtils.trimToNull(m.actors);
        List<String> actors = null;
        if (actorsStr != null) {
            ArrayList<String> values = new ArrayList<>();
            // Only commas separate names here, unlike the JSON field parser, which also splits on
            // line breaks: "Ann, Bob" gives "Ann" and " Bob" before trimToNull.
            for (Object part : StringsKt.split(actorsStr, new char[]{','}, false, 0)) {
                String item = StringUtils.trimToNull((String) part);
                if (item != null) values.add(item);
            }
            actors = CollectionsKt.toList(values);
        }
        parent.info.actors = actors;

        // director
        String dirStr = StringUtils.trimToNull(m.director);
        List<String> directors = null;
        if (dirStr != null) {
            ArrayList<String> values = new ArrayList<>();
            for (Object part : StringsKt.split(dirStr, new char[]{','}, false, 0)) {
                String item = StringUtils.trimToNull((String) part);
                if (item != null) values.add(item);
            }
            directors = CollectionsKt.toList(values);
        }
        parent.info.directors = directors;

        // country
        String countryStr = StringUtils.trimToNull(m.country);
        List<String> countries = null;
        if (countryStr != null) {
            ArrayList<String> values = new ArrayList<>();
            for (Object part : StringsKt.split(countryStr, new char[]{','}, false, 0)) {
                String item = StringUtils.trimToNull((String) part);
                if (item != null) values.add(item);
            }
            countries = CollectionsKt.toList(values);
        }
        parent.info.countries = countries;

        // year
        String yearStr = StringUtils.trimToNull(m.year);
        Integer year = null;
        if (yearStr != null) {
            // Text that is not a whole base-10 number, such as "2010s", yields null and the year
            // becomes 0.
            year = StringsKt.toIntOrNull(yearStr, 10);
        }
        parent.info.year = (year != null ? year : 0);

        // duration
        int duration = 0;
        if (m.sortOrder != null) duration = m.sortOrder;
        parent.info.duration = duration;

        // runtime -> stopTime (ms)
        String runtimeStr = StringUtils.trimToNull(m.runtime);
        Integer runtime = null;
        if (runtimeStr != null) {
            runtime = StringsKt.toIntOrNull(runtimeStr, 10);
        }
        // Runtime is in minutes and becomes milliseconds; the long factor keeps the product out of
        // int arithmetic, so "95" gives 95 × 60000 = 5700000.
        parent.info.stopTime = ((runtime != null ? runtime : 0)) * 60000L;
        parent.info.syncAliases();

        // age rating, e.g. "16+"
        String ageStr = StringUtils.trimToNull(m.ageRating);
        Integer agePrefix = null;
        if (ageStr != null) {
            // Takes the text before the first '+', or the whole string when there is none: "16+"
            // gives 16, "18" gives 18, and "PG-13" fails to parse and gives 0.
            String beforePlus = StringsKt.substringBefore(ageStr, '+', ageStr);
            if (beforePlus != null) {
                agePrefix = StringsKt.toIntOrNull(beforePlus, 10);
            }
        }
        parent.info.ageRating = ((agePrefix != null ? agePrefix : 0));

        // rating
        String ratingStr = StringUtils.trimToNull(m.rating);
        Double ratingD = null;
        if (ratingStr != null) {
            // Parses with a dot as the decimal separator: "7.5" gives 7.5, while "7,5" yields null
            // and the rating becomes 0.0.
            ratingD = StringsKt.toDoubleOrNull(ratingStr);
        }
        parent.info.rating = (ratingD != null ? ratingD : 0.0);
    }

    /**
     * Does nothing when the folder has no children; otherwise the children are replaced by genre
     * folders that hold them.
     */
    public static void groupByGenre(VodItem parent) {
        CopyOnWriteArrayList<VodItem> c = parent.children;
        CopyOnWriteArrayList<VodItem> clist = (c.size() > 0) ? c : null;
        if (clist == null) return;

        // The snapshot has to be taken before the clear below, since the loop walks these items
        // after parent.children is emptied.
        List<VodItem> items = CollectionsKt.toList(clist);
        // Finds the folder already made for a lower-cased genre name; folders are appended to the
        // parent in the order their genres are first met.
        LinkedHashMap<String, VodItem> groups = new LinkedHashMap<>();

        CopyOnWriteArrayList<VodItem> groupChildren = parent.children;
        groupChildren.clear();

        for (VodItem item : items) {
            Collection<String> genres = item.info.getGenres();
            Collection<String> g = null;
            if (genres != null) {
                Collection<String> x = genres.isEmpty() ? null : genres;
                if (x != null) g = x;
            }
            // Items with null or empty genres go under a single genre named by the epg_other
            // string resource.
            if (g == null) {
                Context app = BaseApplication.instance;
                g = Collections.singletonList(app.getString(R.string.epg_other));
            }

            // the item moves under its first genre; every further genre gets a copy
            List<String> gl = CollectionsKt.toList(g);
            int idx = 0;
            for (Object obj : gl) {
                int i = idx++;
                // Fires only if the counter wraps past Integer.MAX_VALUE.
                if (i < 0) CollectionsKt.throwIndexOverflow();
                String name = (String) obj;
                // Case is folded with the default locale, so "Drama" and "drama" share one folder,
                // titled with whichever spelling came first.
                String k = (name.length() == 0) ? name : name.toLowerCase(Locale.getDefault());

                VodItem grp = groups.get(k);
                if (grp == null) {
                    grp = new VodItem(parent, ItemKind.FOLDER);
                    groupChildren.add(grp);
                    grp.setTitle(name);
                    groups.put(k, grp);
                }

                if (i == 0) {
                    // Re-parenting keeps item.parent pointing at the folder that now lists it
                    // rather than at the folder being regrouped.
                    item.parent = grp;
                    grp.children.add(item);
                } else {
                    TreeUtils.copyTree(grp, item);
                }
            }
        }
    }
}
