/*
 * Decodes one cached record as a pair of the ancestor title chain and the item, or, for kind 0,
 * hands the reader and version byte to ItemCodec. The fields are read one after another with no
 * tags, so the read order must match the order they were written in.
 */
package app.tasks;

import app.epg.model.ItemKind;
import app.info.MediaInfoCodec;
import app.playlist3.VodItem;
import app.util.JsonFieldReader;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import org.msgpack.core.MessageFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

/**
 * Reads one cached record, given the reader and the cache's version byte.
 * Kind 0: a channel of the shared channel cache, its groups shared through DefaultCache.sessions.
 * Kind 1: a catalogue item with the titles of its ancestors, as ActionHandler kind 0 wrote it.
 */
public final class EntryDecoder implements Function2 {
    public final int kind;

    public EntryDecoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        JsonFieldReader reader = (JsonFieldReader) obj;
        // Only the kind 0 path uses the version byte.
        byte version = ((Byte) obj2).byteValue();
        if (this.kind == 0) {
            return ItemCodec.readItem(reader, DiskCache.DefaultCache.sessions, version);
        }
        List<String> chain = reader.readStringList();
        ItemKind[] kinds = ItemKind.values();
        int typeIndex = reader.readByte();
        // A type index outside the enum's range falls back to the first ItemKind. With five kinds,
        // index 7 or -1 both give kinds[0].
        VodItem item = new VodItem(null, kinds[typeIndex < 0 || typeIndex >= kinds.length ? 0 : typeIndex]);
        item.season = reader.readInt();
        item.episode = reader.readByte();
        int order = reader.readInt();
        item.fixedOrder = order == 0 ? null : Integer.valueOf(order);
        int sortKey = reader.readInt();
        // A stored -1 becomes Long.MAX_VALUE. Any other value is scaled in long arithmetic, so 42
        // becomes 42000 with no int overflow.
        item.sortKey = sortKey == -1 ? Long.MAX_VALUE : sortKey * 1000L;
        item.originalTitle = reader.readString();
        item.description = reader.readString();
        int year = reader.readInt();
        item.year = year == -1 ? null : Integer.valueOf(year);
        item.imageUrl = reader.readString();
        try {
            // The attribute map may be stored as nil, and then it is consumed and no attributes
            // are set.
            if (reader.unpacker.getNextFormat() == MessageFormat.NIL) {
                reader.unpacker.unpackNil();
            } else {
                int size = reader.unpacker.unpackMapHeader();
                for (int i = 0; i < size; i++) {
                    item.setAttribute(reader.readString(), reader.readString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // A false flag is stored as null, never as Boolean.FALSE.
        item.isAdult = reader.readBoolean() ? Boolean.TRUE : null;
        item.position = reader.readByte();
        item.rank = reader.readInt();
        item.transientTag = reader.readString();
        item.info = MediaInfoCodec.read(reader);
        item.vote = item.info;
        ((app.media.MediaItem) item).info = item.info;
        // A missing chain gives an empty list, so the pair's first element is never null.
        return new Pair(chain == null ? kotlin.collections.CollectionsKt.emptyList() : chain, item);
    }
}
