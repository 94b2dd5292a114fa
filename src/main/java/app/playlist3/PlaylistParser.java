package app.playlist3;

import java.io.BufferedReader;
import java.util.List;

/**
 * Reads an M3U VOD playlist from a reader into its roots (videos, then series), as the URL
 * source nests a linked playlist. The reading is VodListParser's.
 */
public final class PlaylistParser {
    private final BufferedReader reader;

    public PlaylistParser(BufferedReader reader) {
        this.reader = reader;
    }

    public List<VodItem> parse() {
        return VodListParser.parse(reader);
    }
}
