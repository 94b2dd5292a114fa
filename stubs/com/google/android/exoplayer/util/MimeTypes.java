// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): MIME type helpers.
package com.google.android.exoplayer.util;

public final class MimeTypes {

    private MimeTypes() {
    }

    /** "video/avc" gives "video"; a type without a slash is an error. */
    public static String getTopLevelType(String mimeType) {
        int slash = mimeType.indexOf('/');
        if (slash == -1) {
            throw new IllegalArgumentException("Invalid mime type: " + mimeType);
        }
        return mimeType.substring(0, slash);
    }
}
