// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): the decoder renderer; only its
// initialisation error is used.
package com.google.android.exoplayer;

public final class MediaCodecTrackRenderer {

    private MediaCodecTrackRenderer() {
    }

    public static final class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;
        public final String diagnosticInfo;

        public DecoderInitializationException(String mimeType, boolean secureDecoderRequired, String decoderName, String diagnosticInfo, Throwable cause) {
            super("Decoder init failed: " + decoderName + ", " + mimeType, cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
            this.diagnosticInfo = diagnosticInfo;
        }
    }
}
