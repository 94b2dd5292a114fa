/*
 * Fills one programme from the JSON value after a field name the caller has already read: invoke
 * reads or skips exactly that one value, and toSeconds turns the start and end strings into
 * seconds.
 */
package app.tasks;

import android.util.JsonReader;
import android.util.JsonToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import provider.Epg;

/**
 * Reads one programme object of a channel's "epg" array (JsonFieldHandler kind 3): start and end
 * times in seconds, title and description. Other names are skipped.
 */
public final class ProgrammeFieldHandler implements Function1 {
    public final Epg.Programme programme;
    public final JsonReader reader;
    public final String extra;
    public final String fieldName;

    public ProgrammeFieldHandler(Epg.Programme programme, JsonReader reader, String extra, String fieldName) {
        this.programme = programme;
        this.reader = reader;
        this.extra = extra;
        this.fieldName = fieldName;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            String name = (String) o;
            // A JSON null is consumed so the reader stays in step, and the programme keeps
            // whatever that field held before.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return Unit.INSTANCE;
            }
            switch (name) {
                case "start":
                case "time":
                case "start_time":
                    // Several spellings set the same field, so if an object holds two of them, the
                    // later one wins.
                    programme.startTime = toSeconds(reader.nextString());
                    break;
                case "end":
                case "stop":
                case "time_to":
                case "end_time":
                    programme.endTime = toSeconds(reader.nextString());
                    break;
                case "title":
                case "name":
                    programme.title = reader.nextString();
                    break;
                case "description":
                case "descr":
                case "desc":
                    programme.description = reader.nextString();
                    break;
                default:
                    // An unknown value, even an object or array, must be skipped whole, or the
                    // next name read would be out of place.
                    reader.skipValue();
                    break;
            }
            return Unit.INSTANCE;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static int toSeconds(String value) {
        // Text that is not a whole number, such as "12:30", gives 0 instead of an error.
        Long number = StringsKt.toLongOrNull(value.trim());
        if (number == null) {
            return 0;
        }
        // Millisecond times are brought down to seconds.
        long v = number;
        // Example: 1700000000000 is over the bound and becomes 1700000000, while 1700000000 is
        // kept as it is.
        return (int) (v > 100000000000L ? v / 1000L : v);
    }
}
