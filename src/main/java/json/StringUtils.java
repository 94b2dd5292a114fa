package json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Parsing helpers for the portal's JSON answers, which wrap their payload in a "js" object. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The parsed JSON value of text (object, array, string, number, ...), or null when it does not parse. */
    public static Object parseOrNull(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            return null;
        }
    }

    /** text as a JSON object, or null when it is null or not an object. */
    public static JSONObject toJsonObject(String text) {
        Object value = parseOrNull(text);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    /** The "js" object inside a portal answer, or null. */
    public static JSONObject innerObject(JSONObject answer) {
        return answer != null ? answer.optJSONObject("js") : null;
    }
}
