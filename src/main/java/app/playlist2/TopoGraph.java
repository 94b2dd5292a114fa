/*
 * Serves two roles. The four-string constructor makes it a plain holder of a VOD item's id, media
 * name, season and episode. The kind constructor makes it a dependency graph, whose visit produces
 * a dependency-first ordering.
 */
package app.playlist2;

import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import app.media.SimpleObjectPool;

import java.util.ArrayList;
import java.util.HashSet;

public class TopoGraph {
    public final Object id;
    public final Object mediaName;
    public final Object season;
    public final Object episode;

    public TopoGraph(int kind) {
        // Kind 2 sets mediaName to the edge map that visit reads; other kinds fill the fields with
        // different collection types.
        switch (kind) {
            case 2:
                this.id = new SimpleObjectPool(10);
                this.mediaName = new SimpleArrayMap();
                this.season = new ArrayList();
                this.episode = new HashSet();
                return;
            default:
                this.id = new ArrayMap();
                this.mediaName = new SparseArray();
                this.season = new LongSparseArray();
                this.episode = new ArrayMap();
                return;
        }
    }

    public TopoGraph(String id, String mediaName, String season, String episode) {
        this.id = id;
        this.mediaName = mediaName;
        this.season = season;
        this.episode = episode;
    }

    /**
     * Depth-first topological ordering that appends each node after all nodes it points to. With
     * a→b and b→c, visit(a) yields c, b, a. The edges come from mediaName cast to SimpleArrayMap, which
     * only the kind 2 constructor sets.
     */
    public void visit(Object node, ArrayList result, HashSet visited) {
        // Nodes already emitted are skipped, so a node reachable along several paths appears only
        // once.
        if (result.contains(node)) {
            return;
        }
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        ArrayList edges = (ArrayList) ((SimpleArrayMap) mediaName).getOrDefault(node, null);
        if (edges != null) {
            for (int i = 0; i < edges.size(); i++) {
                visit(edges.get(i), result, visited);
            }
        }
        // visited holds only the current path. Removing the node here lets other branches reach it
        // again, while reaching it again on the same path throws as a cycle.
        visited.remove(node);
        result.add(node);
    }
}
