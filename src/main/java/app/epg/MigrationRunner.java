/*
 * Brings stored settings up to date by running each Migration whose targetVersion is above the
 * stored deviceVersion, sorted by their order field. After each successful step deviceVersion
 * moves to that step's target; a failing step is logged and the next one still runs. When at least
 * one step was due, the version is then set to a fixed value and AppStartup.applySettings(true)
 * runs. With none due, nothing is written.
 */
package app.epg;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.core.AppGlobals;
import app.menu.PrefKeys;
import app.migration.ChainedMigration;
import app.migration.Migration;
import app.migration.VersionMigration;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class MigrationRunner {
    public final List<Migration> migrations = CollectionsKt.listOf(new Migration[]{new VersionMigration(0, 1070102), new ChainedMigration(1070202, 1070105)});

    public final void runMigrations() {
        int value = PrefKeys.deviceVersion.getInt();
        ArrayList arrayList = new ArrayList();
        for (Object next : this.migrations) {
            // The test is strictly greater than. For example, a stored version of 5 with targets 5
            // and 7 runs only the migration targeting 7.
            if (((Migration) next).targetVersion > value) {
                arrayList.add(next);
            }
        }
        if (arrayList.isEmpty()) {
            Lazy lazy = AppGlobals.mainHandler;
            return;
        }
        for (Iterator iterator = CollectionsKt.sortedWith(arrayList, new VersionComparator<>()).iterator(); iterator.hasNext();) {
            Migration migration = (Migration) iterator.next();
            Lazy lazy2 = AppGlobals.mainHandler;
            try {
                migration.run();
                // This write happens only when run() returns normally, so a failure keeps the
                // version from the last success until the final write below.
                PrefKeys.deviceVersion.setValue((long) migration.targetVersion);
            } catch (Exception e) {
                AppGlobals.logError(e, null);
            }
        }
        // The fixed version is written even when a migration has failed.
        PrefKeys.deviceVersion.setValue(1070106L);
        AppStartup.applySettings(true);
    }

    public static final class VersionComparator<T> implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            // Sorts by order, not by targetVersion, so the run order can differ from the version
            // order.
            return ComparisonsKt.compareValues(((Migration) obj).order, ((Migration) obj2).order);
        }
    }
}
