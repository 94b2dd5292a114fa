/*
 * Per-property callback that reads one level of a server response into a shared ArrayList, with
 * the level picked by mode. Mode 0 walks a "channels" array and passes each element to
 * ChannelListReader's info mode. Mode 1 passes one nested object to ChannelListReader's category
 * mode. Mode 2 collects normalized "title" strings, and mode 3 collects "api_domain" strings.
 * Property names a mode does not match are skipped, so the reader stays positioned for the next
 * property.
 */
package app.playlist2;

import android.util.JsonReader;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.core.NoResult;
import app.upnp.StringUtils;
import app.core.AppGlobals;
import app.util.JsonHelper;

public final class ServerInfoReader implements Function1 {
    /**
     * Selects the branch in invoke; the constructors fix it at 2 or 3, or take it from the caller.
     */
    public final int mode;
    public final ArrayList list;
    public final JsonReader reader;

    public ServerInfoReader(JsonReader jsonReader, ArrayList arrayList, int i) {
        this.mode = i;
        this.reader = jsonReader;
        this.list = arrayList;
    }

    /**
     * The string argument is ignored; this constructor only fixes mode 2.
     */
    public ServerInfoReader(JsonReader jsonReader, ArrayList arrayList, String str) {
        this.mode = 2;
        this.reader = jsonReader;
        this.list = arrayList;
    }

    /** Mode 3 for a list declared as List (the playlist provider's DNS list, built as an ArrayList). */
    public ServerInfoReader(java.util.List list, JsonReader jsonReader) {
        // The cast requires an ArrayList; any other List implementation fails here with
        // ClassCastException.
        this((ArrayList) list, jsonReader);
    }

    public ServerInfoReader(ArrayList arrayList, JsonReader jsonReader) {
        this.mode = 3;
        this.list = arrayList;
        this.reader = jsonReader;
    }

    /**
     * The argument is the current property name. Every branch consumes that property's value,
     * either by reading it or by skipping it.
     */
    @Override
    public final Object invoke(Object value) {
        try {
        switch (this.mode) {
            case 0:
                String prop = (String) value;
                ArrayList arrayList = this.list;
                JsonReader jsonReader = this.reader;
                if (Intrinsics.areEqual(prop, "channels")) {
                    Lazy lazy = JsonHelper.lazyInstance;
                    ArrayList arrayList2 = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        Lazy lazy2 = JsonHelper.lazyInstance;
                        // Each array element is read as an object whose properties go to
                        // ChannelListReader mode 0, which appends ChannelInfo entries to this same
                        // list; prop, which is "channels" in this branch, becomes that reader's
                        // categoryId.
                        JsonHelper.readObject(jsonReader, new ChannelListReader(jsonReader, prop, arrayList, 0));
                        arrayList2.add(NoResult.INSTANCE);
                    }
                    jsonReader.endArray();
                } else {
                    jsonReader.skipValue();
                }
                return NoResult.INSTANCE;
            case 1:
                String it = (String) value;
                ArrayList arrayList3 = this.list;
                JsonReader jsonReader2 = this.reader;
                if (Intrinsics.areEqual(it, "")) {
                    Lazy lazy3 = JsonHelper.lazyInstance;
                    // The nested object's properties go to ChannelListReader's category mode,
                    // which appends ChannelCategory entries to this list.
                    JsonHelper.readObject(jsonReader2, new ChannelListReader(jsonReader2, it, arrayList3, 1));
                } else {
                    jsonReader2.skipValue();
                }
                return NoResult.INSTANCE;
            case 2:
                String prop2 = (String) value;
                ArrayList arrayList4 = this.list;
                JsonReader jsonReader3 = this.reader;
                if (Intrinsics.areEqual(prop2, "title")) {
                    // A title whose normalized value is null is not added, so the list can be
                    // shorter than the number of titles read.
                    String it2 = StringUtils.normalize(jsonReader3.nextString());
                    if (it2 != null) {
                        arrayList4.add(it2);
                    }
                } else if (Intrinsics.areEqual(prop2, "")) {
                    jsonReader3.skipValue();
                } else {
                    Lazy lazy4 = AppGlobals.mainHandler;
                    jsonReader3.skipValue();
                }
                return NoResult.INSTANCE;
            default:
                String prop3 = (String) value;
                ArrayList arrayList5 = this.list;
                JsonReader jsonReader4 = this.reader;
                if (Intrinsics.areEqual(prop3, "api_domain")) {
                    // Stored exactly as read, without the normalization that mode 2 applies to
                    // titles.
                    arrayList5.add(jsonReader4.nextString());
                } else {
                    jsonReader4.skipValue();
                }
                return NoResult.INSTANCE;
        }
        } catch (java.io.IOException e) {
            // the Kotlin code passes the reader's failure on unchecked
            throw new java.io.UncheckedIOException(e);
        }
    }
}
