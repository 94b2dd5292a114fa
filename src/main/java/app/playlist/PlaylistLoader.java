package app.playlist;

import android.util.Base64;

import app.channels.sync.PlaylistReader;
import app.channels.sync.ReaderCallbacks;

import app.core.AppGlobals;
import app.core.JsonHelper;

import app.epg.model.Channel;

import app.extras.M3uTags;

import app.func.Action2;

import app.http.WebFetcher;

import app.lang.Lazy;
import app.lang.Pair2;
import app.lang.Unit;

import app.playlist3.VodItem;

import app.ref.ObjectRef;

import app.text.Charsets;
import app.text.StringUtils;
import app.text.StringUtils2;

import app.util.TextUtil;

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
        if (StringUtils2.contains(source, "{fromUnix}", false)) {
            source = StringUtils.replace(source, "{fromUnix}", String.valueOf(num == null ? "" : num), false);
        }
        ObjectRef state = new ObjectRef();
        String url;
        if (channel == null || (url = channel.url) == null) {
            if (vodItem != null) {
                url = vodItem.url;
            } else {
                url = null;
            }
        }
        state.element = url;
        Lazy globals = AppGlobals.instance;
        String rawData = TextUtil.trimToNull(WebFetcher.fetch(source, null, null, null, 62));
        if (rawData != null) {
            if (Pattern.compile("").matcher(rawData).matches()) {
                try {
                    byte[] decodedData = Base64.decode(rawData, 0);
                    String decoded = TextUtil.trimToNull(new String(decodedData, Charsets.UTF_8));
                    if (decoded != null) {
                        rawData = decoded;
                    }
                } catch (IllegalArgumentException e) {
                    // not Base64, keep the data as it is
                } catch (Exception e) {
                    AppGlobals.logError(e, null);
                }
            }
            Action2 handler;
            ReaderCallbacks callbacks = new ReaderCallbacks(null, handler = new PlaylistEntryHandler(state, channel, vodItem, 0), 11);
            if (StringUtils2.startsWithChar(rawData, '{')) {
                PlaylistReader reader = new PlaylistReader(callbacks);
                Lazy json = JsonHelper.instance;
                Pair2 entry = reader.read(JsonHelper.newReader(rawData));
                if (entry != null) {
                    handler.invoke((Map) entry.first, (String) entry.second);
                }
                Unit done = Unit.INSTANCE;
            } else {
                new M3uTags(new BufferedReader(new StringReader(rawData)), callbacks);
            }
            if (channel != null) {
                channel.url = (String) state.element;
            }
            if (vodItem != null) {
                vodItem.url = (String) state.element;
            }
        }
    }
}
