package app.epg2;

import java.util.List;

/** Guide helpers under the names the playlist sources call. */
public final class EpgUtils {
    private EpgUtils() {
    }

    /** The genres of a record from raw category texts: GenreMapper.map (null when none is left). */
    public static List<String> normalize(List<String> categories) {
        return GenreMapper.map(categories);
    }
}
