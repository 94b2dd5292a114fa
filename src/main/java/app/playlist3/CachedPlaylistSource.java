/*
 * Loads a stored playlist entry's items, preferring a disk cache over the entry's provider, and
 * wraps them under one group titled after the entry. loadItems first checks that the entry is
 * enabled and passes the profile check. It then uses the provider state, the quick-start setting,
 * forceRefresh and the cache file's age to decide whether to read the cache, and rebuilds the tree
 * from pairs of ancestor titles and items. When the cache gives nothing, the provider's top-level
 * children are fetched, numbered, flagged and, if caching applies, handed to persistItems, which
 * posts the breadth-first pairs for writing.
 */
package app.playlist3;

import app.cast.PlaylistStore;
import app.epg.MediaTree;
import app.epg.ProfileManager;
import app.epg.model.ItemKind;
import app.format.FormatUtils;
import app.menu.Settings2;
import app.tasks.ActionTask;
import app.tasks.CallbackRunnable;
import app.tasks.DiskCache;
import app.tasks.TaskRunner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;


import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.core.AppGlobals;

import studio.daldefen.ottnavigator.BaseApplication;

public final class CachedPlaylistSource extends PlaylistSource {

    public final PlaylistStore.Entry config;
    public final boolean forceRefresh;
    /**
     * Always 1 for this class, so getType and getProviderId both return it.
     */
    public final int kind;
    public final int sortOrder;
    public final String title;

    public CachedPlaylistSource(PlaylistStore.Entry entry, boolean forceRefresh) {
        this.config = entry;
        this.forceRefresh = forceRefresh;
        this.kind = 1;
        // The entry's id serves as the sort order, so getAccountId yields it too.
        this.sortOrder = entry.id;
        this.title = entry.name;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return kind;
    }

    @Override
    public ArrayList<VodItem> loadItems(MediaTree.LoadProgress progress) {
        final var output = new ArrayList<VodItem>();
        if (!config.enabled) return output;

        if (!ProfileManager.checkProfile(config)) return output;

        final var runner = new TaskRunner(12, this);
        // The cache handle is produced lazily from the runner, so it is only built when a branch
        // below calls getValue.
        final Lazy cacheHelper = LazyKt.lazy(runner);
        boolean streamGood = false;
        // Caching applies only when the provider is enabled and the quick-start cache setting is
        // on.
        if (config.provider.isEnabled() && Settings2.QuickStartCache.getBoolean(true)) {
            streamGood = true;
        }

        // Without caching, a refresh always happens; with caching and no forceRefresh, the cache
        // file's age decides.
        boolean shouldRefresh = forceRefresh || !streamGood;
        if (!forceRefresh && streamGood) {
            shouldRefresh = hasExpired((DiskCache.PlaylistCache) cacheHelper.getValue());
        }

        java.util.List<VodItem> flatList = EmptyList.INSTANCE;
        if (!shouldRefresh) {
            java.util.List<Pair<java.util.List<String>, VodItem>> snapshot =
                    ((DiskCache.PlaylistCache) cacheHelper.getValue()).spec.loadAll();

            // An empty snapshot leaves flatList empty, which sends control to the provider further
            // down.
            if (!snapshot.isEmpty()) {
                flatList = new ArrayList<>(100);
                HashMap<java.util.List<String>, VodItem> lookup = new HashMap<>(snapshot.size());
                HashMap<VodItem, java.util.List<VodItem>> holders = new HashMap<>(snapshot.size());

                // Each key is the title path of the item's ancestors, and the item is registered
                // under that path plus its own title, so a later pair with that key finds it as
                // parent: key [] registers A as [A], then key [A] attaches B to A. This needs
                // parents before children, which persistItems' breadth-first order gives. Siblings
                // with equal titles share a path, so children attach to the last one registered.
                for (var pair : snapshot) {
                    List<String> key = pair.getFirst();
                    VodItem node = pair.getSecond();
                    VodItem parentNode = null;
                    if (!key.isEmpty()) {
                        parentNode = lookup.get(key);
                    }
                    lookup.put(CollectionsKt.plus(key, node.info.title), node);
                    if (parentNode == null) {
                        ((java.util.List<VodItem>) flatList).add(node);
                    } else {
                        java.util.List<VodItem> bucket = holders.get(parentNode);
                        if (bucket == null) {
                            bucket = new ArrayList<>();
                            holders.put(parentNode, bucket);
                        }
                        bucket.add(node);
                        node.parent = parentNode;
                    }
                }

                // Children are attached only after the scan, grouped per parent, and appended
                // after whatever the parent already holds.
                for (java.util.Map.Entry<VodItem, java.util.List<VodItem>> e : holders.entrySet()) {
                    VodItem parent = e.getKey();
                    java.util.List<VodItem> children = e.getValue();
                    var pc = parent.children;
                    pc.addAll(children);
                }
            }
        }

        // Reached on refresh or an empty cache; the provider is asked for top-level children with
        // a null parent.
        if (flatList.isEmpty()) {
            flatList = config.provider.listChildren(null, progress);
            if (!flatList.isEmpty()) {
                TreeUtils.assignOrder(flatList);
                TreeUtils.propagateFlags(flatList);
                // Order and flags are set before persisting, so the stored items carry them.
                if (streamGood) {
                    persistItems((DiskCache.PlaylistCache) cacheHelper.getValue(), flatList);
                }
            }
        }
        if (flatList.isEmpty()) return output;

        // Every top-level item is moved under this single group, so the result holds one element
        // or none.
        VodItem wrapper = new VodItem(null, ItemKind.GROUP);
        wrapper.info.title = config.name;
        wrapper.info.syncAliases();

        output.add(wrapper);

        for (VodItem child : flatList) {
            child.parent = wrapper;
            wrapper.children.add(child);
        }

        return output;
    }

