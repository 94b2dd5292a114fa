/*
 * Reports a change in a group's channel count to an optional logging function. Any exception is
 * logged instead of escaping run.
 */
package app.channels.sync;

import app.cast.PlaylistStore;
import app.core.AppGlobals;

import kotlin.jvm.functions.Function1;

public final class ChannelDeltaLogger implements Runnable {
    public final Function1 logger;
    public final int oldCount;
    public final int delta;
    public final PlaylistStore.Entry group;

    public ChannelDeltaLogger(Function1 logger, int oldCount, int delta, PlaylistStore.Entry group) {
        this.logger = logger;
        this.oldCount = oldCount;
        this.delta = delta;
        this.group = group;
    }

    @Override
    public final void run() {
        try {
            Function1 logger = this.logger;
            if (logger != null) {
                int oldCount = this.oldCount;
                int delta = this.delta;
                // Example: oldCount 120 and delta -5 give "Δ 120-5 channels  " followed by the
                // group name. A delta of 0 prints a minus sign, as in "120-0".
                logger.invoke("\u0394 " + oldCount + (delta > 0 ? "+" : "-") + Math.abs(delta) + " channels  " + this.group.name);
            }
        } catch (Exception e_1) {
            AppGlobals.logError(e_1, null);
        }
    }
}
