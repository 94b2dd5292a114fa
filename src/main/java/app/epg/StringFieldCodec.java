/*
 * Reads or writes one named channel extra as JSON, depending on mode. Mode 0 writes the channel's
 * extra for the key as a JSON number. Any other mode reads the next JSON string into a map under
 * the key. StringFieldSpec uses mode 0 as the writer half of a JsonField.
 */
package app.epg;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringFieldCodec implements Function2 {

    public final String key;

    public final int mode;

    public StringFieldCodec(String str, int i) {
        this.mode = i;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            if (this.mode != 0) {
                HashMap hashMap = (HashMap) obj;
                // nextString also accepts a number token and returns its text; any other token
                // throws.
                String string = ((JsonReader) obj2).nextString();
                hashMap.put(this.key, string);
                return Unit.INSTANCE;
            }
            ChannelInfo channelInfo = (ChannelInfo) obj;
            JsonWriter jsonWriter = (JsonWriter) obj2;
            Object obj4 = channelInfo.extras.get(this.key);
            // A missing extra writes nothing, not even the name. A value that is not an Integer
            // fails the cast.
            if (obj4 != null) {
                jsonWriter.name(this.key).value((Integer) obj4);
            }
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
