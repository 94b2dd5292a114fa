/*
 * A static pass-through that hands every argument, mask included, unchanged to
 * ChannelRepository2.listChannels and returns its list.
 */
package app.epg;

import java.util.List;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;

/** ChannelRepository2.listChannels under the name ChannelRepository calls. */
public final class ChannelLister {

    private ChannelLister() {
    }

    /**
     * Mask bit 1 resets group to null and bits 2 to 16 reset the four flags to false in order; for
     * example mask 0 keeps every argument as passed.
     */
    public static List<Channel> channelsOf(ChannelRepository2 repository, ChannelGroup group, boolean withHiddenGroups, boolean withHidden, boolean withLocked, boolean byNumber, int mask) {
        return ChannelRepository2.listChannels(repository, group, withHiddenGroups, withHidden, withLocked, byNumber, mask);
    }
}
