package parsing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reusable state for splitting a movie description into labelled parts (directors, cast, genres,
 * countries, year, rating) and the remaining summary text; the movie-info reader clears and fills
 * it for each description. One instance is shared through ConstantProvider kind 16.
 */
public final class DescriptionParser {
    /**
     * Words that mark a production line's first part as something other than a country list. The
     * first commit names none, so every first part counts as countries.
     */
    public static final Set<String> IGNORED_WORDS = Collections.emptySet();

    /** When false, descriptions are only trimmed. */
    public boolean enabled = true;
    public final Set<String> directors = new LinkedHashSet<>();
    public final Set<String> cast = new LinkedHashSet<>();
    public final Set<String> genres = new LinkedHashSet<>();
    public final Set<String> countries = new LinkedHashSet<>();
    public final StringBuilder text = new StringBuilder();
    public int year;
    public double rating;
    public final ArrayList<String> lines = new ArrayList<>();
    public final ArrayList<String> words = new ArrayList<>();
    public final ArrayList<String> parts = new ArrayList<>();
    /** The comma-separated tokens of a line searched for a year. */
    public final ArrayList<String> tokens = new ArrayList<>();

    /**
     * When line starts with label, adds the comma-separated names after it, trimmed and non-empty,
     * to target and returns true; otherwise returns false and changes nothing.
     */
    public boolean collect(String line, String label, Set target) {
        if (!line.startsWith(label)) {
            return false;
        }
        for (String name : line.substring(label.length()).split(",")) {
            String trimmed = name.trim();
            if (!trimmed.isEmpty()) {
                target.add(trimmed);
            }
        }
        return true;
    }
}
