/*
 * Reads JSON object members into a target, with the kind picking the target. For each member name,
 * invoke must consume exactly that member's value, either by reading it or by skipping it. This
 * keeps the JsonReader placed at the next name. Kind 4 maps series fields through lenient helpers.
 * These turn nulls, nested values and unparsable numbers into null or 0 instead of failing. Kind 7
 * keeps only string values whose name matches a ProviderField.
 */
package app.tasks;

import android.util.JsonReader;
import android.util.JsonToken;

import app.playlist2.ContentApi;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads a JSON object member by member into its target. Kind 4: one entry of the provider's
 * series list (get_series) into a ContentApi.Item, the fields XtreamVodProvider reads back.
 * Kind 7: a JSON playlist's provider block into a map by Playlist.ProviderField.
 */
public final class FieldReader implements Function1 {
    public final Object target;
    public final JsonReader reader;
    public final Object extra;
    public final int kind;

    public FieldReader(Object target, JsonReader reader, Object extra, int kind) {
        this.target = target;
        this.reader = reader;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            if (this.kind == 4) {
                readSeriesField((ContentApi.VodInfo) this.target, (String) obj);
            } else {
                // Kind 7: a JSON playlist's provider block; members that name a ProviderField.
                app.playlist.Playlist.ProviderField field = null;
                // The match ignores case, and the loop has no break, so the last matching constant
                // wins.
                for (app.playlist.Playlist.ProviderField f : app.playlist.Playlist.ProviderField.values()) {
                    if (f.name().equalsIgnoreCase((String) obj)) {
                        field = f;
                    }
                }
                // Values that are not strings are skipped even when the name matches, so the map
                // holds only text.
                if (field != null && this.reader.peek() == JsonToken.STRING) {
                    ((java.util.Map) this.extra).put(field, this.reader.nextString());
                } else {
                    this.reader.skipValue();
                }
            }
        } catch (IOException e) {
            // The checked IOException is wrapped because Function1.invoke cannot declare it.
            throw new UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }

    private void readSeriesField(ContentApi.VodInfo item, String name) throws IOException {
        JsonReader reader = this.reader;
        switch (name) {
            case "series_id":
                String id = text(reader);
                // A missing id becomes 0, and text such as "12.0" parses to 12 through parseInt.
                item.seriesId = id != null ? parseInt(id) : 0;
                break;
            case "name":
                item.name = text(reader);
                break;
            case "cover":
                item.cover = text(reader);
                break;
            case "plot":
                item.plot = text(reader);
                break;
            case "cast":
                item.cast = text(reader);
                break;
            case "director":
                item.director = text(reader);
                break;
            case "genre":
                item.genre = text(reader);
                break;
            // Both spellings of the release date fill the same field.
            case "releaseDate":
            case "release_date":
                item.releaseDate = text(reader);
                break;
            case "last_modified":
                item.lastModified = text(reader);
                break;
            case "rating":
                String rating = text(reader);
                try {
                    // A null, empty or non-numeric rating becomes null rather than 0. For example,
                    // "7.5" gives 7.5 and "n/a" gives null.
                    item.rating = rating != null && !rating.isEmpty() ? Double.valueOf(rating) : null;
                } catch (NumberFormatException e) {
                    item.rating = null;
                }
                break;
            case "youtube_trailer":
                item.trailer = text(reader);
                break;
            case "category_id":
                item.categoryId = text(reader);
                break;
            case "year":
                String year = text(reader);
                item.year = year != null ? parseInt(year) : 0;
                break;
            case "backdrop_path":
                item.backdrops = texts(reader);
                break;
            default:
                // Unknown members must be skipped so the reader stays aligned for the next name.
                reader.skipValue();
                break;
        }
    }

    /** A string, number or boolean as text; null for null (and for arrays and objects, skipped). */
    private static String text(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // A boolean becomes "true" or "false". A number is read by nextString below, which returns
        // its text form.
        if (token == JsonToken.BOOLEAN) {
            return String.valueOf(reader.nextBoolean());
        }
        if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return null;
        }
        return reader.nextString();
    }

    /** An array of texts; a single text gives a list of one; null gives null. */
    private static List<String> texts(JsonReader reader) throws IOException {
        // A lone string gives a one-element list, and null or a nested object gives null.
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            String one = text(reader);
            return one != null ? java.util.Collections.singletonList(one) : null;
        }
        ArrayList<String> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            String value = text(reader);
            // Nulls and nested values inside the array are dropped. For example, ["a", null, {}]
            // gives ["a"].
            if (value != null) {
                list.add(value);
            }
        }
        reader.endArray();
        return list;
    }

    private static int parseInt(String text) {
        try {
            // Parsing through double accepts decimals and truncates them, so " 2019.9 " gives
            // 2019. Any unparsable text gives 0.
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
