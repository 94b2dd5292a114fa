package app.epg;

/**
 * The channel settings store as the rename task holds it: pending is ChannelRepository's change
 * throttle, and commit saves the settings shortly after.
 */
public final class ChannelSettingsStore {
    public final ChannelRepository.Throttle pending;

    public ChannelSettingsStore(ChannelRepository.Throttle pending) {
        this.pending = pending;
    }
}
