package app.tasks;

import app.util.FieldWriter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Kind 1: writes a cache's records as ModeConsumer kind 1 reads them: the cache's version byte,
 * then an array of the records, each written by the cache's encoder.
 */
public final class CacheWriteTask implements Function1 {
    public final Object target;
    public final int kind;
    public final Object payload;

    public CacheWriteTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        FieldWriter writer = (FieldWriter) obj;
        DiskCache.CacheSpec spec = (DiskCache.CacheSpec) this.target;
        List items = (List) this.payload;
        writer.writeByte(spec.type);
        writer.writeArrayHeader(items.size());
        for (Object item : items) {
            spec.encoder.invoke(writer, item);
        }
        return Unit.INSTANCE;
    }
}
