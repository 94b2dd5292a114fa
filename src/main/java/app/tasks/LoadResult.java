package app.tasks;

/**
 * The parts a restore brought back, as PlayerTask kind 0 reads them after the restore (its
 * SyncOptions, which sets these from its own parts): succeeded, the playlists; partial, the
 * settings; cancelled, the marks and stored data. After a restore of the playlists alone,
 * PlayerTask kind 0 has their channels loaded (SyncDialogs.start); after any other, it asks for a restart.
 */
public class LoadResult {
    public boolean succeeded;
    public boolean partial;
    public boolean cancelled;
}
