package app.epg2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Turns the category texts of a programme (XMLTV category elements, portal genre lists) into its
 * genre list: each text is split at '/', ',' and ';', trimmed, and kept once, ignoring case,
 * in the order met. The table remembers the first spelling seen of each genre, so later
 * programmes show one spelling.
 */
public final class GenreMapper {
    /** Lower-case genre to the spelling shown. */
    public static final Lazy<Map<String, String>> table = LazyKt.lazy(LinkedHashMap::new);
    public static final Lazy<Map<String, String>> mapper = table;

    private GenreMapper() {
    }

    /** Null when no genre is left. */
    public static List<String> map(List<String> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        Map<String, String> known = table.getValue();
        ArrayList<String> out = new ArrayList<>();
        synchronized (known) {
            for (String text : categories) {
                if (text == null) {
                    continue;
                }
                for (String part : text.split("[/,;]")) {
                    String genre = part.trim();
                    if (genre.isEmpty()) {
                        continue;
                    }
                    String key = genre.toLowerCase(Locale.ROOT);
                    String shown = known.get(key);
                    if (shown == null) {
                        shown = genre;
                        known.put(key, shown);
                    }
                    if (!out.contains(shown)) {
                        out.add(shown);
                    }
                }
            }
        }
        return out.isEmpty() ? null : out;
    }
}
