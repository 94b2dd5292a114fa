package app.util;

import android.net.Uri;

/**
 * Builds a request URL: made from a full URL, or from a host name (https when asked, else http),
 * then path segments through builder and query parameters through addParam.
 */
public final class UrlBuilder {
    public final Uri.Builder builder;
    /** builder, under the names some callers read it by. */
    public final Uri.Builder uriBuilder;
    public final Uri.Builder uri;

    public UrlBuilder(Uri.Builder builder) {
        this.builder = builder;
        this.uriBuilder = builder;
        this.uri = builder;
    }

    /** Adds name=value to the query; a null value adds nothing. */
    public final UrlBuilder addParam(String value, String name) {
        if (value != null) {
            builder.appendQueryParameter(name, value);
        }
        return this;
    }

    /** addParam for a number or setting value, written as text; a null value adds nothing. */
    public final UrlBuilder addParam(Object value, String name) {
        return addParam(value == null ? null : String.valueOf(value), name);
    }

    public final UrlBuilder addQuery(String value, String name) {
        return addParam(value, name);
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    /**
     * Makes builders. The int is the Kotlin default-argument mask of the original calls; path is
     * appended when it is not empty.
     */
    public static class Factory {
        /** hostOrUrl is a full URL when it holds "://", else a host name. */
        public static UrlBuilder create(String hostOrUrl, String path, int mask, boolean https) {
            Uri.Builder builder;
            if (hostOrUrl.contains("://")) {
                builder = Uri.parse(hostOrUrl).buildUpon();
            } else {
                builder = new Uri.Builder().scheme(https ? "https" : "http").encodedAuthority(hostOrUrl);
            }
            if (path != null && !path.isEmpty()) {
                builder.appendEncodedPath(path.startsWith("/") ? path.substring(1) : path);
            }
            return new UrlBuilder(builder);
        }

        public static UrlBuilder forHost(String host, String path, int mask, boolean https) {
            return create(host, path, mask, https);
        }

        public static UrlBuilder parse(String url, String path, int mask, boolean https) {
            return create(url, path, mask, https);
        }

        public static UrlBuilder build(String hostOrUrl, String path, int mask, boolean https) {
            return create(hostOrUrl, path, mask, https);
        }
    }

    public static final class UrlBuilderFactory extends Factory {
        private UrlBuilderFactory() {
        }
    }

    public static final class Companion extends Factory {
        private Companion() {
        }
    }
}
