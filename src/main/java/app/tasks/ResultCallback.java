package app.tasks;

import app.util.FieldWriter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

/**
 * Kind 1: writes the saved catalogue folders ("vdfd"): a version byte, then an array of
 * records, each its name, address, playlist id and the names of the folders above it, the
 * order TaskRunner kind 0 reads.
 * Kind 2: writes the catalogue's watch history ("vsgst"): true and the version, then an array of
 * entries as SwitchedAction kind 3 writes each; ListReader kind 1 reads it.
 * Kind 5: keeps the items that were not selected before (the list given), so the selection
 * sheet's second row inverts the selection.
 */
public final class ResultCallback implements Function1 {
    /** Version byte ahead of the saved folders. */
    public static final byte FOLDERS_VERSION = 1;
    /** Version of the watch history; from 1 on, each entry holds its part number. */
    public static final int HISTORY_VERSION = 1;

    public final int kind;
    public final List list;

    public ResultCallback(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1: {
                FieldWriter writer = (FieldWriter) obj;
                writer.writeByte(FOLDERS_VERSION);
                writer.writeArrayHeader(this.list.size());
                for (Object item : this.list) {
                    VolumeInfo record = (VolumeInfo) item;
                    writer.writeString(record.name);
                    writer.writeString(record.url);
                    writer.writeInt(record.playlistId);
                    writer.writeList(record.pathParts);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FieldWriter writer = (FieldWriter) obj;
                try {
                    writer.packer.packBoolean(true);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                writer.writeInt(HISTORY_VERSION);
                writer.writeArray(this.list, new SwitchedAction(3, writer));
                return Unit.INSTANCE;
            }
            case 4: {
                // The guide peek cache: an array of programme entries, each its key, its url list
                // and its title, the order ActionTask2 kind 4 reads them back.
                FieldWriter writer = (FieldWriter) obj;
                writer.writeArrayHeader(this.list.size());
                for (Object item : this.list) {
                    app.epg2.ChannelEntries.ProgramEntry entry = (app.epg2.ChannelEntries.ProgramEntry) item;
                    writer.writeString(entry.key);
                    writer.writeList(entry.urls);
                    writer.writeString(entry.title);
                }
                return Unit.INSTANCE;
            }
            case 5:
                return Boolean.valueOf(!this.list.contains(obj));
            default:
                throw new UnsupportedOperationException("ResultCallback kind " + this.kind);
        }
    }
}
