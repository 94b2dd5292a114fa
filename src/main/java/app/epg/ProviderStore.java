package app.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A channel's stored user settings as the provider picker edits them; ChannelInfo is the class. */
public interface ProviderStore {

    /** Applies the change, then lets the settings be saved. */
    void edit(Function1<? super ChannelInfo, Unit> consumer);
}
