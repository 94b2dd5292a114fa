/*
 * Sync-menu item action: when invoked it builds one SyncOptions set and starts the sync through
 * SyncDialogs.launchSync, returning Unit as a Kotlin Function0 does.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilesSyncAction implements Function0 {
    public final SyncDialogs controller;
    public final String title;
    public final String message;

    public FilesSyncAction(SyncDialogs controller, String title, String message) {
        this.controller = controller;
        this.title = title;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Mask 62 sets bits 2, 4 and 8 but not 1, so fullSync is the only switch left true.
        SyncOptions options = new SyncOptions(true, false, false, false, 62);
        SyncDialogs.launchSync(controller, options, controller.activity, title, message);
        return Unit.INSTANCE;
    }
}
