package app.epg;

/**
 * A group's stored settings as the portal sources read them (ChannelGroup.currentEpg()); JsonEntry
 * is the one kind. hidden: the group is hidden from the lists when TRUE.
 */
public abstract class EpgInfo {
    public Boolean hidden;
}