    // Stores every item with the titles of its ancestors, walking the tree breadth-first.
    private static void persistItems(DiskCache.PlaylistCache db, List<VodItem> items) {
        var reg = new ArrayList<Pair<List<String>, VodItem>>(1000);
        final var queue = new LinkedList<VodItem>();
        queue.addAll(items);
        while (true) {
            VodItem cur;
            // Both exits post all collected pairs as one write task; the second covers a null
            // element in the queue.
            if (queue.isEmpty()) {
                var task = new ActionTask(db.spec, 0, reg);
                AppGlobals.post(new CallbackRunnable(task, 0));
                break;
            } else {
                cur = queue.poll();
                if (cur == null) {
                    var task = new ActionTask(db.spec, 0, reg);
                    AppGlobals.post(new CallbackRunnable(task, 0));
                    return;
                }
            }

            // Enqueuing children before recording the current item keeps breadth-first order, so
            // each parent's pair precedes its children's pairs.
            queue.addAll(cur.children);

            // Titles are taken in the order getAncestors returns them, which must match the paths
            // loadItems builds by appending titles.
            var ancestors = cur.getAncestors();
            var chain = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(ancestors, 10));
            for (VodItem a : ancestors) {
                chain.add(a.info.title);
            }

            reg.add(new Pair<>(chain, cur));
        }
    }

    private static boolean hasExpired(DiskCache.PlaylistCache cache) {
        // A missing cache file reports a modification time of 0, which makes it look long expired.
        long stamp = new File(BaseApplication.appContext.getCacheDir(), cache.spec.fileName).lastModified();
        long limit = FormatUtils.toMillis((int) Settings2.VodLoadRate.getLong(true));
        long now = System.currentTimeMillis();
        // Expired once the stamp plus the converted load interval lies before the current time
        // shifted by timeOffset; e.g. stamp 1000, limit 500, now 2000, offset 0 gives 1500 < 2000,
        // so expired.
        return stamp + limit < now + AppGlobals.timeOffset;
    }
}
