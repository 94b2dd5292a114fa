/*
 * Binds one JSON key to a writer and a reader. The writer emits a channel's value, and the reader
 * parses a value into a map. The reader is also wrapped in a Parser stored in the inherited parser
 * field. name and key always hold the same string.
 */
package app.epg;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class JsonField extends core.ExtraField {

    public final String name;
    /** name under the spelling ConfigFactory kind 23 reads. */
    public final String key;

    public final Function2<HashMap<String, Object>, JsonReader, Unit> reader;

    public final Function2<ChannelInfo, JsonWriter, Unit> writer;

    public JsonField(String str, Function2<? super ChannelInfo, ? super JsonWriter, Unit> action2,
            Function2<? super HashMap<String, Object>, ? super JsonReader, Unit> action22) {
        this.name = str;
        this.key = str;
        this.writer = (Function2<ChannelInfo, JsonWriter, Unit>) action2;
        this.reader = (Function2<HashMap<String, Object>, JsonReader, Unit>) (Function2) action22;
        this.parser = new Parser(this.reader);
    }

}
