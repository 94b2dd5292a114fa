package app.tasks;

/** Backup options under the name the debug file export uses; see ArchiveCache. */
public final class BackupOptions extends ArchiveCache {
    public BackupOptions(boolean includeSettings, boolean includePlaylists, boolean includeMarks, boolean enabled, boolean deleteAfterUse, int flags) {
        super(includeSettings, includePlaylists, includeMarks, enabled, deleteAfterUse, flags);
    }
}
