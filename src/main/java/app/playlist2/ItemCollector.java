/*
 * Feeds portal channel records into a StalkerPortalSource's addChannel, together with a shared
 * filter list and a shared output list. Kind 0 accepts a JSON array of objects and flattens each
 * object into a key-to-string map before adding it. Every other kind accepts a ready map and adds
 * it directly. Errors from parsing or adding propagate unchanged through rethrow.
 */
package app.playlist2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemCollector implements Function1 {
    public final int kind;
    public final StalkerPortalSource target;
    public final List filter;
    public final ArrayList output;

    /** For the portal tasks, which hold their source as an Action; it is the portal source. */
    public ItemCollector(Action target, List filter, ArrayList output, int kind) {
        this((StalkerPortalSource) target, filter, output, kind);
    }

    public ItemCollector(StalkerPortalSource target, List filter, ArrayList output, int kind) {
        this.kind = kind;
        this.target = target;
        this.filter = filter;
        this.output = output;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                case 0: {
                    JSONArray jsonArray = (JSONArray) obj;
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws if an element is not an object, which aborts the
                        // rest of the array. Channels already added stay in output.
                        JSONObject jSONObject = jsonArray.getJSONObject(i);

                        HashMap map = new HashMap();
                        Iterator itKeys = jSONObject.keys();
                        while (itKeys.hasNext()) {
                            String next = (String) itKeys.next();
                            // optString turns every value, including numbers and nested objects,
                            // into its string form, so addChannel receives only strings.
                            map.put(next, jSONObject.optString(next));
                        }

                        this.target.addChannel(map, this.filter, this.output);
                    }
                    return Unit.INSTANCE;
                }

                default: {
                    Map map = (Map) obj;

                    this.target.addChannel(map, this.filter, this.output);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original Throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw rethrow(th) so the compiler sees
        // the path end.
        throw (T) thrown;
    }

}
