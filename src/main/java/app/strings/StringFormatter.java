package app.strings;

import java.net.URI;

/** Builds addresses from the portal's relative paths. */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * path resolved against base: a relative path is appended to base's directory, one starting
     * with '/' replaces base's path. When base is no valid URI the two are joined with one '/'.
     */
    public static String resolveUrl(String base, String path) {
        try {
            return URI.create(base).resolve(path).toString();
        } catch (IllegalArgumentException e) {
            if (base.endsWith("/") || path.startsWith("/")) {
                return base + path;
            }
            return base + "/" + path;
        }
    }
}
