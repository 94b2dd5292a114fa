/*
 * Sync-menu item action: when invoked it builds one SyncOptions set and starts the sync through
 * SyncDialogs.launchSync, returning Unit as a Kotlin Function0 does.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CacheSyncAction implements Function0 {
    public final SyncDialogs controller;
    public final String title;
    public final String message;

    public CacheSyncAction(SyncDialogs controller, String title, String message) {
        this.controller = controller;
        this.title = title;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Mask 54 sets bits 2 and 4 but not 1 or 8, so only fullSync and skipPrompt end up true.
        SyncOptions options = new SyncOptions(true, false, false, true, 54);
        SyncDialogs.launchSync(controller, options, controller.activity, title, message);
        return Unit.INSTANCE;
    }
}
