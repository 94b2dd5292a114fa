/*
 * Per-property callback that fills a shared ArrayList from a channel listing, with the behaviour
 * picked by mode. Mode 0 turns an "info" object into a new XtreamProvider.ChannelInfo and reads
 * its fields through TaskAction. Any other mode walks a "channels" array, adding one
 * XtreamProvider.ChannelCategory per element and reading each through JsonFieldHandler.
 * ServerInfoReader creates both modes with JsonHelper.readObject, passing in its own list, its
 * reader and the current property name.
 */
package app.playlist2;

import android.util.JsonReader;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.core.NoResult;
import app.tasks.JsonFieldHandler;
import app.tasks.TaskAction;
import app.util.JsonHelper;

public final class ChannelListReader implements Function1 {
    /**
     * Picks the branch in invoke: 0 reads an info object, and any other value reads a channels
     * array.
     */
    public final int mode;
    /**
     * Handed unchanged to TaskAction and JsonFieldHandler; this class never inspects it.
     */
    public final String categoryId;
    public final ArrayList list;
    public final JsonReader reader;

    public ChannelListReader(JsonReader jsonReader, String str, ArrayList arrayList, int i) {
        this.mode = i;
        this.reader = jsonReader;
        this.categoryId = str;
        this.list = arrayList;
    }

    /**
     * The argument is a property name. Each branch must read or skip exactly one value, so the
     * shared reader is left at the next property for the enclosing object loop.
     */
    @Override
    public final Object invoke(Object value) {
        try {
        switch (this.mode) {
            case 0:
                String it = (String) value;
                String str = this.categoryId;
                ArrayList arrayList = this.list;
                JsonReader jsonReader = this.reader;
                if (Intrinsics.areEqual(it, "info")) {
                    XtreamProvider.ChannelInfo channelInfo = new XtreamProvider.ChannelInfo();
                    // The entry is added before its fields are read, so it stays in the list even
                    // if reading fails part-way.
                    arrayList.add(channelInfo);
                    Lazy lazy = JsonHelper.lazyInstance;
                    JsonHelper.readObject(jsonReader, new TaskAction(channelInfo, jsonReader, str, it));
                } else {
                    jsonReader.skipValue();
                }
                return NoResult.INSTANCE;
            default:
                String prop = (String) value;
                ArrayList arrayList2 = this.list;
                JsonReader jsonReader2 = this.reader;
                if (Intrinsics.areEqual(prop, "channels")) {
                    Lazy lazy2 = JsonHelper.lazyInstance;
                    ArrayList arrayList3 = new ArrayList();
                    jsonReader2.beginArray();
                    while (jsonReader2.hasNext()) {
                        XtreamProvider.ChannelCategory channelCategory = new XtreamProvider.ChannelCategory();
                        arrayList2.add(channelCategory);
                        Lazy lazy3 = JsonHelper.lazyInstance;
                        // Each category is appended to the shared list first and then filled in
                        // place by the handler, so list order follows array order.
                        JsonHelper.readObject(jsonReader2, new JsonFieldHandler(channelCategory, jsonReader2, this.categoryId, prop));
                        arrayList3.add(NoResult.INSTANCE);
                    }
                    jsonReader2.endArray();
                } else {
                    jsonReader2.skipValue();
                }
                return NoResult.INSTANCE;
        }
        } catch (java.io.IOException e) {
            // the Kotlin reader passes the JSON reader's failure on unchecked
            throw new java.io.UncheckedIOException(e);
        }
    }
}
