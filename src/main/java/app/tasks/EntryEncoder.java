package app.tasks;

import app.epg.model.Channel;
import app.util.FieldWriter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Writes one cached channel (kinds 0 and 1: the shared channel cache and a source's own cache
 * write the same record).
 */
public final class EntryEncoder implements Function2 {
    public final int kind;

    public EntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object writer, Object item) {
        ItemCodec.writeItem((FieldWriter) writer, (Channel) item);
        return Unit.INSTANCE;
    }
}
