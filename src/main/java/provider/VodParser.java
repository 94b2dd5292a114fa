package provider;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

import app.playlist2.ContentApi;

/**
 * The VOD reader of one provider account (JsonFieldHandler kinds 4 and 5): api is the account's
 * content API.
 */
public final class VodParser {
    public final ContentApi api;

    public VodParser(ContentApi api) {
        this.api = api;
    }

    /** An image value: a string, or the first string of an array; null when there is none. */
    public static String readImage(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.STRING) {
            return reader.nextString();
        }
        if (token == JsonToken.BEGIN_ARRAY) {
            String first = null;
            reader.beginArray();
            while (reader.hasNext()) {
                if (first == null && reader.peek() == JsonToken.STRING) {
                    first = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endArray();
            return first;
        }
        reader.skipValue();
        return null;
    }

    /** A series' info block. */
    public static final class SeriesInfo {
        public String releaseDate;
        public Double rating;
        public String backdrop;
        public int seriesId;
        public String lastModified;
        public String cast;
        public String name;
        public String plot;
        public int year;
        public String cover;
        public String genre;
        public String director;
        public String trailer;
        public String categoryId;
    }
}
