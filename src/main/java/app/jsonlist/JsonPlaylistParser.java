package app.jsonlist;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.playlist.Playlist;
import kotlin.Pair;

/**
 * A JSON playlist's reader state (SettingsTask kind 13 reads its "provider", "categories" and
 * "channels" members): the receivers of its parts.
 */
public final class JsonPlaylistParser {
    public final ParserCallbacks callbacks;

    public JsonPlaylistParser(ParserCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * One channel object: its "name" and the members that name a ChannelField (by the field's
     * name); other members are skipped. Null when the channel has no name.
     */
    public final Pair readChannel(JsonReader reader) throws IOException {
        Map<Playlist.ChannelField, String> fields = new HashMap<>();
        String name = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String member = reader.nextName();
            if (reader.peek() == JsonToken.NULL || reader.peek() == JsonToken.BEGIN_ARRAY || reader.peek() == JsonToken.BEGIN_OBJECT) {
                reader.skipValue();
                continue;
            }
            if ("name".equals(member)) {
                name = reader.nextString();
                continue;
            }
            Playlist.ChannelField field = fieldOf(member);
            if (field != null) {
                fields.put(field, reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return name != null ? new Pair(fields, name) : null;
    }

    private static Playlist.ChannelField fieldOf(String member) {
        for (Playlist.ChannelField field : Playlist.ChannelField.values()) {
            if (field.name().equals(member.toUpperCase(Locale.ROOT))) {
                return field;
            }
        }
        return null;
    }
}
