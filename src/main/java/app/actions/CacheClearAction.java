package app.actions;

import app.util.Callback;
import app.util.Unit;

/**
 * Invoking this callback refreshes the owning source dialog.
 */
public final class CacheClearAction implements Callback {
    public final SourceDialog owner;

    public CacheClearAction(SourceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        owner.refresh();
        return Unit.INSTANCE;
    }
}
