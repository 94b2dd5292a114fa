package app.playlist2;

import java.util.ArrayList;
import java.util.List;

/** One page of a paged playlist reply; the list writer gathers the entries of every page. */
public final class PlaylistPage {
    private final List<Object> entries;

    public PlaylistPage(List<?> entries) {
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
    }

    public List<Object> getEntries() {
        return entries;
    }
}
