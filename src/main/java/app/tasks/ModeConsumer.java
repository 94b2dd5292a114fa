package app.tasks;

import app.util.JsonFieldReader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Kind 0: writes a backup's body (see TaskAction kind 0) for the options and profile ids.
 * Kind 1: reads a cache as CacheWriteTask kind 1 wrote it (the version byte, then an array of
 * records) and adds each record, as the cache's decoder reads it, to the list.
 */
public final class ModeConsumer implements Function1 {
    public final Object target;
    public final int kind;
    public final Object list;

    public ModeConsumer(Object target, int kind, Object list) {
        this.target = target;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1: {
                JsonFieldReader reader = (JsonFieldReader) obj;
                DiskCache.CacheSpec spec = (DiskCache.CacheSpec) this.target;
                ArrayList items = (ArrayList) this.list;
                Byte version = Byte.valueOf(reader.readByte());
                int size = reader.readArrayHeader();
                for (int i = 0; i < size; i++) {
                    items.add(spec.decoder.invoke(reader, version));
                }
                return Unit.INSTANCE;
            }
            default:
                // Kind 0: the backup body; TaskAction kind 0 writes it from the options and the
                // ids of the visible profiles.
                return new TaskAction(this.target, 0, this.list).invoke(obj);
        }
    }
}
