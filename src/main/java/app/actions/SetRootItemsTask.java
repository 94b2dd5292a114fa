package app.actions;

import app.grid.GridBridge;

/**
 * Restores the tag grid to the full, unfiltered fragment.items. This is the "all tags" action.
 */
public final class SetRootItemsTask implements f5.a_2 {
    public final MoviesFragment.MovieListHolder holder;

    public final MoviesFragment fragment;

    public SetRootItemsTask(MoviesFragment.MovieListHolder holder, MoviesFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        GridBridge bridge = this.holder.tagAdapter;
        bridge.setItemsImmediately(this.fragment.items);
        return T4.j_2.a;
    }
}
