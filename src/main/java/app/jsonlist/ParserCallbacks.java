package app.jsonlist;

import java.util.Map;

import app.playlist.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * What a JSON playlist's reader (SettingsTask kind 13) hands its parts to; a null receiver
 * makes the reader skip that part.
 */
public final class ParserCallbacks {
    /** Each channel's fields and its name. */
    public final Function2<Map<Playlist.ChannelField, String>, String, Unit> onChannels;
    /** The categories by id. */
    public final MapCallback onCategories;
    /** The provider block's fields. */
    public final MapCallback onProvider;

    public ParserCallbacks(Function2<Map<Playlist.ChannelField, String>, String, Unit> onChannels,
            MapCallback onCategories, MapCallback onProvider) {
        this.onChannels = onChannels;
        this.onCategories = onCategories;
        this.onProvider = onProvider;
    }
}
