package app.actions;

import android.view.View;

import androidx.leanback.widget.BaseGridView;
import app.channel.actions.FeatureFlags;
import app.core.AppGlobals;
import app.grid.GridBridge;
import app.playlist3.VodItem;

public final class PagePrefetcher implements Runnable {

    public final BaseGridView view;
    public final MoviesFragment owner;

    public PagePrefetcher(BaseGridView gridView, MoviesFragment moviesFragment) {
        this.view = gridView;
        this.owner = moviesFragment;
    }

    @Override
    public final void run() {
        // The grid first becomes opaque and focused. Errors anywhere in this method are logged,
        // not thrown.
        View target = this.view;
        MoviesFragment owner = this.owner;
        try {
            target.setAlpha(1.0f);
            target.requestFocus();
            if (!FeatureFlags.isLimited()) {
                MoviesFragment.MovieListHolder holder = owner.views;
                GridBridge<VodItem> gridBridge = (holder == null ? null : holder).tagAdapter;
                // The follow-up with HasItemsCheck runs only when not limited and the tag adapter
                // holds at least 20 entries. With 19 or fewer, nothing more happens.
                if ((gridBridge == null ? null : gridBridge).store.entries.size() >= 20) {
                    z0.c_2.O(2, owner.requireActivity(), new HasItemsCheck(owner), StatusTextProvider.INSTANCE);
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
