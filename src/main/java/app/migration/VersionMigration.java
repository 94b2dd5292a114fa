package app.migration;

/**
 * A step that only moves the stored device version up to targetVersion: the settings written by
 * older versions are read unchanged. A guess: the first commit shows no data this step changes.
 */
public final class VersionMigration extends Migration {
    public VersionMigration(int order, int targetVersion) {
        super(order, targetVersion);
    }

    @Override
    public void run() {
    }
}
