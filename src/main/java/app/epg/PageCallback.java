package app.epg;

/**
 * What ChannelInfo.edit starts after a change: loader.start() triggers ChannelRepository's change
 * throttle, which saves the channel settings shortly after. The runner is looked up on each call,
 * since Db may be loaded while Dispatcher is still building its runners.
 */
public final class PageCallback {
    public final Loader loader = new Loader();

    public static final class Loader {
        public final void start() {
            Dispatcher.updateTask.changeThrottle.trigger();
        }
    }
}
