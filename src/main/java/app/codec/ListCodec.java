package app.codec;

import kotlin.jvm.functions.Function2;

/**
 * How a cached list is written (SettingsTask kind 1): the header written ahead of it (a version
 * value) and the writer of one item (writer, item).
 */
public final class ListCodec {
    public final Object header;
    public final Function2 itemWriter;

    public ListCodec(Object header, Function2 itemWriter) {
        this.header = header;
        this.itemWriter = itemWriter;
    }
}
