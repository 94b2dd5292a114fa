/*
 * Sync-menu item action: when invoked it builds one SyncOptions set and starts the sync through
 * SyncDialogs.launchSync, returning Unit as a Kotlin Function0 does.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DryRunSyncAction implements Function0 {
    public final SyncDialogs controller;
    public final String title;
    public final String message;

    public DryRunSyncAction(SyncDialogs controller, String title, String message) {
        this.controller = controller;
        this.title = title;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Mask 59 sets bits 1, 2 and 8 but not 4, so includeCache is the only switch left true.
        SyncOptions options = new SyncOptions(false, false, true, false, 59);
        SyncDialogs.launchSync(controller, options, controller.activity, title, message);
        return Unit.INSTANCE;
    }
}
