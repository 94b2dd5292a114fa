package app.programs;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;

/** The guide the programme lookups read: the app's channel repository (Dispatcher.fetchTask). */
public final class Programs {
    public static final ChannelRepository2 INSTANCE = Dispatcher.fetchTask;

    private Programs() {
    }
}
