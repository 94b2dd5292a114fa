package app.playlist2;

import android.util.JsonReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Reads one key of a server_info section ("live" or "rec") of an Xtream reply. The request
 * options keep nothing from these sections, so each value is consumed and dropped, which keeps
 * the reader in step.
 */
public final class StreamSectionParser implements Function1 {
    public final int kind;
    public final Ref.ObjectRef state;
    public final JsonReader reader;
    public final String section;

    public StreamSectionParser(Ref.ObjectRef state, JsonReader reader, String section, int kind) {
        this.kind = kind;
        this.state = state;
        this.reader = reader;
        this.section = section;
    }

    @Override
    public Object invoke(Object name) {
        try {
            reader.skipValue();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
