// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): HTTP loading; only its response-code
// error is used.
package com.google.android.exoplayer.upstream;

import java.io.IOException;

public interface HttpDataSource {

    final class InvalidResponseCodeException extends IOException {
        public final int responseCode;

        public InvalidResponseCodeException(int responseCode) {
            super("Response code: " + responseCode);
            this.responseCode = responseCode;
        }
    }
}
