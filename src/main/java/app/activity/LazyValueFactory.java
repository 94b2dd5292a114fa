/*
 * Lazily produces a value tied to one ChannelGroup, and the mode picks which. Modes 0, 1 and the
 * default wrap the group in a Pair with a null second element. Modes 2 and 3 collect the group's
 * channels from Dispatcher.fetchTask and differ in the last boolean and the trailing int. Mode 4
 * opens the group and returns Unit.
 */
package app.activity;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;

import app.epg.model.ChannelGroup;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyValueFactory implements Function0 {
    public final int mode;
    /**
     * Despite its name, this field holds a ChannelGroup and never a Channel.
     */
    public final ChannelGroup channel;

    public LazyValueFactory(ChannelGroup channelGroup, int n2) {
        this.mode = n2;
        this.channel = channelGroup;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // MenuActionHandler passes mode 1 as a LiveTvFragment's pendingSource, so the
                // fragment receives (group, null).
                return new Pair<>(this.channel, null);
            case 1:
                return new Pair<>(this.channel, null);
            case 2:
                return ChannelRepository2.collectChannels(Dispatcher.fetchTask, this.channel, false, false, false, false, 62);
            case 3:
                return ChannelRepository2.collectChannels(Dispatcher.fetchTask, this.channel, false, false, false, true, 30);
            case 4:
                // This is the only mode that acts on the group for its side effect. It returns
                // Unit rather than data.
                ChannelRepository2.openGroup(Dispatcher.fetchTask, this.channel, null, false, 2);
                return Unit.INSTANCE;
            default:
                return new Pair<>(this.channel, null);
        }
    }
}
