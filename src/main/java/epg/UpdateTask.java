package epg;

import app.epg.ChannelRepository;
import app.epg.DelayedTaskRunner;

/**
 * The channel settings runner (Dispatcher.updateTask, app.epg.ChannelRepository) under the name the
 * seek and flag actions hold it by. scheduler saves the channel settings shortly after a change;
 * refresh saves the category settings.
 */
public abstract class UpdateTask extends DelayedTaskRunner {
    public ChannelRepository.Throttle scheduler;

    public abstract void refresh();
}
