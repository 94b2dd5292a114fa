package app.playback;

import app.activity.BreadCrumb;

/** Where a started stream was picked from: the group key and the channel (a BreadCrumb). */
public class PlaybackSource extends BreadCrumb {
    public PlaybackSource(String groupKey, String channel) {
        super(groupKey, channel);
    }
}
