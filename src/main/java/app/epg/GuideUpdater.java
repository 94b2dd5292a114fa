package app.epg;

/**
 * The channel settings runner (Dispatcher.updateTask, ChannelRepository) under the name the
 * settings reset holds it by; refreshScheduler saves the channel settings shortly after a change.
 */
public abstract class GuideUpdater extends epg.UpdateTask {
    public ChannelRepository.Throttle refreshScheduler;
}
