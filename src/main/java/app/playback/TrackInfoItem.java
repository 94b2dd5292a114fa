package app.playback;

import app.stream.TrackInfo;

/** TrackInfo under the name the track list builder uses. */
public class TrackInfoItem extends TrackInfo {
    public TrackInfoItem(String label, int index, String group, String codec) {
        super(label, index, group, codec);
    }
}
