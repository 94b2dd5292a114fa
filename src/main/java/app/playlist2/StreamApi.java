package app.playlist2;

/** The live stream part of the Xtream API (get_live_streams). */
public final class StreamApi {

    private StreamApi() {
    }

    /**
     * One get_live_streams entry. The reader fills the fields named after the JSON keys;
     * carryOver then sets the names ChannelParser reads: streamName, streamIndex (stream id),
     * plotText (category id), favorite (adult), durationSec (archive days), ratingCount
     * (archive flag), coverUrl (icon) and extraInfo (direct source).
     */
    public static class StreamInfo {
        public String directSource;
        public int streamId;
        public String name;
        public boolean adult;
        public int tvArchiveDuration;
        public String categoryId;
        public String epgChannelId;
        public String streamIcon;
        public int tvArchive;

        public String streamName;
        public int streamIndex;
        public String plotText;
        public boolean favorite;
        public int durationSec;
        public int ratingCount;
        public String coverUrl;
        public String extraInfo;

        public final void carryOver() {
            streamName = name;
            streamIndex = streamId;
            plotText = categoryId;
            favorite = adult;
            durationSec = tvArchiveDuration;
            ratingCount = tvArchive;
            coverUrl = streamIcon;
            extraInfo = directSource;
        }
    }
}
