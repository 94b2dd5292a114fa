package app.prefs;

import android.util.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 1: reads one key of a ClearKey key set (W3C EME JSON: {"kty", "kid", "k"}) member by
 * member and adds its key id ("kid", base64) to the list; other members are skipped.
 */
public final class KeyTask implements Function1<String, Unit> {
    public final List<String> keys;
    public final int kind;
    public final JsonReader reader;

    public KeyTask(List keys, int kind, JsonReader reader) {
        this.keys = keys;
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public final Unit invoke(String name) {
        try {
            if ("kid".equals(name)) {
                this.keys.add(this.reader.nextString());
            } else {
                this.reader.skipValue();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }
}
