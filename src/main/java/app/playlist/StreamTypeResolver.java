/*
 * Picks a stream type string for a URI by trying sources in a fixed order and returning at the
 * first answer. It starts with the normalized type attribute of the channel, or else of the VOD
 * item. Then come the URI scheme, suffixes and prefixes of the lowercased path, and the last path
 * segment's extension checked against MediaSources.knownExtensions. After those, it tries the
 * stream source's alternate URL and finally the user's StreamTech setting, with a fixed default
 * when nothing applies.
 */
package app.playlist;

import android.net.Uri;

import app.cast.StreamSource;

import app.epg.model.Channel;

import app.menu.Settings2;

import app.player.MediaSources;

import app.playlist3.VodItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.stream.SourceFormat;


import java.util.HashSet;
import java.util.Locale;

public final class StreamTypeResolver {
    public static String detectStreamType(Uri uri, StreamSource streamSource, Channel channel, VodItem vodItem) {
        String result = null;
        String attribute;
        // The channel attribute wins. The VOD item is read only when the channel is null or lacks
        // the attribute.
        if (channel == null || (attribute = channel.getAttribute("")) == null) {
            if (vodItem != null) {
                attribute = vodItem.getAttribute("");
            } else {
                attribute = null;
            }
        }
        String normalized = SourceFormat.Normalizer.normalize(attribute);
        // An attribute that normalizes to non-null overrides everything derived from the URI.
        if (normalized != null) {
            return normalized;
        }
        String scheme = uri.getScheme();
        if (scheme != null) {
            if (scheme.length() != 0) {
                scheme = scheme.toLowerCase(Locale.getDefault());
            }
            // Schemes other than these four fall through to the path checks.
            switch (scheme) {
                case "rtp":
                    return "";
                case "udp":
                    return "udp";
                case "rtmp":
                    return "";
                case "rtsp":
                    return "";
                default:
                    break;
            }
        }
        String path = uri.getPath();
        String pathType = "";
        if (path != null) {
            if (path.length() != 0) {
                path = path.toLowerCase(Locale.getDefault());
            }
            if (StringsKt.endsWith(path, "", false) || StringsKt.endsWith(path, ".mpd/manifest", false)) {
                return pathType;
            }
            if (StringsKt.endsWith(path, "", false)) {
                return "";
            }
            // For these suffixes the method returns here in every case, so later checks never see
            // such paths.
            if (StringsKt.endsWith(path, "", false) || StringsKt.endsWith(path, ".isml", false)
                    || StringsKt.endsWith(path, ".ism/manifest", false)
                    || StringsKt.endsWith(path, ".isml/manifest", false)) {
                if (!StringsKt.contains(path, "format=mpd-time-csf", false)) {
                    pathType = StringsKt.contains(path, "", false) ? "" : "ss";
                }
                return pathType;
            }
            // Paths starting with /ace/getstream get their own type, whatever their extension.
            if (StringsKt.startsWith(path, "/ace/getstream", false)) {
                return "";
            }
        }
        String lastSegment = uri.getLastPathSegment();
        if (lastSegment != null) {
            if (lastSegment.length() != 0) {
                lastSegment = lastSegment.toLowerCase(Locale.getDefault());
            }
            // The extension is everything after the first dot, so a.b.mp4 gives b.mp4. A segment
            // without a dot is used whole.
            String ext = StringsKt.substringAfter(lastSegment, '.', lastSegment);
            if (((HashSet) MediaSources.knownExtensions.getValue()).contains(ext)) {
                return "";
            }
            if (Intrinsics.areEqual(ext, "")) {
                return "";
            }
            // A bare mpegts segment with no dot is matched by name.
            if (lastSegment.equals("mpegts")) {
                return "";
            }
        }
        String altUrl;
        if (streamSource != null) {
            // The alternate URL is consulted only when a stream source is supplied.
            altUrl = streamSource.getAltUrl(channel);
        } else {
            altUrl = null;
        }
        if (Intrinsics.areEqual(altUrl, "")) {
            return "";
        }
        if (Intrinsics.areEqual(altUrl, "")) {
            return "";
        }
        // Last resort: the StreamTech setting, normalized and wrapped in a SourceFormat.
        String preferred = SourceFormat.Normalizer.normalize(Settings2.StreamTech.getString(true));
        SourceFormat sourceFormat;
        if (preferred != null) {
            sourceFormat = new SourceFormat(preferred);
        } else {
            sourceFormat = null;
        }
        String value;
        if (sourceFormat != null) {
            value = sourceFormat.value;
        } else {
            value = null;
        }
        // A setting whose value is ? counts as unset, so it falls through to the default.
        if (value != null && value.equals("?")) {
            sourceFormat = null;
        }
        if (sourceFormat != null) {
            result = sourceFormat.value;
        }
        if (result != null) {
            return result;
        }
        return "";
    }
}
