// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): the error that wraps a renderer failure.
package com.google.android.exoplayer;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
