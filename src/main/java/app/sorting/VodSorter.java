package app.sorting;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.playlist3.VodItem;

/**
 * The VOD screen's sort order. sortMode (also read as value) is "abc" or "cba" for the title,
 * "upl" for the newest upload first, "year" for the newest year first and "prov" (or anything
 * else) for the provider's order. ascending (the "folder up" setting) puts folders before items.
 */
public final class VodSorter {
    public String sortMode;
    /** sortMode under the name the sort sheet reads; kept in step by its writers. */
    public Object value;
    public boolean ascending;
    /** ascending under the name the "folder up" toggle writes; kept in step by the writers. */
    public boolean dirUp;

    /** sort under the name the search filter uses. */
    public final void update(VodItem parent, List items) {
        sort(parent, items);
    }

    /** sort under the name the VOD screen's refresh task uses. */
    public final void apply(VodItem parent, List items) {
        sort(parent, items);
    }

    /** Sorts the children of parent in place. */
    public final void sort(VodItem parent, List items) {
        Comparator<VodItem> order;
        String mode = this.sortMode == null ? "" : this.sortMode;
        switch (mode) {
            case "abc":
                order = (a, b) -> title(a).compareToIgnoreCase(title(b));
                break;
            case "cba":
                order = (a, b) -> title(b).compareToIgnoreCase(title(a));
                break;
            case "upl":
                order = (a, b) -> Long.compare(b.sortKey, a.sortKey);
                break;
            case "year":
                order = (a, b) -> Integer.compare(b.year == null ? 0 : b.year, a.year == null ? 0 : a.year);
                break;
            default:
                order = (a, b) -> Integer.compare(a.position, b.position);
                break;
        }
        if (this.ascending) {
            Comparator<VodItem> byTitle = order;
            order = (a, b) -> {
                int folders = Boolean.compare(!b.children.isEmpty(), !a.children.isEmpty());
                return folders != 0 ? folders : byTitle.compare(a, b);
            };
        }
        Collections.sort((List<VodItem>) items, order);
    }

    private static String title(VodItem item) {
        return item.info == null || item.info.title == null ? "" : item.info.title;
    }
}
