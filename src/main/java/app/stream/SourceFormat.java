/*
 * Wraps a format string with value-based equality, while the nested Normalizer maps source-type
 * strings onto a small canonical set.
 */
package app.stream;

import kotlin.jvm.internal.Intrinsics;


public final class SourceFormat {
    public final String value;
    public SourceFormat(String s) {
        this.value = s;
    }

    public static String describe(String s) {
        return "SourceFormat(s=" + s + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        // Intrinsics.areEqual is null-safe, so two instances holding null compare equal.
        return (obj instanceof SourceFormat) && Intrinsics.areEqual(value, ((SourceFormat) obj).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return describe(value);
    }

public static final class Normalizer {
    // Maps a source type to its canonical format; unknown types give "?"
    public static String normalize(String type) {
        // A null type comes back as null rather than "?".
        if (type == null) return null;
        // Matching is case-sensitive: "M3U8" falls to the default and gives "?".
        switch (type) {
            // Both playlist extensions become "hls", and "dash" becomes "mpd".
            case "m3u8":
            case "m3u":
                return "hls";
            case "dash": return "mpd";
            // Names already canonical are returned unchanged.
            case "hls":
            case "mpd":
            case "rtsp":
            case "rtp":
            case "udp":
            case "ss":
            case "ts":
                return type;
            default: return "?";
        }
    }
}
}
