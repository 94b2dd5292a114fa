// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): a track's format.
package com.google.android.exoplayer;

public final class MediaFormat {

    public static final int NO_VALUE = -1;

    public final String mimeType;
    public final boolean adaptive;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;

    /**
     * r1's MediaFormat has more fields and is built through static factories instead.
     */
    public MediaFormat(String mimeType, boolean adaptive, int width, int height, int channelCount, int sampleRate) {
        this.mimeType = mimeType;
        this.adaptive = adaptive;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }
}
