/*
 * Immutable record of one channel's name, type, icon, adult flag and category settings; the
 * constructor takes type before icon.
 */
package app.channels.sync;

import app.epg.model.CategoryType;

public final class ChannelInfo {
    public final boolean adult;
    public final String icon;
    public final String name;
    public final CategoryType settings;
    public final String type;

    public ChannelInfo(String name, String type, String icon, boolean adult, CategoryType settings) {
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.adult = adult;
        this.settings = settings;
    }
}
