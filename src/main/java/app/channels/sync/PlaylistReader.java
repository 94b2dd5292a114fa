package app.channels.sync;

import android.util.JsonReader;

import app.cast.ActionTask;
import app.channel.actions.LocaleHelper;
import app.extras.M3uTags;
import app.tasks.IndexedAction;
import app.util.AppGlobals;
import app.util.JsonHelper;

import g5.n_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlaylistReader {
    public final ReaderCallbacks config;
    public Set<String> keys;

    public PlaylistReader(ReaderCallbacks config) {
        this.config = config;
        this.keys = U4.r_2.j;
    }

    /**
     * A key of the form "name:lang" is kept only when lang is the current language;
     * otherwise its value is skipped and null is returned.
     */
    public static String parseKey(String key, JsonReader jsonReader) throws IOException {
        // Keys without a colon pass unchanged. If the current language were "en", "name:en" would
        // yield "name" and "name:de" would be skipped.
        if (!o5.k_2.d0(key, ':')) {
            return key;
        }
        List<String> split = o5.k_2.w0(key, new char[]{':'}, 0, 6);
        String str = split.get(0);
        if (g5.d_2.a(split.get(1), LocaleHelper.getLanguage2(null))) {
            return str;
        }
        T4.f_2 progress = AppGlobals.progress;
        // Skipping moves the reader past the dropped value so the next name can be read.
        jsonReader.skipValue();
        return null;
    }

    public final void readPlaylist(BufferedReader bufferedReader) {
        try {
            T4.f_2 helper = JsonHelper.toCountryCodeString;
            JsonReader reader = JsonHelper.createReader(bufferedReader);
            Throwable failure = null;
            try {
                try {
                    JsonHelper.readObject(reader, new IndexedAction(this, 13, reader));
                } catch (Exception e_1) {
                    T4.f_2 progress = AppGlobals.progress;
                    AppGlobals.logError(e_1, reader.toString());
                }
                T4.j_2 unit = T4.j_2.a;
            } catch (Throwable t) {
                failure = t;
                throw t;
            } finally {
                // Runs on every path; failure is non-null only when the body threw.
                H0.d_2.d(reader, failure);
            }
        } catch (Exception e2) {
            // Errors from creating or closing the reader are logged, so readPlaylist never throws
            // an Exception.
            AppGlobals.logError(e2, null);
        }
    }

    public final T4.d_2<Map<M3uTags.M3uTag, String>, String> readEntries(JsonReader jsonReader) {
        HashMap hashMap = new HashMap();
        n_2 key = new n_2();
        T4.f_2 helper = JsonHelper.toCountryCodeString;
        JsonHelper.readObject(jsonReader, new ActionTask(this, jsonReader, hashMap, key, 3));
        String str2 = (String) key.k;
        // If the holder never received a string, the collected map is discarded and null is
        // returned.
        if (str2 == null) {
            return null;
        }
        return new T4.d_2<>(hashMap, str2);
    }
}
