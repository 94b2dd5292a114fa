package info;

import android.util.JsonReader;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads a source's info object into SourceInfo fields (JsonFieldHandler kind 7). base64Keys names
 * the text fields that arrive base64-encoded; the "base64" member replaces it.
 */
public final class InfoParser {
    public Set<String> base64Keys = new HashSet<>();

    /** The key a member is filed under: its name. A null name skips the member's value. */
    public static String resolveKey(String fieldName, JsonReader reader) throws java.io.IOException {
        if (fieldName == null) {
            reader.skipValue();
            return null;
        }
        return fieldName;
    }
}
