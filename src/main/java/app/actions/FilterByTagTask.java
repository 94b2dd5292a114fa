package app.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.grid.GridBridge;
import app.playlist3.VodItem;

/**
 * Shows only the items that have at least one genre matching the tag by the o5.h_2.V check.
 */
public final class FilterByTagTask implements f5.a_2 {
    public final MoviesFragment.MovieListHolder holder;

    public final MoviesFragment fragment;

    public final String tag;

    public FilterByTagTask(MoviesFragment.MovieListHolder holder, MoviesFragment fragment, String tag) {
        this.holder = holder;
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final Object c() {
        GridBridge bridge = this.holder.tagAdapter;
        Iterable items = this.fragment.items;

        ArrayList list = new ArrayList();

        for (Object entry : items) {
            VodItem valueItem = (VodItem) entry;
            List<String> genreList = valueItem.info.getGenres();
            // Items with null or empty genre lists never match.
            if ((genreList != null && !genreList.isEmpty())) {
                Iterator genreIterator = genreList.iterator();
                do {
                    if (!genreIterator.hasNext()) {
                        break;
                    }
                    Object next = genreIterator.next();
                    String genre = (String) next;
                    if (o5.h_2.V(genre, this.tag)) {
                        list.add(entry);
                        // Stops after the first matching genre, so each item is added at most
                        // once.
                        break;
                    }
                } while (true);
            }
        }


        // fragment.items is left unfiltered, so SetRootItemsTask can restore it. No match gives an
        // empty grid, with no placeholder.
        bridge.setItemsImmediately(list);
        return T4.j_2.a;
    }
}
