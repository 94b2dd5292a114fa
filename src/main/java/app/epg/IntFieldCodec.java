/*
 * Reads or writes one named channel extra as JSON, depending on mode. Mode 0 reads the next JSON
 * int into a map under the key. Any other mode writes the channel's extra for that key as a JSON
 * string. StringFieldSpec uses mode 0 as the reader half of a JsonField.
 */
package app.epg;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntFieldCodec implements Function2 {

    public final String key;

    public final int mode;

    public IntFieldCodec(String str, int i) {
        this.mode = i;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            if (this.mode != 0) {
                ChannelInfo channelInfo = (ChannelInfo) obj;
                JsonWriter jsonWriter = (JsonWriter) obj2;
                Object obj4 = channelInfo.extras.get(this.key);
                // A missing extra writes nothing, not even the name. A value that is not a String
                // fails the cast.
                if (obj4 != null) {
                    jsonWriter.name(this.key).value((String) obj4);
                }
                return Unit.INSTANCE;
            }
            HashMap hashMap = (HashMap) obj;
            // Fails if the next token cannot be read as an int.
            Integer integer = ((JsonReader) obj2).nextInt();
            hashMap.put(this.key, integer);
            return Unit.INSTANCE;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Passes checked I/O exceptions through the undeclared interface method.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
