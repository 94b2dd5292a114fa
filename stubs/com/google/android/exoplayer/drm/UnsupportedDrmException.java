// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): the DRM error.
package com.google.android.exoplayer.drm;

public final class UnsupportedDrmException extends Exception {

    public final int reason;

    public UnsupportedDrmException(int reason) {
        super("Unsupported DRM: " + reason);
        this.reason = reason;
    }
}
