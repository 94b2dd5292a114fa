package app.playlist2;

import android.util.JsonReader;

import app.tasks.TaskAction;
import epg2.EpgRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads one field of an Xtream guide entry into a record: title and description (Base64),
 * start_timestamp and stop_timestamp are TaskAction kind 11's work. Built without a channel, the
 * collector also takes the entry's channel_id as the record's channel key.
 */
public final class JsonCollector implements Function1<Object, Object> {
    private final EpgRecord record;
    private final JsonReader reader;
    private final boolean readsChannel;
    private final TaskAction fields;

    public JsonCollector(EpgRecord record, JsonReader reader, String name) {
        this(record, reader, name, false);
    }

    public JsonCollector(EpgRecord record, JsonReader reader) {
        this(record, reader, null, true);
    }

    private JsonCollector(EpgRecord record, JsonReader reader, String name, boolean readsChannel) {
        this.record = record;
        this.reader = reader;
        this.readsChannel = readsChannel;
        this.fields = new TaskAction(11, record, reader, name);
    }

    @Override
    public Object invoke(Object name) {
        if (readsChannel && "channel_id".equals(name)) {
            try {
                record.separator = reader.nextString();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            record.syncAliases();
            return Unit.INSTANCE;
        }
        return fields.invoke(name);
    }
}
