/*
 * Parses a JSON playlist stream by walking its top-level object with JsonHelper.readObject and
 * handing each member to an action that is given this reader. Per-field actions such as
 * ChannelReaderAction pass keys to JsonHelper.readValue; the set starts empty. Errors while
 * reading are logged rather than thrown, and the JSON reader is closed on every path.
 */
package app.channels.sync;

import android.util.JsonReader;

import app.cast.ActionTask;
import app.channel.actions.LocaleHelper;
import app.extras.M3uTags;
import app.tasks.IndexedAction;
import app.core.AppGlobals;
import app.util.JsonHelper;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlaylistReader {
    public final ReaderCallbacks config;
    /**
     * Public and reassignable; starts as Kotlin's EmptySet.
     */
    public Set<String> keys;

    public PlaylistReader(ReaderCallbacks config) {
        this.config = config;
        this.keys = EmptySet.INSTANCE;
    }

    /**
     * A key of the form "name:lang" is kept only when lang is the current language;
     * otherwise its value is skipped and null is returned.
     */
    public static String parseKey(String key, JsonReader jsonReader) throws IOException {
        // A key with no colon passes through unchanged, e.g. "icon" returns "icon".
        if (!StringsKt.contains(key, ':', false)) {
            return key;
        }
        List<String> split = StringsKt.split(key, new char[]{':'}, false, 0);
        String str = split.get(0);
        // Example: with current language "en", "name:en" returns "name" and "name:fr" returns
        // null. Any part after a second colon is ignored.
        if (Intrinsics.areEqual(split.get(1), LocaleHelper.getLanguage2(null))) {
            return str;
        }
        Lazy progress = AppGlobals.mainHandler;
        // The value has to be skipped here because a caller that gets null does not read it.
        jsonReader.skipValue();
        return null;
    }

    public final void readPlaylist(BufferedReader bufferedReader) {
        try {
            Lazy helper = JsonHelper.lazyInstance;
            JsonReader reader = JsonHelper.newReader(bufferedReader);
            Throwable failure = null;
            try {
                try {
                    // An exception during the walk is logged with the reader's string form and
                    // swallowed, so parsing stops at that point without failing the call.
                    JsonHelper.readObject(reader, new IndexedAction(this, 13, reader));
                } catch (Exception e_1) {
                    Lazy progress = AppGlobals.mainHandler;
                    AppGlobals.logError(e_1, reader.toString());
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable t) {
                failure = t;
                throw t;
            } finally {
                // Closes the reader in every case; if failure is set, an exception from close is
                // added to it as suppressed.
                CloseableKt.closeFinally(reader, failure);
            }
        } catch (Exception e2) {
            // Catches failures from creating or closing the reader, which the inner handler does
            // not cover.
            AppGlobals.logError(e2, null);
        }
    }

    /** readEntries under the name the single-entry playlist loader calls. */
    public final Pair<Map<M3uTags.M3uTag, String>, String> read(JsonReader jsonReader) {
        return readEntries(jsonReader);
    }

    public final Pair<Map<M3uTags.M3uTag, String>, String> readEntries(JsonReader jsonReader) {
        HashMap hashMap = new HashMap();
        Ref.ObjectRef key = new Ref.ObjectRef();
        Lazy helper = JsonHelper.lazyInstance;
        // The ActionTask writes into hashMap and key while the object is walked; both are read
        // only after readObject returns.
        JsonHelper.readObject(jsonReader, new ActionTask(this, jsonReader, hashMap, key, 3));
        String str2 = (String) key.element;
        // An object that never set key yields null rather than a pair, even if hashMap has
        // entries.
        if (str2 == null) {
            return null;
        }
        return new Pair<>(hashMap, str2);
    }
}
