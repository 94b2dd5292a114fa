package app.storage;

import app.files.RemoteFile;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The watch history as the continue-watching scan (SettingsTask kind 12) indexes it: the watched
 * items grouped by lowercased title, each an Entry whose file is the programme that was watched
 * (WatchHistory.WatchedItem.program). The order inside a group is kept.
 */
public final class FileIndex {
    private FileIndex() {
    }

    public static class Entry {
        public RemoteFile file;

        public Entry(RemoteFile file) {
            this.file = file;
        }
    }

    /** The index of a title-to-watched-items map (ArchiveCache's continue-watching groups). */
    public static HashMap<Object, Set<Entry>> of(Map<?, ?> history) {
        HashMap<Object, Set<Entry>> index = new HashMap<>();
        for (Map.Entry<?, ?> group : history.entrySet()) {
            Set<Entry> entries = new LinkedHashSet<>();
            for (Object item : (Iterable<?>) group.getValue()) {
                entries.add(new Entry(((WatchedPayload.WatchedItem) item).program));
            }
            index.put(group.getKey(), entries);
        }
        return index;
    }
}
