package app.upnp;

import app.channel.actions.NetworkHelper;

/** Address helpers of the portal source. */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** The address trimmed, with "http://" in front when it names no scheme. */
    public static String normalize(String url) {
        String trimmed = url.trim();
        if (trimmed.isEmpty()) {
            return trimmed;
        }
        return NetworkHelper.withScheme(NetworkHelper.INSTANCE, trimmed);
    }
}
