/*
 * Copies one JSON member into a shared string map while a caller walks an object with a single
 * JsonReader. It is invoked with the member name while the reader sits on that member's value.
 * Each kind either stores the value as text or skips it, so the reader advances past exactly one
 * value. Kind 0 skips arrays and reads everything else as a string. Other kinds store only the two
 * token types that PortalClient's switch table maps to 1 and 2, and skip the rest.
 */
package app.playlist2;

import android.util.JsonReader;
import android.util.JsonToken;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.core.AppGlobals;

public final class JsonValueReader implements Function1 {
    public final int kind;
    public final JsonReader reader;
    public final HashMap values;
    @Override
    public final Object invoke(Object str) {
        try {
            String key;
            Map fieldMap;
            JsonReader parser;
            switch (kind) {
                case 0:
                    key = (String) str;
                    fieldMap = values;
                    parser = reader;
                    if (parser.peek() == JsonToken.BEGIN_ARRAY) {
                        parser.skipValue();
                    } else {
                        // nextString accepts strings and numbers. An object, boolean or null here
                        // makes it throw, and rethrow passes that exception on.
                        fieldMap.put(key, parser.nextString());
                    }
                    return Unit.INSTANCE;

                default: {
                    key = (String) str;
                    fieldMap = values;
                    parser = reader;

                    JsonToken tokenType = parser.peek();
                    // A null token maps to -1 and is therefore skipped like any unmapped type, so
                    // nested values never reach the map.
                    switch (tokenType == null ? -1 : PortalClient.JsonTokenSwitchMap.$SwitchMap$android$util$JsonToken[tokenType.ordinal()]) {
                        case 1:
                        case 2:
                            fieldMap.put(key, parser.nextString());
                            break;
                        default:
                            Lazy lazy = AppGlobals.mainHandler;
                            parser.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public JsonValueReader(JsonReader reader, HashMap values, int kind) {
        this.kind = kind;
        this.reader = reader;
        this.values = values;
    }

}
