/*
 * Opens the ChannelMenu sheet when a movie-list row is long-pressed, unless the row is the
 * fragment's allItem or emptyItem placeholder.
 */
package app.actions;

import android.view.View;

import app.grid.GridBridge;
import app.playlist3.VodItem;
import app.tasks.PlayerTask;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final VodItem item;
    public final MoviesFragment owner;
    public final MoviesFragment.MovieListHolder menuSource;

    public ItemLongClickListener(VodItem vodItem, MoviesFragment moviesFragment, MoviesFragment.MovieListHolder movieListHolder) {
        this.item = vodItem;
        this.owner = moviesFragment;
        this.menuSource = movieListHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MoviesFragment moviesFragment = this.owner;
        VodItem vodItem = moviesFragment.allItem;
        VodItem vodItem2 = this.item;
        if (!Intrinsics.areEqual(vodItem2, vodItem) && !Intrinsics.areEqual(vodItem2, moviesFragment.emptyItem)) {
            GridBridge gridBridge = this.menuSource.sideAdapter;
            // The side list's current selection becomes the related item for the menu and is also
            // bound into the PlayerTask callback; z is true, so the sheet shows the item's path
            // and its favourite rows follow the z branch.
            VodItem vodItem3 = (VodItem) gridBridge.getSelectedItem();
            ChannelMenu.showMenu(moviesFragment.requireActivity(), vodItem2, vodItem3, true, new PlayerTask(moviesFragment, 22, vodItem3));
        }
        // Returns true even for placeholder rows, so every long press is consumed.
        return true;
    }
}
