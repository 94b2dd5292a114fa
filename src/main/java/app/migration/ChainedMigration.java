package app.migration;

/**
 * A step run after the others (its order is its own version number), before the runner applies
 * the final version. Like VersionMigration it changes no stored data; a guess, as the first commit
 * names only the versions.
 */
public final class ChainedMigration extends Migration {
    public ChainedMigration(int order, int targetVersion) {
        super(order, targetVersion);
    }

    @Override
    public void run() {
    }
}
