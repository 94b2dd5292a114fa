/*
 * Runs one of several one-argument callbacks chosen by kind over the list given at construction.
 * Four kinds write that list through a FieldWriter as positional MessagePack values. One kind
 * appends a playlist page to the list, and one answers whether a value is missing from it.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.msgpack.core.MessagePacker;
import app.playlist2.PlaylistPage;
import app.sync.SyncState;
import app.core.AppGlobals;
import app.util.FieldWriter;

import java.util.ArrayList;
import java.util.List;

public final class ListWriter implements Function1 {
    public final int kind;
    public final List list;

    public ListWriter(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i6 = this.kind;
        List list = this.list;
        switch (i6) {
            case 0:
                ((FieldWriter) obj).writeList(list);
                return Unit.INSTANCE;
            case 1: {
                FieldWriter jsonstreamwriter = (FieldWriter) obj;
                // A byte of 1 comes first, before either the nil or the entries.
                jsonstreamwriter.writeByte((byte) 1);
                ArrayList entries = (ArrayList) list;
                // An empty list is written as nil rather than as an empty array.
                if (entries.isEmpty()) {
                    try {
                        jsonstreamwriter.packer.packNil();
                    } catch (java.io.IOException e) {
                        throw sneakyThrow(e);
                    }
                } else {
                    MessagePacker packer = jsonstreamwriter.packer;
                    try {
                        // The array header counts entries, not fields; each entry then writes four
                        // values in the order key, title, order, values.
                        packer.packArrayHeader(entries.size());
                    } catch (java.io.IOException e) {
                        throw sneakyThrow(e);
                    }
                    for (SavedEntry entry : (ArrayList<SavedEntry>) entries) {
                        jsonstreamwriter.writeString(entry.key);
                        jsonstreamwriter.writeString(entry.title);
                        jsonstreamwriter.writeInt(entry.order);
                        jsonstreamwriter.writeList(entry.values);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FieldWriter jsonstreamwriter2 = (FieldWriter) obj;
                try {
                // A true boolean and a byte of 1 precede the array, whose elements are written by
                // SwitchedAction kind 3 using the same writer.
                jsonstreamwriter2.packer.packBoolean(true);
                } catch (java.io.IOException e) {
                    throw sneakyThrow(e);
                }
                jsonstreamwriter2.writeByte((byte) 1);
                jsonstreamwriter2.writeArray((ArrayList) list, new SwitchedAction(3, jsonstreamwriter2));
                return Unit.INSTANCE;
            }
            case 3:
                list.addAll(((PlaylistPage) obj).getEntries());
                // Returns whether the list holds anything after the page is added. Entries from
                // earlier pages count too, so an empty page after a full one still returns true.
                return Boolean.valueOf(!list.isEmpty());
            case 4: {
                FieldWriter jsonstreamwriter3 = (FieldWriter) obj;
                // The first value is the current time in seconds, taken from the device clock plus
                // AppGlobals.timeOffset and cut to int.
                jsonstreamwriter3.writeInt((int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000));
                MessagePacker packer = jsonstreamwriter3.packer;
                // A null or empty list is written as nil. Otherwise an array header with the item
                // count is written, then id, values and label for each item.
                if (list != null && !list.isEmpty()) {
                    try {
                        packer.packArrayHeader(list.size());
                    } catch (java.io.IOException e) {
                        throw sneakyThrow(e);
                    }
                    for (SyncState.Item item : (List<SyncState.Item>) list) {
                        jsonstreamwriter3.writeString(item.id);
                        jsonstreamwriter3.writeList(item.values);
                        jsonstreamwriter3.writeString(item.label);
                    }
                } else {
                    try {
                        packer.packNil();
                    } catch (java.io.IOException e) {
                        throw sneakyThrow(e);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // Returns true when the argument is not in the list.
                return Boolean.valueOf(!list.contains(obj));
        }
    }

    /** Rethrows a checked exception of the MessagePack/HTTP library without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
