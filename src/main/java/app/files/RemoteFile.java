package app.files;

import app.info.ChannelInfo;

/**
 * A programme of the guide as the continue-watching scan sees it (SettingsTask kind 12, fed the
 * guide's epg2.EpgRecord by ChannelFilterAction): name is the title, type the season and version
 * the episode, so the next episode of a watched series is the same name and type with version one
 * higher. EpgRecord keeps these in step in its syncAliases.
 */
public abstract class RemoteFile extends ChannelInfo {
    public int version;
    public int type;
}
