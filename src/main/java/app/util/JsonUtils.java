package app.util;

import android.util.JsonToken;

import kotlin.Lazy;
import kotlin.LazyKt;

/** JsonHelper's streaming readers under the name the settings and playlist readers use. */
public final class JsonUtils extends JsonHelper {
    public static final Lazy<JsonUtils> config = LazyKt.lazy(JsonUtils::new);

    private JsonUtils() {
    }

    /** Switch indexes by token kind: 1 for a boolean, 2 for a number, 0 for the rest. */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$android$util$JsonToken;

        static {
            int[] map = new int[JsonToken.values().length];
            map[JsonToken.BOOLEAN.ordinal()] = 1;
            map[JsonToken.NUMBER.ordinal()] = 2;
            $SwitchMap$android$util$JsonToken = map;
        }

        private WhenMappings() {
        }
    }
}
