package media;

import android.net.Uri;

/**
 * Sorts a text that may be a media address: 0 for a network address (http, https, rtmp, rtsp,
 * udp), 2 for an address with another scheme (file, content, ...), 1 for anything else.
 */
public final class ContentKind {

    private ContentKind() {
    }

    public static int classify(String text) {
        if (text == null) {
            return 1;
        }
        String scheme = Uri.parse(text.trim()).getScheme();
        if (scheme == null || scheme.isEmpty()) {
            return 1;
        }
        switch (scheme.toLowerCase(java.util.Locale.ROOT)) {
            case "http":
            case "https":
            case "rtmp":
            case "rtsp":
            case "udp":
                return 0;
            default:
                return 2;
        }
    }
}
