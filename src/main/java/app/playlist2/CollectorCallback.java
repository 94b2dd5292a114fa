package app.playlist2;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a portal reply (the Reader PortalClient.fetch hands on) and passes each object of its
 * "js" data to the collector: kind 1 as a map of its values flattened to strings (what
 * ItemCollector kind 1 takes), any other kind as the JSONObject itself.
 */
public final class CollectorCallback implements Function1 {
    public final Function1 collector;
    public final int kind;

    public CollectorCallback(Function1 collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        StringBuilder body = new StringBuilder();
        char[] buffer = new char[8192];
        try {
            Reader reader = (Reader) obj;
            for (int n; (n = reader.read(buffer)) != -1; ) {
                body.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        JSONObject js = PortalClient.js(body.toString());
        if (js == null) {
            return Unit.INSTANCE;
        }
        // get_all_channels answers with the whole list in data, without pages.
        JSONArray data = js.optJSONArray("data");
        PortalClient.eachItem(data, item -> {
            JSONObject json = (JSONObject) item;
            if (kind != 1) {
                return collector.invoke(json);
            }
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
            return collector.invoke(map);
        });
        return Unit.INSTANCE;
    }
}
