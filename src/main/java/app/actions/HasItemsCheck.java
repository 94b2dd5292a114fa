/*
 * Answers whether one randomly picked item of the movie fragment's tag adapter has at least one
 * genre, returning false for an empty list. PagePrefetcher uses it as the condition for a one-time
 * tip.
 */
package app.actions;

import java.util.ArrayList;
import java.util.Collection;

import app.grid.GridBridge;
import app.playlist3.VodItem;
import epg2.EpgRecord;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class HasItemsCheck implements Function0 {

    public final MoviesFragment owner;

    public HasItemsCheck(MoviesFragment moviesFragment) {
        this.owner = moviesFragment;
    }

    @Override
    public final Object invoke() {
        MoviesFragment.MovieListHolder holder = this.owner.views;
        GridBridge<VodItem> gridBridge = (holder == null ? null : holder).tagAdapter;
        // Requires the fragment's views and tagAdapter to be set when invoke runs.
        ArrayList items = (gridBridge == null ? null : gridBridge).getItems();
        kotlin.random.Random.Default random = kotlin.random.Random.Default;
        // a random item is checked for genre information
        VodItem vodItem = (VodItem) (!items.isEmpty() ? CollectionsKt.elementAt(items, random.nextInt(items.size())) : null);
        boolean z = false;
        if (vodItem != null) {
            EpgRecord epgRecord = vodItem.info;
            if (epgRecord != null) {
                Collection genres = epgRecord.getGenres();
                // A null info record or a null or empty genre collection keeps the result false.
                if (genres != null && !genres.isEmpty()) {
                    z = true;
                }
            }
        }
        return z;
    }
}
