package app.tasks;

/**
 * Which parts of a backup a restore (SettingsTask kind 0) applies, from the row of the restore
 * sheet (its SyncOptions): the settings with includeFiles, the playlists (the part the backup
 * fills with PlaylistStore.export) with fullSync, added to the stored ones with skipPrompt and
 * else replacing them, the marks and stored data with includeCache. remote: the restore runs as
 * a dry run (settings applied through PrefsWriter, nothing written to the local editor).
 */
public class RestoreOptions {
    public final boolean restoreSettings;
    public final boolean restoreSchedule;
    public final boolean mergeSchedule;
    public final boolean restoreData;
    public final boolean remote;

    public RestoreOptions(SyncOptions options) {
        this.restoreSettings = options.includeFiles;
        this.restoreSchedule = options.fullSync;
        this.mergeSchedule = options.skipPrompt;
        this.restoreData = options.includeCache;
        this.remote = options.dryRun;
    }
}
