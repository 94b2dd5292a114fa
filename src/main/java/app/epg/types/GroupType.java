package app.epg.types;

import app.icons.IconRes;

/**
 * A channel group's type as the group picker reads it (app.cast.ChannelInfo is the one kind).
 * Types carry no icon of their own, so icon and iconCode are none here as in ChannelInfo.
 */
public interface GroupType {
    IconRes icon = null;
    Integer iconCode = null;

    /** Types the group picker leaves out. */
    boolean isHidden();
}
