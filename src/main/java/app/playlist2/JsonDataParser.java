/*
 * Streams a JSON reply into a two-argument sink without building a full object tree. A kind 0
 * instance is handed each top-level member name and descends only into the js member, where it
 * starts a kind 1 instance on the same reader. The kind 1 instance looks for a data object whose
 * members each hold an array of flat objects. For every such member, the sink gets the member name
 * and a list of string maps, one per array element, filled by JsonValueReader. Both kinds share
 * one JsonReader, so each call must consume exactly the one value that belongs to its name.
 */
package app.playlist2;

import android.util.JsonReader;
import android.util.JsonToken;

import java.util.ArrayList;
import java.util.HashMap;

import epg.EpgCallbackTask;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;
import app.util.JsonHelper;

public final class JsonDataParser implements Function1 {
    public final JsonReader reader;
    public final Function2 sink;
    /**
     * 0 selects the outer js lookup, and any other value selects the inner data lookup.
     */
    public final int kind;

    public JsonDataParser(JsonReader reader, EpgCallbackTask sink, int kind) {
        this.kind = kind;
        this.reader = reader;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object tag) {
        try {
            Function2 parsedData = this.sink;
            JsonReader jsonReader = this.reader;

            String str = (String) tag;

            switch (kind) {
                case 0:
                    if (Intrinsics.areEqual(str, "js")) {
                        Lazy lazy = JsonHelper.lazyInstance;
                        // The nested parser reuses the same reader and sink, so the sink must be
                        // an EpgCallbackTask for this cast to hold.
                        JsonHelper.readObject(jsonReader, new JsonDataParser(jsonReader, (EpgCallbackTask) parsedData, 1));
                    } else {
                        jsonReader.skipValue();
                    }
                    return Unit.INSTANCE;
                default:
                    if (Intrinsics.areEqual(str, "data")) {
                        Lazy lazy = JsonHelper.lazyInstance;
                        // A data value that is not an object, such as null or an array, is skipped
                        // rather than parsed, and the sink is not called.
                        if (jsonReader.peek() != JsonToken.BEGIN_OBJECT) {
                            Lazy handlerLazy = AppGlobals.mainHandler;
                            jsonReader.skipValue();
                        } else {
                            jsonReader.beginObject();
                            while (jsonReader.hasNext()) {
                                String nextKey = jsonReader.nextName();
                                // A null member is consumed and reported to nobody. Any other
                                // value is read as an array, and beginArray throws if it is not
                                // one.
                                if (jsonReader.peek() != JsonToken.NULL) {
                                    Lazy lazy1 = JsonHelper.lazyInstance;
                                    ArrayList tokenList = new ArrayList();
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        HashMap<String, String> fields = new HashMap<String, String>();
                                        Lazy lazy2 = JsonHelper.lazyInstance;
                                        JsonHelper.readObject(jsonReader, new JsonValueReader(jsonReader, fields, 1));
                                        tokenList.add(fields);
                                    }
                                    jsonReader.endArray();
                                    // Example: data {"7":[{"t":"a"},{"t":"b"}]} leads to one sink
                                    // call with "7" and a list of two maps.
                                    parsedData.invoke(nextKey, tokenList);
                                    Unit unit = Unit.INSTANCE;
                                } else {
                                    jsonReader.nextNull();
                                }
                            }
                            jsonReader.endObject();
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
