/*
 * Runs a VOD search across every active playlist entry whose provider offers a searcher, using the
 * first string in items as the query. For each entry it caps the results and stops the whole task
 * once SearchUtils.collectSeq no longer equals its generation. It then replaces the SEARCH folder
 * under the entry's node in the VodLibrary tree and forwards each result to the sink. Results are
 * forwarded even when no tree node matches the entry.
 */
package app.channel.actions;

import android.content.Context;

import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.epg.VodLibrary;
import app.epg.model.ItemKind;
import app.menu.Settings2;
import app.playlist2.SearchResultHandler;
import app.playlist3.VodItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SearchTask implements Function0 {
    public final List<String> items;
    public final int generation;
    public final String prefix;
    public final Function1 resultSink;

    public SearchTask(List<String> items, int i, String str, SearchResultHandler consumer) {
        this.items = items;
        this.generation = i;
        this.prefix = str;
        this.resultSink = consumer;
    }

    @Override
    public final Object invoke() {
        // The SearchMaxRec setting caps results twice: it is passed to the searcher, and the
        // returned list is cut to that length with take.
        int maxResults = (int) Settings2.SearchMaxRec.getNumber(true);
        Iterable<PlaylistStore.Entry> activeEntries = PlaylistStore.activeEntries;
        List<PlaylistStore.Entry> list = new ArrayList<>();
        // The first pass keeps entries whose provider returns a searcher. The second pass asks for
        // the searcher again and skips a null one.
        for (PlaylistStore.Entry next : (Iterable<PlaylistStore.Entry>) activeEntries) {
            StreamSource streamSource = next.provider;
            if (streamSource == null) {
                streamSource = null;
            }
            if (streamSource.searcher() != null) {
                list.add(next);
            }
        }

        for (PlaylistStore.Entry entry : (List<PlaylistStore.Entry>) list) {
            StreamSource streamSource = entry.provider;
            if (streamSource == null) {
                streamSource = null;
            }

            VodItem vodItem = null;

            Function2 search = streamSource.searcher();

            if (search == null) {
                continue;
            }
            // CollectionsKt.first throws NoSuchElementException on an empty list, so items must
            // hold at least one string.
            List<VodItem> list2 = (List<VodItem>) search.invoke(CollectionsKt.first(this.items), maxResults);

            if (list2 == null) {
                continue;
            }
            List<VodItem> results = CollectionsKt.take(list2, maxResults);

            // The check runs after the searcher returns and before anything is stored, so results
            // of a superseded search reach neither the tree nor the sink. Entries handled earlier
            // keep what they already got.
            AtomicInteger atomicInteger = SearchUtils.collectSeq;

            // a newer search has started
            if (this.generation != atomicInteger.get()) {
                return Unit.INSTANCE;
            }

            // The entry's node is the first root child whose season equals the entry id.
            Iterator<VodItem> it = VodLibrary.instance.root.children.iterator();

            while (true) {
                if (it.hasNext()) {
                    VodItem candidate = it.next();
                    if (candidate.season == entry.id) {
                        vodItem = candidate;

                        break;
                    }
                } else {
                    break;
                }
            }

            if (vodItem != null) {


                // An empty result list leaves any earlier search folder untouched.
                if ((true ^ results.isEmpty())) {
                    CopyOnWriteArrayList<VodItem> copyOnWriteArrayList = vodItem.children;
                    Iterator<VodItem> childIterator = copyOnWriteArrayList.iterator();

                        Object previous = null;
                        while (true) {
                            if (childIterator.hasNext()) {
                                Object child = childIterator.next();
                                if (((VodItem) child).type == ItemKind.SEARCH) {
                                    previous = child;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }

                        // Only the first SEARCH child found is removed before the new folder is
                        // added.
                        VodItem oldSearch = (VodItem) previous;
                        if (oldSearch != null) {
                            copyOnWriteArrayList.remove(oldSearch);
                        }
                        VodItem searchFolder = new VodItem(vodItem, ItemKind.SEARCH);
                        Context context = BaseApplication.instance;

                        if (context == null) {
                            context = null;
                        }

                        // The title is the localised search label, then ": ", then the prefix; the
                        // prefix is also stored in imageUrl.
                        StringBuilder builder = new StringBuilder().append(context.getString(R.string.search)).append(": ");
                        searchFolder.setTitle(builder.append(this.prefix).toString());
                        searchFolder.season = entry.id;
                        searchFolder.imageUrl = this.prefix;
                    searchFolder.children.addAll(results);

                    copyOnWriteArrayList.add(searchFolder);
                    // Each result is tagged with the entry id and reparented, so it points at the
                    // folder that now lists it.
                    for (VodItem result : results) {
                        result.season = entry.id;
                        result.parent = searchFolder;
                    }

                }
            }

            // The sink gets the capped results of every entry, whether or not a tree node was
            // found.
            for (Object result : results) {
                this.resultSink.invoke(result);
            }
        }
        return Unit.INSTANCE;
    }
}
