package app.epg;

import app.epg.model.Channel;
import app.util.FieldWriter;

/** The channel record writer (app.tasks.ItemCodec) under the names the channel cache writers call. */
public final class ItemCodec {
    private ItemCodec() {
    }

    /** Writes the channel's stored configuration: app.tasks.ItemCodec.writeItem. */
    public static void writeConfiguration(FieldWriter writer, Channel channel) {
        app.tasks.ItemCodec.writeItem(writer, channel);
    }
}
