package app.channels.sync;

import app.cast.PlaylistStore;
import app.util.AppGlobals;

import f5.l_2;

public final class ChannelDeltaLogger implements Runnable {
    public final l_2 logger;
    public final int oldCount;
    public final int delta;
    public final PlaylistStore.Entry group;

    public ChannelDeltaLogger(l_2 logger, int oldCount, int delta, PlaylistStore.Entry group) {
        this.logger = logger;
        this.oldCount = oldCount;
        this.delta = delta;
        this.group = group;
    }

    @Override
    public final void run() {
        try {
            l_2 logger = this.logger;
            // Nothing is logged when logger is null.
            if (logger != null) {
                int oldCount = this.oldCount;
                int delta = this.delta;
                logger.b("\u0394 " + oldCount + (delta > 0 ? "+" : "-") + delta + " channels  " + this.group.name);
            }
        } catch (Exception e_1) {
            AppGlobals.logError(e_1, null);
        }
    }
}
