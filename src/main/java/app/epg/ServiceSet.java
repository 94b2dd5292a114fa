package app.epg;

import app.cast.PlaylistStore;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which playlist entries' services are switched on: the provider sheet makes it match each
 * entry's enabled flag after a save (Dispatcher.services). An entry switched on loads its films and
 * one switched off drops them, as the info dialog does (PlayerTask kind 27). Readers ask isEnabled.
 */
public final class ServiceSet {
    private final Set<Integer> enabledIds = ConcurrentHashMap.newKeySet();

    public void enable(PlaylistStore.Entry entry) {
        if (this.enabledIds.add(entry.id)) {
            Dispatcher.historyTask.postPending(entry);
        }
    }

    public void disable(PlaylistStore.Entry entry) {
        if (this.enabledIds.remove(entry.id)) {
            Dispatcher.historyTask.postSource(entry);
        }
    }

    public boolean isEnabled(PlaylistStore.Entry entry) {
        return this.enabledIds.contains(entry.id);
    }
}
