/*
 * Fills list from the value handed to invoke. An array is entered and each object element is read
 * by JsonHelper.readObject through a TaskAction into a new StreamInfo, which is then appended. On
 * a normal return the reader has moved past the whole value.
 */
package provider;

import android.util.JsonReader;
import android.util.JsonToken;

import java.util.ArrayList;

import app.cast.PlaylistStore;
import app.playlist2.ContentApi;
import app.tasks.TaskAction;
import app.util.JsonHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads a VOD streams document (JsonFieldHandler kind 5): every array member holds stream objects,
 * each read into a ContentApi.StreamInfo (TaskAction kind 8) and added to list. Other members are
 * skipped.
 */
public final class VodRootHandler implements Function1 {
    public final VodParser parser;
    public final PlaylistStore.Import batch;
    public final JsonReader reader;
    public final ArrayList list;

    public VodRootHandler(VodParser parser, PlaylistStore.Import batch, JsonReader reader, ArrayList list) {
        this.parser = parser;
        this.batch = batch;
        this.reader = reader;
        this.list = list;
    }

    @Override
    public final Object invoke(Object name) {
        try {
            // Non-array values are consumed too, so the reader stays lined up with the next member
            // name of the enclosing object.
            if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                reader.skipValue();
                return Unit.INSTANCE;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                // Strings, numbers or nulls inside the array are skipped rather than read as
                // streams: [{...}, 5] adds one item.
                if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                    reader.skipValue();
                    continue;
                }
                ContentApi.StreamInfo streamInfo = new ContentApi.StreamInfo();
                JsonHelper.readObject(reader, new TaskAction(streamInfo, 8, reader));
                list.add(streamInfo);
            }
            reader.endArray();
            return Unit.INSTANCE;
        } catch (java.io.IOException e) {
            // invoke cannot declare IOException, so a read failure is rethrown unchecked and ends
            // the whole document read.
            throw new RuntimeException(e);
        }
    }
}
