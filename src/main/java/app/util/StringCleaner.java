package app.util;

import app.upnp.StringUtils;

/** StringUtils.normalize (trimmed, null when empty) under the name the VOD line reader uses. */
public final class StringCleaner extends StringUtils {
    private StringCleaner() {
    }
}
