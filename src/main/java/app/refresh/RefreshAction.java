package app.refresh;

import app.core.AppGlobals;
import app.epg.EpgLoader;

/**
 * A runner's repeating step picked by kind. Kind 2: EpgLoader's periodic guide refresh, which
 * starts a guide load on the main thread unless one is already running (getRefreshState). A
 * guess from scheduleRefresh: the loader has no other periodic work.
 */
public final class RefreshAction implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                AppGlobals.post(() -> EpgLoader.getRefreshState(false));
                return;
            default:
                throw new IllegalStateException("no step for kind " + this.kind);
        }
    }
}
