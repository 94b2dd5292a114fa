package L6;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;

import java.util.List;

/** The scrambled name SettingsAction imports for app.epg.ChannelRepository2; it hands on to it. */
public final class ChannelRepository2 {
    private ChannelRepository2() {
    }

    public static List<Channel> listChannels(app.epg.ChannelRepository2 repository, ChannelGroup group, boolean withHiddenGroups, boolean withHidden, boolean withLocked, boolean byNumber, int mask) {
        return app.epg.ChannelRepository2.listChannels(repository, group, withHiddenGroups, withHidden, withLocked, byNumber, mask);
    }
}
