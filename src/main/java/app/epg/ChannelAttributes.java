package app.epg;

/**
 * A channel's stored extras as the EPG-link editor fills them: put(value, key) is putExtra. The
 * channel settings (ChannelInfo, through ChannelEntry) are this type.
 */
public interface ChannelAttributes {

    /** Stores value under key in the extras; null removes the key. */
    void putExtra(Object value, String key);

    /** putExtra under the name the EPG-link editor calls. */
    default void put(Object value, String key) {
        putExtra(value, key);
    }
}
