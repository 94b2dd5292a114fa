/*
 * Helpers for VodItem trees: deep-copying a subtree under a new parent, marking groups adult when
 * their children are, and numbering items breadth-first. It also builds the section labels, which
 * prefer a value from BaseApplication.sharedCache over a string resource with a capitalized first
 * letter.
 */
package app.playlist3;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class TreeUtils {

    public static void copyTree(VodItem vodItem, VodItem vodItem2) {
        // The copy is built for the new parent and appended to its children before the source's
        // children are copied. Children therefore keep their source order, and every copy is
        // marked favorite.
        VodItem vodItem3 = new VodItem(vodItem, vodItem2.type);
        vodItem3.isFavorite = true;
        // info is shared with the source rather than copied, so edits to one item's info also show
        // in the copy; attributes below get a fresh map instead.
        vodItem3.info = vodItem2.info;
        vodItem3.vote = vodItem3.info;
        ((app.media.MediaItem) vodItem3).info = vodItem3.info;
        vodItem3.season = vodItem2.season;
        vodItem3.sourceId = vodItem2.sourceId;
        vodItem3.episode = vodItem2.episode;
        vodItem3.description = vodItem2.description;
        vodItem3.year = vodItem2.year;
        vodItem3.transientTag = vodItem2.transientTag;
        vodItem3.imageUrl = vodItem2.imageUrl;
        vodItem3.position = vodItem2.position;
        Map<String, String> map = vodItem2.attributes;
        LinkedHashMap copied;
        // A null attribute map stays null; otherwise the entries are copied, in iteration order,
        // into a new LinkedHashMap.
        if (map != null) {
            ArrayList list = new ArrayList<>(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                list.add(new Pair(entry.getKey(), entry.getValue()));
            }
            copied = new LinkedHashMap<>(MapsKt.toMap(list));
        } else {
            copied = null;
        }
        vodItem3.attributes = copied;
        vodItem.children.add(vodItem3);
        for (VodItem child : vodItem2.children) {
            // Recursion depth follows the depth of the source tree.
            copyTree(vodItem3, child);
        }
    }

    // A group is marked adult when all of its children are.
    public static void propagateFlags(List list) {
        LinkedList linkedList = new LinkedList(list);
        // Items are visited breadth-first from the given roots. Leaves are never changed, and a
        // group already marked adult still has its children queued.
        while (!linkedList.isEmpty()) {
            VodItem vodItem = (VodItem) linkedList.remove();
            if (!vodItem.children.isEmpty()) {
                if (!Intrinsics.areEqual(vodItem.isAdult, Boolean.TRUE)) {
                    CopyOnWriteArrayList<VodItem> copyOnWriteArrayList = vodItem.children;
                    boolean allAdult = true;
                    if (!(copyOnWriteArrayList instanceof Collection) || !copyOnWriteArrayList.isEmpty()) {
                        Iterator<VodItem> it = copyOnWriteArrayList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (!Intrinsics.areEqual(it.next().isAdult, Boolean.TRUE)) {
                                allAdult = false;
                                break;
                            }
                        }
                    }
                    // A parent is checked before its children are visited, so it sees each child's
                    // flag as it stood before this pass reached that child.
                    if (allAdult) {
                        vodItem.isAdult = Boolean.TRUE;
                    }
                }
                linkedList.addAll(vodItem.children);
            }
        }
    }

    // Labels come from the shared cache, else from resources with the first letter capitalized.
    public static String vodLabel() {
        String str = BaseApplication.sharedCache.get("vod");
        if (str == null) {
            Context context = BaseApplication.instance;
            str = context.getString(R.string.vod);
            // Only a lowercase first character is titlecased in the default locale, so "movies"
            // would become "Movies". A value found in the cache is returned untouched, and the
            // other two labels follow the same rule.
            str = str.length() > 0 ? new StringBuilder().append(Character.isLowerCase(str.charAt(0)) ? CharsKt.titlecase(str.charAt(0), Locale.getDefault()) : String.valueOf(str.charAt(0))).append(str.substring(1)).toString() : str;
        }
        return str;
    }

    /** vodVideoLabel and vodSeriesLabel under the names the Xtream provider calls. */
    public static String moviesTitle() {
        return vodVideoLabel();
    }

    public static String seriesTitle() {
        return vodSeriesLabel();
    }

    public static String vodSeriesLabel() {
        String str = BaseApplication.sharedCache.get("vod-series");
        if (str == null) {
            Context context = BaseApplication.instance;
            str = context.getString(R.string.tv_series);
            str = str.length() > 0 ? new StringBuilder().append(Character.isLowerCase(str.charAt(0)) ? CharsKt.titlecase(str.charAt(0), Locale.getDefault()) : String.valueOf(str.charAt(0))).append(str.substring(1)).toString() : str;
        }
        return str;
    }

    public static String vodVideoLabel() {
        String str = BaseApplication.sharedCache.get("vod-video");
        if (str == null) {
            Context context = BaseApplication.instance;
            str = context.getString(R.string.movies);
            str = str.length() > 0 ? new StringBuilder().append(Character.isLowerCase(str.charAt(0)) ? CharsKt.titlecase(str.charAt(0), Locale.getDefault()) : String.valueOf(str.charAt(0))).append(str.substring(1)).toString() : str;
        }
        return str;
    }

    // Numbers the items breadth-first.
    public static void assignOrder(List list) {
        LinkedList linkedList = new LinkedList(list);
        // Ranks start at 1. For example, roots A and B with child A1 get 1, 2 and 3. The "prov"
        // sort treats rank 0 as unranked, so every item here gets a rank above 0.
        int i = 1;
        while (!linkedList.isEmpty()) {
            VodItem vodItem = (VodItem) linkedList.remove();
            // The counter runs across all roots, so ranks are unique within one call.
            vodItem.rank = i;
            linkedList.addAll(vodItem.children);
            i++;
        }
    }
}
