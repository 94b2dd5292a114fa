package app.epg;

/**
 * A channel's stored user settings, as PlayerTask holds them: ChannelInfo, the entry that
 * Channel.getChannelEntry returns and ChannelRepository caches (ChannelRepository.cache).
 */
public interface ChannelEntry extends ChannelAttributes {

    /** Stores value under key in the entry's extras; null removes the key. */
    void putExtra(Object value, String key);
}
