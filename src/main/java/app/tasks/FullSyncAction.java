/*
 * Sync-menu item action: when invoked it builds one SyncOptions set and starts the sync through
 * SyncDialogs.launchSync, returning Unit as a Kotlin Function0 does.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FullSyncAction implements Function0 {
    public final SyncDialogs controller;
    public final String title;
    public final String message;

    public FullSyncAction(SyncDialogs controller, String title, String message) {
        this.controller = controller;
        this.title = title;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Mask 56 leaves bits 1, 2 and 4 clear and sets bit 8, so fullSync, includeFiles and
        // includeCache are true and skipPrompt is false.
        SyncOptions options = new SyncOptions(true, true, true, false, 56);
        SyncDialogs.launchSync(controller, options, controller.activity, title, message);
        return Unit.INSTANCE;
    }
}
