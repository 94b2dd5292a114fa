/*
 * Narrows the tag grid to the items whose genre list holds the chosen tag. The dialog built by
 * TagDialogTask runs this task when a tag is picked. The match ignores case, and the source list
 * fragment.items is left unchanged. Because of that, SetRootItemsTask can bring back the full list
 * later, and one filter never narrows the result of another.
 */
package app.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.grid.GridBridge;
import app.playlist3.VodItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class FilterByTagTask implements Function0 {
    public final MoviesFragment.MovieListHolder holder;

    public final MoviesFragment fragment;

    public final String tag;

    public FilterByTagTask(MoviesFragment.MovieListHolder holder, MoviesFragment fragment, String tag) {
        this.holder = holder;
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        GridBridge bridge = this.holder.tagAdapter;
        // This reads the full list of the last accepted load, not what the grid shows now. Picking
        // a second tag therefore starts again from all items.
        Iterable items = this.fragment.items;

        ArrayList list = new ArrayList();

        for (Object entry : items) {
            VodItem valueItem = (VodItem) entry;
            List<String> genreList = valueItem.info.getGenres();
            // Items whose genres are null or empty never match, so they drop out of any filtered
            // view.
            if ((genreList != null && !genreList.isEmpty())) {
                Iterator genreIterator = genreList.iterator();
                do {
                    if (!genreIterator.hasNext()) {
                        break;
                    }
                    Object next = genreIterator.next();
                    String genre = (String) next;
                    // The comparison ignores case, so the tag "drama" keeps an item with the genre
                    // "Drama". The break adds each item at most once, even if two of its genres
                    // match.
                    if (StringsKt.equals(genre, this.tag, true)) {
                        list.add(entry);
                        break;
                    }
                } while (true);
            }
        }


        // Kept items stay in their source order. If nothing matches, the grid gets an empty list
        // and no "nothing found" placeholder.
        bridge.setItemsImmediately(list);
        return Unit.INSTANCE;
    }
}
