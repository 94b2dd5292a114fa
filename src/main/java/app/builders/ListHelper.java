package app.builders;

import java.util.Collection;

import kotlin.Pair;

/**
 * List building of the settings option lists: each choice is a (key, label) pair appended in
 * order, later joined to a map.
 */
public class ListHelper extends StringHelper {
    public static void addPair(Object key, Object label, Collection list) {
        list.add(new Pair<>(key, label));
    }
}
