package app.epg;

import app.epg.model.Channel;

/** The archive depth rules under the name the fold pass (AppStartup kind 22) uses. */
public final class ArchiveRules {
    public static final ArchiveRules INSTANCE = new ArchiveRules();

    private ArchiveRules() {
    }

    /** See ChannelRepository.maxTimeShift. */
    public static int maxTimeShift(Channel channel) {
        return ChannelRepository.maxTimeShift(channel);
    }
}
