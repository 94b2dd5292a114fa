package app.manifest;

/** One stream of a media group: the address it is fetched from and its bit rate. */
public final class MediaStream {
    public final String url;
    public final int bitrate;

    public MediaStream(String url, int bitrate) {
        this.url = url;
        this.bitrate = bitrate;
    }
}
