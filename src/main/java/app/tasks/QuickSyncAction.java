/*
 * Sync-menu item action: when invoked it builds one SyncOptions set and starts the sync through
 * SyncDialogs.launchSync, returning Unit as a Kotlin Function0 does.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuickSyncAction implements Function0 {
    public final SyncDialogs controller;
    public final String title;
    public final String message;

    public QuickSyncAction(SyncDialogs controller, String title, String message) {
        this.controller = controller;
        this.title = title;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Mask 61 sets bits 1, 4 and 8 but not 2, so includeFiles is the only switch left true.
        SyncOptions options = new SyncOptions(false, true, false, false, 61);
        SyncDialogs.launchSync(controller, options, controller.activity, title, message);
        return Unit.INSTANCE;
    }
}
