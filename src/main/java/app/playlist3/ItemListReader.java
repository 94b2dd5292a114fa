/*
 * Reads a JSON array of catalog entries into VodItems paired with their categories, and interns
 * string lists through a cache keyed by content so that entries with equal lists share one
 * instance.
 */
package app.playlist3;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import app.util.JsonHelper;
import app.epg.model.ItemKind;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemListReader {
    /**
     * Keys are a lone value or the values joined with ';'; entries are the lists handed out.
     */
    public HashMap<String, Object> cache;

    // returns a shared list instance for equal contents
    public List intern(ArrayList raw) {
        // An empty list gives null, so callers store null instead of an empty list.
        if (raw.isEmpty()) return null;

        HashMap<String, Object> cache = this.cache;

        if (raw.size() == 1) {
            String only = (String) raw.iterator().next();
            Object cached = cache.get(only);
            if (cached == null) {
                List immutable = CollectionsKt.toList(raw);
                cache.put(only, immutable);
                cached = immutable;
            }
            return (List) cached;
        }

        List list = CollectionsKt.toList(raw);
        // Joins with ';' and no limit: ["Ann", "Bob"] gives the key "Ann;Bob".
        String key = CollectionsKt.joinToString(list, ";", "", "", -1, "...", null);
        Object hit = cache.get(key);
        if (hit == null) {
            cache.put(key, list);
            hit = list;
        }
        return (List) hit;
    }

    /** readItems under the name the list loader calls. */
    public ArrayList read(JsonReader reader) throws IOException {
        return readItems(reader);
    }

    public ArrayList readItems(JsonReader reader) throws IOException {
        ArrayList<Pair<VodItem, String>> out = new ArrayList<>();
        // One buffer for the whole array; FieldParser clears it for each entry's genres.
        ArrayList genres = new ArrayList();

        reader.beginArray();
        while (reader.hasNext()) {
            // A fresh holder per entry keeps one entry's category from carrying over to the next;
            // element is null when the entry has none.
            Ref.ObjectRef holder = new Ref.ObjectRef();
            VodItem item = new VodItem(null, ItemKind.ENTRY);
            JsonHelper.readObject(reader, new FieldParser(item, reader, genres, this, holder));
            out.add(new Pair(item, holder.element));
        }
        reader.endArray();

        return out;
    }
}
