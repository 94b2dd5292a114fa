package app.playlist2;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import json.StringUtils;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Work run for each genre of a portal VOD category, chosen by kind. Kind 2: asks the portal for
 * the first page of the genre's list and gives the (genre id, title) pair back when the page holds
 * items, null otherwise, so empty genres get no folder.
 */
public final class GenreItemLoader implements Function1<Object, Object> {
    public final PortalClient client;
    public final String categoryId;
    public final String kind;
    public final int mode;

    public GenreItemLoader(PortalClient client, String categoryId, String kind, int mode) {
        this.client = client;
        this.categoryId = categoryId;
        this.kind = kind;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object item) {
        switch (mode) {
            case 2: {
                Pair genre = (Pair) item;
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("type", kind);
                params.put("action", "get_ordered_list");
                params.put("category", categoryId);
                params.put("genre", (String) genre.getFirst());
                params.put("p", "1");
                JSONObject js = StringUtils.innerObject(StringUtils.toJsonObject(PortalClient.request(client, params, false, false, null, false, 30)));
                JSONArray data = js != null ? js.optJSONArray("data") : null;
                return data != null && data.length() > 0 ? genre : null;
            }
            default:
                throw new IllegalStateException("GenreItemLoader kind " + mode);
        }
    }
}
