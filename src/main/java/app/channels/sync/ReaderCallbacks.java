/*
 * Bundles the functions called with parsed playlist data: channel tag maps, group info keyed by
 * name, entry tag maps paired with a string, and an error callback. Any of them may be null, so
 * users must check each one before calling it.
 */
package app.channels.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.errors.ErrorCallback;
import app.extras.M3uTags;
import app.tasks.ActionHandler2;


import java.util.Map;

public final class ReaderCallbacks {
    public final Function1<Map<M3uTags.ChannelTag, String>, Unit> onChannels;
    public final Function1<Map<String, ChannelInfo>, Unit> onGroups;
    public final Function2<Map<M3uTags.M3uTag, String>, String, Unit> onEntries;
    public final ErrorCallback onError;

    /** Bit 0 of mask leaves onChannels unset. */
    public ReaderCallbacks(ActionHandler2 actionHandler2, Function2 onEntries, int mask) {
        // Example: mask 1 sets onChannels to null, while mask 0 passes actionHandler2 through.
        // This constructor always leaves onGroups and onError null.
        this((mask & 1) != 0 ? null : actionHandler2, (Function1<? super Map<String, ChannelInfo>, Unit>) null, (Function2<? super Map<M3uTags.M3uTag, String>, ? super String, Unit>) onEntries, (ErrorCallback) null);
    }

    public ReaderCallbacks(Function1<? super Map<M3uTags.ChannelTag, String>, Unit> onChannels, Function1<? super Map<String, ChannelInfo>, Unit> onGroups, Function2<? super Map<M3uTags.M3uTag, String>, ? super String, Unit> onEntries, ErrorCallback onError) {
        // The double casts only narrow the wildcard generics; nothing is converted at runtime.
        this.onChannels = (Function1<Map<M3uTags.ChannelTag, String>, Unit>) (Function1) onChannels;
        this.onGroups = (Function1<Map<String, ChannelInfo>, Unit>) (Function1) onGroups;
        this.onEntries = (Function2<Map<M3uTags.M3uTag, String>, String, Unit>) (Function2) onEntries;
        this.onError = onError;
    }
}
