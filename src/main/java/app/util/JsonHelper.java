package app.util;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Streaming JSON helpers over android.util.JsonReader. */
public class JsonHelper {
    public static final Lazy<JsonHelper> lazyInstance = LazyKt.lazy(JsonHelper::new);

    protected JsonHelper() {
    }

    /** A lenient reader over the text. */
    public static JsonReader newReader(String text) {
        return newReader(new StringReader(text));
    }

    public static JsonReader newReader(Reader reader) {
        JsonReader jsonReader = new JsonReader(reader);
        jsonReader.setLenient(true);
        return jsonReader;
    }

    /** Reads one object, handing each name to onName, which must consume its value. */
    public static void readObject(JsonReader reader, Function1 onName) {
        try {
        reader.beginObject();
        while (reader.hasNext()) {
            onName.invoke(reader.nextName());
        }
        reader.endObject();
        } catch (IOException e) {
            throw JsonHelper.<RuntimeException>sneakyThrow(e);
        }
    }

    /** Reads the document's root object, handing each member name to onName. */
    public static void readRoot(JsonReader reader, Function1 onName) {
        readObject(reader, onName);
    }

    /** Reads one object, running readValue for each member's value; the names are passed over. */
    public static void readEntries(JsonReader reader, Function0 readValue) {
        try {
        reader.beginObject();
        while (reader.hasNext()) {
            reader.nextName();
            readValue.invoke();
        }
        reader.endObject();
        } catch (IOException e) {
            throw JsonHelper.<RuntimeException>sneakyThrow(e);
        }
    }

    /** Reads one array, each element by readItem, into a list. */
    public static List readArray(JsonReader reader, Function0 readItem) {
        try {
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(readItem.invoke());
        }
        reader.endArray();
        return list;
        } catch (IOException e) {
            throw JsonHelper.<RuntimeException>sneakyThrow(e);
        }
    }

    /** Skips the next value. */
    public static void readValue(JsonReader reader) {
        try {
        reader.skipValue();
        } catch (IOException e) {
            throw JsonHelper.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * The next value as text: strings, numbers and booleans as written, null for null; an array
     * or object is skipped and reads as null. name and keys are the caller's field context.
     */
    public static String readValue(JsonReader reader, String name, Set<String> keys) {
        try {
        JsonToken token = reader.peek();
        switch (token) {
            case STRING:
            case NUMBER:
                return reader.nextString();
            case BOOLEAN:
                return String.valueOf(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return null;
            default:
                reader.skipValue();
                return null;
        }
        } catch (IOException e) {
            throw JsonHelper.<RuntimeException>sneakyThrow(e);
        }
    }

    /** An array's values joined with separator, or the single value as text. */
    public static String readJoined(JsonReader reader, String separator, String name, Set<String> keys) {
        try {
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            return readValue(reader, name, keys);
        }
        StringBuilder joined = new StringBuilder();
        reader.beginArray();
        while (reader.hasNext()) {
            String value = readValue(reader, name, keys);
            if (value != null) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(value);
            }
        }
        reader.endArray();
        return joined.toString();
        } catch (IOException e) {
            throw JsonHelper.<RuntimeException>sneakyThrow(e);
        }
    }

    /** true, a non-zero number, "true" or "1" read as true. */
    public static boolean readBoolean(JsonReader reader) {
        try {
        JsonToken token = reader.peek();
        if (token == JsonToken.BOOLEAN) {
            return reader.nextBoolean();
        }
        if (token == JsonToken.NUMBER) {
            return reader.nextDouble() != 0.0;
        }
        String value = readValue(reader, null, null);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
        } catch (IOException e) {
            throw JsonHelper.<RuntimeException>sneakyThrow(e);
        }
    }

    /** A JSON object's members as text; empty for null or text that is not an object. */
    public static Map<String, String> parseMap(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JsonReader reader = newReader(json);
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                return map;
            }
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                map.put(name, readValue(reader, name, null));
            }
            reader.endObject();
        } catch (IOException | IllegalStateException e) {
            return map;
        }
        return map;
    }

    /** Kotlin callers expect no checked exception: a reader's IOException passes on unchanged, unchecked. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
