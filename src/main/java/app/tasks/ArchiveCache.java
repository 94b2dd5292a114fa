package app.tasks;

/**
 * What a backup holds (settings, playlists, hidden and favourite marks, cached entries), whether
 * its code is deleted on the server after one restore, and the password that protects it.
 * Flag bit 0x10 drops deleteAfterUse to its default, false.
 */
public class ArchiveCache {
    public final boolean includeSettings;
    public final boolean includePlaylists;
    public final boolean includeMarks;
    /** Cached entries (CacheRequest records) are included. */
    public final boolean enabled;
    public final boolean deleteAfterUse;
    /** Refuse a backup whose playlists are all local files; no caller asks for it. */
    public boolean checkPlaylists;
    /** Set when the user protects the backup with a password. */
    public String password;

    public ArchiveCache(boolean includeSettings, boolean includePlaylists, boolean includeMarks, boolean enabled, boolean deleteAfterUse, int flags) {
        this.includeSettings = includeSettings;
        this.includePlaylists = includePlaylists;
        this.includeMarks = includeMarks;
        this.enabled = enabled;
        this.deleteAfterUse = (flags & 0x10) != 0 ? false : deleteAfterUse;
    }

    /** A full backup holds every part: all playlists, all cached entries and all flags. */
    public final boolean isFull() {
        return this.includeSettings && this.includePlaylists && this.includeMarks && this.enabled;
    }

    public final boolean includesAll() {
        return isFull();
    }
}
