package app.tasks;

import android.util.JsonReader;

import app.playlist2.ContentApi;
import app.upnp.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.IOException;

/**
 * Reads the named fields of a JSON object, chosen by kind. Kind 10: the "movie_data" object of an
 * Xtream get_vod_info answer, of which the VOD details keep the direct source address; every
 * other field is skipped.
 */
public final class FieldHandler implements Function1 {
    public final int kind;
    public final Object target;
    public final JsonReader reader;
    public final String parent;

    public FieldHandler(int kind, Object target, JsonReader reader, String parent) {
        this.kind = kind;
        this.target = target;
        this.reader = reader;
        this.parent = parent;
    }

    @Override
    public final Object invoke(Object name) {
        try {
            switch (kind) {
                case 10:
                    if ("direct_source".equals(name)) {
                        ((ContentApi.VodDetails) target).directSource = StringUtils.trimToNull(reader.nextString());
                    } else {
                        reader.skipValue();
                    }
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("FieldHandler kind " + kind);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
