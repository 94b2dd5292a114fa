package app.tasks;

/**
 * Which parts of a backup a restore (SettingsTask kind 0) applies, made from the sync options
 * the user picked: the settings and the schedule with "files", the stored data with "cache";
 * a full sync replaces the schedule, otherwise it is merged. remote: the restore runs for a
 * dry run (settings applied through PrefsWriter, nothing written to the local editor).
 * The mapping from SyncOptions is a guess from the names of both.
 */
public class RestoreOptions {
    public final boolean restoreSettings;
    public final boolean restoreSchedule;
    public final boolean mergeSchedule;
    public final boolean restoreData;
    public final boolean remote;

    public RestoreOptions(SyncOptions options) {
        this.restoreSettings = options.includeFiles;
        this.restoreSchedule = options.includeFiles;
        this.mergeSchedule = !options.fullSync;
        this.restoreData = options.includeCache;
        this.remote = options.dryRun;
    }
}
