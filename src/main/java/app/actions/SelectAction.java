/*
 * Deferred action that makes the owning MoviesFragment load the bound item's contents. Both kind
 * branches call loadItems with false, so the kind value does not change the result.
 */
package app.actions;

import app.playlist3.VodItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectAction implements Function0 {

    /**
     * Stored, but per the switch below it has no effect on what invoke does.
     */
    public final int kind;

    public final VodItem item;
    public final MoviesFragment owner;

    public SelectAction(int i, VodItem vodItem, MoviesFragment moviesFragment) {
        this.kind = i;
        this.owner = moviesFragment;
        this.item = vodItem;
    }

    @Override // app.actions.Callback
    public final Object invoke() {
        MoviesFragment moviesFragment;
        VodItem vodItem;
        switch (this.kind) {
            case 0:
                moviesFragment = this.owner;
                vodItem = this.item;
                moviesFragment.loadItems(vodItem, false);
                return Unit.INSTANCE;
            default:
                moviesFragment = this.owner;
                vodItem = this.item;
                moviesFragment.loadItems(vodItem, false);
                return Unit.INSTANCE;
        }
    }
}
