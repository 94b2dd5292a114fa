package app.data;

import app.epg.Dispatcher;

/**
 * The channel list and the programme guide under the names the description loader uses; both are
 * the running tasks Dispatcher holds, the channels the same as app.epg.Repositories.channels.
 */
public final class Repositories {
    public static final app.epg.ChannelRepository2 channels = app.epg.Repositories.channels;
    public static final ProgramStore programs = new ProgramStore(Dispatcher.syncTask);

    private Repositories() {
    }
}
