/*
 * Resolves the stream URL of a channel or VOD item through a secondary source. It reads a source
 * address from an attribute, preferring the channel, and substitutes {fromUnix}. It then fetches
 * that text, may Base64-decode it, and parses it as JSON or as M3U. Parsed entries reach a kind-0
 * PlaylistEntryHandler that shares an ObjectRef seeded with the current URL. Whatever URL ends up
 * in that ref is written back to the channel and to the VOD item.
 */
package app.playlist;

import android.util.Base64;

import app.channels.sync.PlaylistReader;
import app.channels.sync.ReaderCallbacks;

import app.core.AppGlobals;
import app.util.JsonHelper;

import app.epg.model.Channel;

import app.extras.M3uTags;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.http.WebFetcher;


import app.playlist3.VodItem;



import app.upnp.StringUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Map;
import java.util.regex.Pattern;

public final class PlaylistLoader {
    public static void load(Channel channel, Integer num, VodItem vodItem, int i) {
        // bits of i mark arguments that take their default value
        if ((i & 1) != 0) {
            channel = null;
        }
        if ((i & 2) != 0) {
            num = null;
        }
        if ((i & 4) != 0) {
            vodItem = null;
        }
        String source;
        // The VOD item is read only when the channel is null or lacks the attribute. With no
        // source found, the method returns without changing anything.
        if (channel == null || (source = channel.getAttribute("")) == null) {
            if (vodItem != null) {
                source = vodItem.getAttribute("");
            } else {
                source = null;
            }
            if (source == null) {
                return;
            }
        }
        if (StringsKt.contains(source, "{fromUnix}", false)) {
            // A null num becomes an empty string, so the placeholder is removed rather than
            // filled.
            source = StringsKt.replace(source, "{fromUnix}", String.valueOf(num == null ? "" : num), false);
        }
        Ref.ObjectRef state = new Ref.ObjectRef();
        String url;
        if (channel == null || (url = channel.url) == null) {
            if (vodItem != null) {
                url = vodItem.url;
            } else {
                url = null;
            }
        }
        // The ref is seeded with the current URL, so if no entry reaches the handler, the
        // write-back below keeps the URL as it was.
        state.element = url;
        Lazy globals = AppGlobals.mainHandler;
        String rawData = StringUtils.trimToNull(WebFetcher.fetch(source, null, null, null, 62));
        // When the trimmed fetch result is null, nothing is parsed or written back.
        if (rawData != null) {
            if (Pattern.compile("").matcher(rawData).matches()) {
                try {
                    // Flag 0 is Base64.DEFAULT. The decoded text replaces the raw data only when
                    // it is non-null after trimToNull.
                    byte[] decodedData = Base64.decode(rawData, 0);
                    String decoded = StringUtils.trimToNull(new String(decodedData, Charsets.UTF_8));
                    if (decoded != null) {
                        rawData = decoded;
                    }
                } catch (IllegalArgumentException e) {
                    // not Base64, keep the data as it is
                } catch (Exception e) {
                    // Other failures are logged, and the undecoded data is still parsed below.
                    AppGlobals.logError(e, null);
                }
            }
            Function2 handler;
            ReaderCallbacks callbacks = new ReaderCallbacks(null, handler = new PlaylistEntryHandler(state, channel, vodItem, 0), 11);
            // Text starting with '{' is read as JSON, and the returned entry, if any, is passed
            // straight to the handler. Anything else goes to the M3U parser with the same
            // callbacks.
            if (StringsKt.startsWith(rawData, '{', false)) {
                PlaylistReader reader = new PlaylistReader(callbacks);
                Lazy json = JsonHelper.lazyInstance;
                Pair entry = reader.read(JsonHelper.newReader(rawData));
                if (entry != null) {
                    handler.invoke((Map) entry.getFirst(), (String) entry.getSecond());
                }
                Unit done = Unit.INSTANCE;
            } else {
                new M3uTags(new BufferedReader(new StringReader(rawData)), callbacks);
            }
            // Both objects receive the final URL, including any header suffix stripped by the
            // handler.
            if (channel != null) {
                channel.url = (String) state.element;
            }
            if (vodItem != null) {
                vodItem.url = (String) state.element;
            }
        }
    }
}
