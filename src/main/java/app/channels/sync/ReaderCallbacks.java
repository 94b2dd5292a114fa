package app.channels.sync;

import T4.j_2;

import app.errors.ErrorCallback;
import app.extras.M3uTags;
import app.tasks.ActionHandler2;

import f5.l_2;
import f5.p_2;

import java.util.Map;

public final class ReaderCallbacks {
    public final l_2<Map<M3uTags.ChannelTag, String>, j_2> onChannels;
    public final l_2<Map<String, ChannelInfo>, j_2> onGroups;
    public final p_2<Map<M3uTags.M3uTag, String>, String, j_2> onEntries;
    public final ErrorCallback onError;

    /** Bit 0 of mask leaves onChannels unset. */
    public ReaderCallbacks(ActionHandler2 actionHandler2, p_2 onEntries, int mask) {
        // Through this constructor onGroups and onError are always null.
        this((mask & 1) != 0 ? null : actionHandler2, (l_2<? super Map<String, ChannelInfo>, j_2>) null, (p_2<? super Map<M3uTags.M3uTag, String>, ? super String, j_2>) onEntries, (ErrorCallback) null);
    }

    public ReaderCallbacks(l_2<? super Map<M3uTags.ChannelTag, String>, j_2> onChannels, l_2<? super Map<String, ChannelInfo>, j_2> onGroups, p_2<? super Map<M3uTags.M3uTag, String>, ? super String, j_2> onEntries, ErrorCallback onError) {
        // The casts narrow the wildcard types so callers may pass handlers declared for
        // supertypes; they are unchecked at runtime.
        this.onChannels = (l_2<Map<M3uTags.ChannelTag, String>, j_2>) (l_2) onChannels;
        this.onGroups = (l_2<Map<String, ChannelInfo>, j_2>) (l_2) onGroups;
        this.onEntries = (p_2<Map<M3uTags.M3uTag, String>, String, j_2>) (p_2) onEntries;
        this.onError = onError;
    }
}
