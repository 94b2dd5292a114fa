package app.tasks;

import android.util.JsonReader;

import app.epg.model.Channel;
import app.playlist2.ServerInfoReader;
import app.util.JsonFieldReader;
import app.util.JsonHelper;

import java.io.Reader;
import java.util.ArrayList;

/**
 * Appends into the list given at construction, which the caller owns and reads afterwards.
 */
public final class ResultCollector implements f5.l_2 {
    public ResultCollector(int mode, ArrayList<Object> arrayList) {
        this.mode = mode;
        this.arrayList = arrayList;
    }

    @Override
    public final Object b(Object t) {
        switch (mode) {
            case 0: {
                JsonFieldReader reader = (JsonFieldReader) t;
                reader.jsonReader.Z();
                ArrayList<Object> octets = reader.readArray(new TaskRunner(0, reader));
                // readArray may return null, and then nothing is added.
                if (octets != null) {
                    arrayList.addAll(octets);
                }
                return T4.j_2.a;
            }
            case 1: {
                final Reader reader = (Reader) t;
                JsonReader jsonReader = JsonHelper.newReader(reader);
                try {
                    JsonHelper.forEach(jsonReader, new ServerInfoReader(jsonReader, arrayList, 0));
                } catch (Throwable e) {
                    // The reader is closed with the failure attached, then the failure is rethrown
                    // to the caller.
                    H0.d_2.d(jsonReader, e);
                    throw e;
                }
                H0.d_2.d(jsonReader, null);
                return T4.j_2.a;
            }
            case 2: {
                Channel channel = (Channel) t;
                // The channel is collected only when the check of its entry's rating against
                // Boolean.TRUE passes.
                if (g5.d_2.a(channel.getChannelEntry().rating, Boolean.TRUE)) {
                    arrayList.add(channel);
                }
                return T4.j_2.a;
            }
            default: {
                final Channel channel = (Channel) t;
                // Every channel passed in is collected with no filter.
                this.arrayList.add(channel);
                return T4.j_2.a;
            }
        }
    }

    public final int mode;
    public final ArrayList<Object> arrayList;
}
