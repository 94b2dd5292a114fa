/*
 * Callback passed by DialogShowTask to an InfoDialog; when invoked, it refreshes its SourceDialog
 * and returns Unit.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CacheClearAction implements Function0 {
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
