// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): a chunk's format.
package com.google.android.exoplayer.chunk;

public final class Format {

    public final String mimeType;
    public final int bitrate;
    public final float frameRate;
    public final int audioChannels;

    public Format(String mimeType, int bitrate, float frameRate, int audioChannels) {
        this.mimeType = mimeType;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.audioChannels = audioChannels;
    }
}
