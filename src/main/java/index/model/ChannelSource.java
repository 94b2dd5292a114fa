package index.model;

/**
 * The group a channel is played from, as the channel menus and the reminder's channel pick read
 * it: its key and its label (the group's name when it was made). ChannelGroup is this type.
 */
public abstract class ChannelSource {
    public String key;
    public String label;
}
