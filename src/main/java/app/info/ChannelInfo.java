package app.info;

/**
 * A VOD item's record (VodItem.info, an epg2.EpgRecord) as the history check compares it with a
 * saved history entry (SwitchedAction kind 18): name is the title, number and subNumber the season
 * and episode, flags the part and logo the episode title, as in app.tasks.HistoryEntry. EpgRecord
 * keeps these in step in its syncAliases.
 */
public abstract class ChannelInfo {
    public String name;
    public int number;
    public int subNumber;
    public int flags;
    public String logo;
}
