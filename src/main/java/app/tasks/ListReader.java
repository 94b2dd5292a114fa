/*
 * Runs one of several one-argument callbacks chosen by kind, most of which fill or test the list
 * given at construction. Some kinds read MessagePack fields or a JSON document and append what
 * they decode. Others filter channels into the list, or answer whether a channel is absent from
 * it.
 */
package app.tasks;

import android.util.JsonReader;

import app.epg.ChannelRepository;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.media.MiscUtils;
import org.msgpack.core.MessageUnpacker;
import app.playlist2.ServerInfoReader;
import app.core.AppGlobals;
import app.util.JsonFieldReader;
import app.util.JsonHelper;

import java.io.Reader;
import java.util.ArrayList;

public final class ListReader implements Function1 {
    public final int kind;
    public final ArrayList list;

    public ListReader(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i6 = this.kind;
        ArrayList arrayList = this.list;
        switch (i6) {
            case 0: {
                // A null list from the reader adds nothing.
                ArrayList items = ((JsonFieldReader) obj).readList();
                if (items != null) {
                    arrayList.addAll(items);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                JsonFieldReader jsonfieldreader = (JsonFieldReader) obj;
                Ref.IntRef counter = new Ref.IntRef();
                counter.element = -1;
                try {
                    // A leading boolean marks an optional int that follows it. The boolean itself
                    // is discarded, and the int reaches each element reader through counter, which
                    // stays -1 when no boolean is present.
                    if (jsonfieldreader.unpacker.getNextFormat().getValueType() == org.msgpack.value.ValueType.BOOLEAN) {
                        MessageUnpacker unpacker = jsonfieldreader.unpacker;
                        unpacker.unpackBoolean();
                        counter.element = unpacker.unpackInt();
                    }
                } catch (java.io.IOException e) {
                    throw sneakyThrow(e);
                }
                ArrayList items = jsonfieldreader.readArray(new LaunchHandler(jsonfieldreader, 1, counter));
                if (items != null) {
                    arrayList.addAll(items);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                JsonReader jsonReader = JsonHelper.newReader((Reader) obj);
                try {
                    // On any failure the JSON reader is closed with the failure passed along, and
                    // the failure is rethrown. On success it is closed with null.
                    JsonHelper.readObject(jsonReader, new ActionCallback(jsonReader, 5, arrayList));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        MiscUtils.closeSafely(jsonReader, th);
                    }
                }
                MiscUtils.closeSafely(jsonReader, null);
                return Unit.INSTANCE;
            }
            case 3: {
                JsonReader jsonReader2 = JsonHelper.newReader((Reader) obj);
                try {
                    try {
                        JsonHelper.readObject(jsonReader2, new ServerInfoReader(jsonReader2, arrayList, 1));
                    } catch (IllegalStateException e6) {
                        // Malformed JSON is reported with the reader's state and then swallowed,
                        // so entries parsed before the error stay in the list.
                        AppGlobals.reportError(e6, jsonReader2.toString());
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        MiscUtils.closeSafely(jsonReader2, th);
                    }
                }
                MiscUtils.closeSafely(jsonReader2, null);
                return Unit.INSTANCE;
            }
            case 4:
                // Returns true when the channel is not already in the list, so this kind can serve
                // as a filter.
                return Boolean.valueOf(!arrayList.contains((Channel) obj));
            case 5: {
                Channel channel = (Channel) obj;
                // Only channels whose entry is restricted as Boolean.TRUE are collected; null
                // counts as not restricted.
                if (Intrinsics.areEqual(channel.getChannelEntry().restricted, Boolean.TRUE)) {
                    arrayList.add(channel);
                }
                return Unit.INSTANCE;
            }
            default: {
                Channel channel2 = (Channel) obj;
                // Every other kind collects the channels for which ChannelRepository.allInBucket
                // returns true.
                if (ChannelRepository.allInBucket(channel2)) {
                    arrayList.add(channel2);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /** Rethrows a checked exception of the MessagePack/HTTP library without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
