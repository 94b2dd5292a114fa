package app.tasks;

import app.util.JsonFieldReader;
import kotlin.jvm.functions.Function2;

/**
 * A record reader bound to its cache. Kind 1: a channel of one source's cache, its groups
 * shared through that cache's entries.
 */
public final class BoundDecoder implements Function2 {
    public final int kind;
    public final Object target;

    public BoundDecoder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object reader, Object version) {
        DiskCache.ScopedCache cache = (DiskCache.ScopedCache) this.target;
        return ItemCodec.readItem((JsonFieldReader) reader, cache.entries, ((Byte) version).byteValue());
    }
}
