package app.activity;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;

import app.epg.model.ChannelGroup;

/**
 * Deferred producer for one channel group, chosen by mode. Modes 0, 1 and any unknown mode return
 * the same pair of the group and null. Modes 2 and 3 collect channels, and mode 4 opens the group.
 */
public final class LazyValueFactory implements f5.a_2 {
    public final int mode;
    public final ChannelGroup channel;

    public LazyValueFactory(ChannelGroup channelGroup, int n2) {
        this.mode = n2;
        this.channel = channelGroup;
    }

    @Override
    public final Object c() {
        switch (this.mode) {
            case 0:
                return new T4.d_2<>(this.channel, null);
            case 1:
                return new T4.d_2<>(this.channel, null);
            case 2:
                // Differs from mode 3 only in the fifth boolean (false vs true) and the last int
                // (62 vs 30).
                return ChannelRepository2.collectChannels(Dispatcher.fetchTask, this.channel, false, false, false, false, 62);
            case 3:
                return ChannelRepository2.collectChannels(Dispatcher.fetchTask, this.channel, false, false, false, true, 30);
            case 4:
                ChannelRepository2.openGroup(Dispatcher.fetchTask, this.channel, null, false, 2);
                return T4.j_2.a;
            default:
                return new T4.d_2<>(this.channel, null);
        }
    }
}
