package app.player2;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.util.MimeTypes;

import java.io.IOException;
import java.util.Collections;

import app.epg.model.Channel;

/**
 * Builds the source of the legacy ExoPlayer engine for a stream url, and names track formats for
 * the track lists. The listener it returns checks the url when the wrapper asks for the source and
 * hands the url (with the referrer, if any) to the wrapper, or an error for a url it can't play.
 */
public final class MediaSourceBuilder {

    private MediaSourceBuilder() {
    }

    /** mask is the defaults mask of the callers; the arguments it marks are ignored. */
    public static ExoPlayerWrapper.SourceListener build(Context context, String url, String referrer, Channel channel, VideoPlayerView view, int mask) {
        return buildSource(context, url, referrer, channel, view, mask);
    }

    public static ExoPlayerWrapper.SourceListener buildSource(final Context context, final String url, final String referrer, Channel channel, VideoPlayerView view, int mask) {
        return new ExoPlayerWrapper.SourceListener() {
            private boolean cancelled;

            @Override
            public void onReady(ExoPlayerWrapper wrapper) {
                if (cancelled) {
                    return;
                }
                Uri uri = url == null ? null : Uri.parse(url);
                if (uri == null || uri.getScheme() == null) {
                    wrapper.onSourceError(new IOException("unsupported url: " + url));
                    return;
                }
                wrapper.onSourceReady(context, url, referrer != null ? Collections.singletonMap("Referer", referrer) : Collections.<String, String>emptyMap());
            }

            @Override
            public void cancel() {
                cancelled = true;
            }
        };
    }

    /** Short codec name of a format's mime type, null when the type is not a known codec. */
    public static String codecName(MediaFormat format) {
        String mimeType = format.mimeType;
        if (mimeType == null) {
            return null;
        }
        switch (mimeType) {
            case "video/avc":
                return "H.264";
            case "video/hevc":
                return "H.265";
            case "video/mpeg2":
                return "MPEG-2";
            case "video/x-vnd.on2.vp9":
                return "VP9";
            case "audio/mp4a-latm":
                return "AAC";
            case "audio/ac3":
                return "AC3";
            case "audio/eac3":
                return "E-AC3";
            case "audio/mpeg":
                return "MP3";
            case "audio/opus":
                return "Opus";
            case "text/vtt":
                return "WebVTT";
            case "application/x-subrip":
                return "SubRip";
            case "application/eia-608":
                return "CEA-608";
            default:
                return null;
        }
    }

    /** The codec of a video format (video labels name no codec otherwise); null for others. */
    public static String formatLabel(MediaFormat format) {
        return format.mimeType != null && MimeTypes.getTopLevelType(format.mimeType).equals("video") ? codecName(format) : null;
    }

    /** The raw mime type of a format whose codec has no short name. */
    public static String formatDetails(MediaFormat format) {
        return codecName(format) == null ? format.mimeType : null;
    }
}
