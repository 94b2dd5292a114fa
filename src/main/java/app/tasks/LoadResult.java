package app.tasks;

/**
 * The parts a restore brought back, as PlayerTask kind 0 reads them after the restore (its
 * SyncOptions, which sets these from its own parts): succeeded, the playlists; partial, the
 * settings; cancelled, the marks and stored data. PlayerTask kind 0 starts the sync dialogs
 * after a restore of the playlists alone.
 */
public class LoadResult {
    public boolean succeeded;
    public boolean partial;
    public boolean cancelled;
}
