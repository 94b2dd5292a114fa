// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): an error the player reports.
package com.google.android.exoplayer;

import java.io.IOException;

public final class ParserException extends IOException {

    public ParserException(String message) {
        super(message);
    }
}
