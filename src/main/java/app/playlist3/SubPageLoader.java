package app.playlist3;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import app.epg.MediaTree;
import app.http.WebFetcher;
import app.tasks.ActionHandler2;

/**
 * Loads a JSON VOD playlist (the '{' or '[' format the URL source detects as 4) into its roots,
 * videos then series, keeping only the non-empty ones. The JSON is read by ActionHandler2 kind 9
 * into an ItemBuilder.
 */
public final class SubPageLoader {

    /** Returns an empty list when the page cannot be opened. */
    public List<VodItem> loadPages(String url, VodItem parent, MediaTree.LoadProgress progress, int page) {
        ArrayList<VodItem> roots = new ArrayList<>();
        BufferedReader reader = WebFetcher.openReader(url, null, null, 14);
        if (reader == null) {
            return roots;
        }
        ItemBuilder builder = new ItemBuilder();
        new ActionHandler2(9, builder).invoke(reader);
        for (VodItem root : new VodItem[]{builder.primary, builder.secondary}) {
            if (!root.children.isEmpty()) {
                root.parent = parent;
                roots.add(root);
            }
        }
        return roots;
    }
}
