package app.genres;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;

/** app.epg2.GenreMapper under the name the M3U metadata reader imports. */
public final class GenreMapper {
    public static final Lazy<Map<String, String>> mapper = app.epg2.GenreMapper.mapper;

    private GenreMapper() {
    }

    public static List<String> map(List<String> categories) {
        return app.epg2.GenreMapper.map(categories);
    }
}
