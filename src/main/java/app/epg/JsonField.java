package app.epg;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.util.HashMap;

import app.func.Action2;
import app.lang.Unit;

/**
 * A named field pairing a writer from channel info to JSON with a reader into a key map.
 */
public class JsonField {

    public final String name;

    public final Action2<HashMap<String, Object>, JsonReader, Unit> reader;

    public final Action2<ChannelInfo, JsonWriter, Unit> writer;

    public JsonField(String str, Action2<? super ChannelInfo, ? super JsonWriter, Unit> action2,
            Action2<? super HashMap<String, Object>, ? super JsonReader, Unit> action22) {
        this.name = str;
        // Unchecked casts narrow the wildcard types without any runtime check.
        this.writer = (Action2<ChannelInfo, JsonWriter, Unit>) action2;
        this.reader = (Action2<HashMap<String, Object>, JsonReader, Unit>) (Action2) action22;
    }

}
