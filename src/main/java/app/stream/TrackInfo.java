/*
 * Describes one media track by index, label, group and codec; its optional, mutable resolution and
 * extras are used only by toString.
 */
package app.stream;

import kotlin.Pair;
import kotlin.Triple;


/**
 * Information about a media track.
 */
public class TrackInfo {

    public final int index;
    public final String label;
    public final String group;
    public final String codec;

    public Pair<Integer, Integer> resolution;
    public Triple<Integer, Integer, Float> extras;

    public TrackInfo(String label, int index, String group, String codec) {
        super();
        this.index = index;
        this.label = label;
        this.group = group;
        this.codec = codec;
    }

    /**
     * Bit 4 of defaultsMask replaces group with an empty string; codec is always null here.
     */
    public TrackInfo(String label, int index, int defaultsMask, String group) {
        this(label, index, (defaultsMask & 4) != 0 ? "" : group, null);
    }

    @Override
    public String toString() {
        // extras takes priority over resolution; when both are null nothing trails. Example: index
        // 2, label "English", group "audio", codec null gives "2=English [audio,null] ".
        final Object extrasOrResolution = (
                extras != null
                ? extras
                : (resolution != null ? resolution : "")
        );
        return index + "=" + label + " [" + group + "," + codec + "] " + extrasOrResolution;
    }

}
