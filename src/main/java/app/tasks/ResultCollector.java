/*
 * Collects items into the caller's list given at construction, handling the argument according to
 * the mode. Mode 0 reads an array from a JsonFieldReader. Mode 1 parses a JSON object from a
 * Reader, with ServerInfoReader filling the list. Mode 2 keeps only channels whose entry rating is
 * TRUE. Any other mode adds every channel it gets. The results are found in the list, since every
 * mode returns Unit.
 */
package app.tasks;

import android.util.JsonReader;

import app.epg.model.Channel;
import app.playlist2.ServerInfoReader;
import app.util.JsonFieldReader;
import app.util.JsonHelper;

import java.io.Reader;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCollector implements Function1 {
    /** For callers holding a typed list (the list must be an ArrayList). */
    public ResultCollector(int mode, java.util.List list) {
        // The cast fails with ClassCastException if the list is not an ArrayList.
        this(mode, (ArrayList<Object>) list);
    }

    public ResultCollector(int mode, ArrayList<Object> arrayList) {
        this.mode = mode;
        this.arrayList = arrayList;
    }

    @Override
    public final Object invoke(Object t) {
        switch (mode) {
            case 0: {
                JsonFieldReader reader = (JsonFieldReader) t;
                reader.jsonReader.Z();
                ArrayList<Object> octets = reader.readArray(new TaskRunner(0, reader));
                // A null array result adds nothing to the list.
                if (octets != null) {
                    arrayList.addAll(octets);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Reader reader = (Reader) t;
                JsonReader jsonReader = JsonHelper.newReader(reader);
                try {
                    JsonHelper.readObject(jsonReader, new ServerInfoReader(jsonReader, arrayList, 0));
                } catch (Throwable e) {
                    // The JSON reader is closed whether parsing succeeds or fails, and the
                    // original failure is kept.
                    CloseableKt.closeFinally(jsonReader, e);
                    throw e;
                }
                CloseableKt.closeFinally(jsonReader, null);
                return Unit.INSTANCE;
            }
            case 2: {
                Channel channel = (Channel) t;
                // areEqual against TRUE skips channels whose rating is null or false.
                if (Intrinsics.areEqual(channel.getChannelEntry().rating, Boolean.TRUE)) {
                    arrayList.add(channel);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Channel channel = (Channel) t;
                this.arrayList.add(channel);
                return Unit.INSTANCE;
            }
        }
    }

    public final int mode;
    public final ArrayList<Object> arrayList;
}
