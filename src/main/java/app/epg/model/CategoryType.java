package app.epg.model;

import app.cast.ChannelInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Kinds of channel groups that can be told from a group's name. Each kind has the group type it
 * gives and the words that name it; a group name containing one of them is of that kind.
 */
public enum CategoryType {
    GENERIC(ChannelInfo.Generic, true),
    MOVIES(ChannelInfo.Movies, false, "movie", "film", "cinema", "кино", "фильм"),
    GAMES(ChannelInfo.Games, false, "game", "игр"),
    MUSIC(ChannelInfo.Music, false, "music", "музык"),
    NEWS(ChannelInfo.News, false, "news", "новост"),
    SPORTS(ChannelInfo.Sport, false, "sport", "спорт"),
    CHILDREN(ChannelInfo.Kids, false, "kids", "child", "cartoon", "детск", "мульт"),
    EDUCATIONAL(ChannelInfo.Education, false, "educat", "science", "documentar", "познават", "научн"),
    FOREIGN(ChannelInfo.Generic, false, "foreign", "international", "зарубеж"),
    RADIO(ChannelInfo.Generic, false, "radio", "радио"),
    ADULT(ChannelInfo.Adult, false, "adult", "xxx", "18+", "взросл", "эротик");

    /** The kinds a name can be matched to, in matching order (GENERIC is what no match gives). */
    public static final List<CategoryType> knownTypes;
    /** The scopes callers search in: group names, provider categories, item titles. */
    public static final List<CategoryType> NAMED;
    public static final List<CategoryType> ALL;
    public static final List<CategoryType> TITLE;

    static {
        ArrayList<CategoryType> known = new ArrayList<>(Arrays.asList(values()));
        known.remove(GENERIC);
        knownTypes = Collections.unmodifiableList(known);
        NAMED = knownTypes;
        ALL = knownTypes;
        TITLE = knownTypes;
    }

    /** The group type this kind gives (three spellings for callers). */
    public final ChannelInfo type;
    public final ChannelInfo kind;
    public final ChannelInfo info;
    /** Not offered where the user picks a kind. */
    public final boolean hidden;
    private final String[] words;
    /**
     * The name a group of this kind gets: the kind's own name, for example "Movies". No other
     * spelling of it is held, so the localized name is the same.
     */
    public final String defaultName;
    public final String localizedName;

    CategoryType(ChannelInfo type, boolean hidden, String... words) {
        this.type = type;
        this.kind = type;
        this.info = type;
        this.hidden = hidden;
        this.words = words;
        this.defaultName = name().charAt(0) + name().substring(1).toLowerCase(Locale.ROOT);
        this.localizedName = defaultName;
    }

    /** True when the lower-cased name contains one of this kind's words. */
    public final boolean matches(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public static final class CategoryRegistry {
        private CategoryRegistry() {
        }

        /**
         * The first kind of the scope (a list of kinds) that the name matches, or null. A caller
         * that passes the name first and null second is served from all known kinds.
         */
        public static CategoryType find(Object scope, String name) {
            if (name == null && scope instanceof String) {
                return findByName(knownTypes, (String) scope);
            }
            return findByName(scope instanceof List ? (List<CategoryType>) scope : knownTypes, name);
        }

        /** The first of the given kinds the name matches, or null. */
        public static CategoryType findByName(List<CategoryType> kinds, String name) {
            if (name == null) {
                return null;
            }
            for (CategoryType kind : kinds) {
                if (kind.matches(name)) {
                    return kind;
                }
            }
            return null;
        }
    }

    public static final class Registry {
        private Registry() {
        }

        /** The kind the name matches, or fallback. */
        public static CategoryType lookup(String name, CategoryType fallback) {
            CategoryType found = CategoryRegistry.find(knownTypes, name);
            return found != null ? found : fallback;
        }
    }
}
