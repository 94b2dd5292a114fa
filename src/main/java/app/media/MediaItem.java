package app.media;

import epg2.EpgRecord;

/**
 * A VOD item as the entry dialog's buttons and the VOD cards hand it on (ClickActionListener kinds
 * 8 to 10). VodItem extends it; info is the item's own info, copied wherever VodItem.info is set.
 */
public abstract class MediaItem {
    public transient EpgRecord info;
}
