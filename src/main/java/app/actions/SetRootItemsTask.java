/*
 * Restores the tag grid to the full last-loaded list. TagDialogTask uses it for the "all tags"
 * entry. It works because FilterByTagTask only changes the adapter and never changes
 * fragment.items.
 */
package app.actions;

import app.grid.GridBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetRootItemsTask implements Function0 {
    public final MoviesFragment.MovieListHolder holder;

    public final MoviesFragment fragment;

    public SetRootItemsTask(MoviesFragment.MovieListHolder holder, MoviesFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        GridBridge bridge = this.holder.tagAdapter;
        bridge.setItemsImmediately(this.fragment.items);
        return Unit.INSTANCE;
    }
}
