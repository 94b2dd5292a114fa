/*
 * Walks an EPG JSON document as a callback for JsonHelper.readObject, with one instance per
 * nesting level. Mode 0 handles the top-level keys: it descends into an epg_listings object and
 * skips every other key. Mode 1 treats that object's keys as channel ids and looks each one up in
 * the shared handlers map. It reads each channel's programme array with EpgLoader.readProgramme
 * and passes non-empty results to the loader's listener. Both levels share one reader, so each
 * call must consume the whole value of its key.
 */
package app.playlist2;

import android.util.JsonReader;
import android.util.JsonToken;

import app.core.AppGlobals;
import app.util.JsonHelper;
import app.epg.model.Channel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import epg2.EpgRecord;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonSectionReader implements Function1 {
    // 0: reads the top-level keys, 1: reads the programme array of one channel
    public final int mode;
    /**
     * Maps channel keys to Channel objects. Programmes under keys with no entry are skipped.
     */
    public final Map handlers;
    public final EpgLoader parser;
    public final JsonReader reader;

    public JsonSectionReader(JsonReader reader, LinkedHashMap handlers, EpgLoader loader) {
        this.mode = 0;
        this.reader = reader;
        this.handlers = handlers;
        this.parser = loader;
    }

    /** The mode-0 constructor for a map typed as Map (EpgLoader builds a LinkedHashMap). */
    public JsonSectionReader(JsonReader reader, Map<String, ?> handlers, EpgLoader loader) {
        this.mode = 0;
        this.reader = reader;
        this.handlers = handlers;
        this.parser = loader;
    }

    @Override // app.util.Consumer
    public final Object invoke(Object obj) {
        try {
            EpgLoader loader = this.parser;
            String key = (String) obj;

            switch (this.mode) {
                case 0:
                    if (Intrinsics.areEqual(key, "epg_listings")) {
                        // An array-valued epg_listings aborts the walk with SilentException
                        // instead of being read.
                        if (this.reader.peek() == JsonToken.BEGIN_ARRAY) {
                            throw new EpgLoader.SilentException();
                        }
                        Lazy helper = JsonHelper.lazyInstance;
                        // The argument order, map first and reader second, selects the mode-1
                        // constructor, which then reads each channel key of this object.
                        JsonHelper.readObject(this.reader, new JsonSectionReader((LinkedHashMap) this.handlers, this.reader, loader));
                    } else {
                        Lazy global = AppGlobals.mainHandler;

                        // Skipping keeps the shared reader positioned at the next key.
                        this.reader.skipValue();
                    }
                    return Unit.INSTANCE;
                default: {
                    Channel channel = (Channel) this.handlers.get(key);
                    EpgRecord item;

                    Lazy helper = JsonHelper.lazyInstance;
                    ArrayList arrayList = new ArrayList();
                    this.reader.beginArray();

                    // For an unknown channel, each element is still skipped and a null added, so
                    // the array is consumed in full.
                    while (this.reader.hasNext()) {
                        if (channel != null) {
                            item = EpgLoader.readProgramme(channel, this.reader);
                        } else {
                            this.reader.skipValue();
                            item = null;
                        }
                        arrayList.add(item);
                    }
                    this.reader.endArray();

                    List list = CollectionsKt.toList(arrayList);
                    // Only a known channel with at least one entry reaches the listener, so an
                    // empty array produces no call.
                    if (channel != null) {
                        if (!list.isEmpty()) {
                            loader.listener.onLoaded(channel, list);
                        }
                    }

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every failure, including reader IOExceptions and SilentException, is rethrown as the
            // same object rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This constructor differs from the mode-0 constructors in parameter order, taking the map
     * before the reader.
     */
    public JsonSectionReader(LinkedHashMap epgHandlers, JsonReader reader, EpgLoader loader) {
        this.mode = 1;
        this.handlers = epgHandlers;
        this.reader = reader;
        this.parser = loader;
    }

    // rethrows checked reader exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
