package app.epg;

import java.util.List;

import app.epg.model.ChannelGroup;

/** The channel runner (Dispatcher.fetchTask) under the name the provider picker holds it by. */
public abstract class ChannelFetcher extends DelayedTaskRunner {

    /** ChannelRepository2.listChannels under the name the provider picker calls. */
    public static List queryChannels(ChannelFetcher repository, ChannelGroup group, boolean withHiddenGroups, boolean withHidden, boolean withLocked, boolean byNumber, int mask) {
        return ChannelRepository2.listChannels((ChannelRepository2) repository, group, withHiddenGroups, withHidden, withLocked, byNumber, mask);
    }
}
