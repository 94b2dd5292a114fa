package app.migration;

/**
 * One step of the stored-settings upgrade that MigrationRunner runs at launch: steps whose
 * targetVersion is above the stored device version run in the order of their order field, and the
 * stored version then advances to targetVersion.
 */
public abstract class Migration {
    public final int order;
    public final int targetVersion;

    protected Migration(int order, int targetVersion) {
        this.order = order;
        this.targetVersion = targetVersion;
    }

    public abstract void run();
}
