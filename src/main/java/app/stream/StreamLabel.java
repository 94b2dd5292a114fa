/*
 * Turns stream statistics into a short list of labels whose content depends on the
 * ShowStreamQuality setting. The value "hd" yields a coarse resolution class plus frame rate and
 * bitrate; "num" adds exact resolutions, codec, audio layout, HDR and track counts; any other
 * value yields an empty string. Null or out-of-range fields are dropped, and the remaining strings
 * go to UiUtils.buildSpannedList with two colours resolved from the context.
 */
package app.stream;

import android.content.Context;

import app.channel.actions.UiUtils;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;


import app.menu.Settings2;

import kotlin.math.MathKt;
import kotlin.ranges.IntRange;



/*
 * Builds the stream quality label: resolution, codec, frame rate, bitrate, audio channels, HDR and track counts.
 */
public final class StreamLabel {

    /**
     * Width first, height second; either below 1 suppresses the resolution label.
     */
    public final Pair<Integer, Integer> resolution;
    /**
     * Labelled only above 1024, after dividing by 1024 twice.
     */
    public final Integer bitrate;
    public final Double frameRate;
    public final Integer audioChannels;
    public final Integer audioTracks;
    public final Integer videoTracks;
    public final Integer subtitleTracks;

    public final String codecLabel;
    public final String hdrLabel;

    /**
     * Each set bit of defaultsMask nulls one argument in order: 1 resolution, 2 bitrate, 4
     * frameRate, 8 audioChannels, 0x10 audioTracks, 0x20 videoTracks, 0x40 subtitleTracks.
     * Example: mask 0x03 drops resolution and bitrate. Codec and HDR labels are always null
     * through this constructor.
     */
    public StreamLabel(Pair<Integer, Integer> resolution, Integer bitrate, Double frameRate, Integer audioChannels, Integer audioTracks, Integer videoTracks, Integer subtitleTracks, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? null : resolution, (defaultsMask & 2) != 0 ? null : bitrate, (defaultsMask & 4) != 0 ? null : frameRate,
                (defaultsMask & 8) != 0 ? null : audioChannels, (defaultsMask & 0x10) != 0 ? null : audioTracks, (defaultsMask & 0x20) != 0 ? null : videoTracks,
                (defaultsMask & 0x40) != 0 ? null : subtitleTracks, null, null);
    }

    public StreamLabel(Pair<Integer, Integer> resolution, Integer bitrate, Double frameRate, Integer audioChannels, Integer audioTracks, Integer videoTracks, Integer subtitleTracks, String codecLabel, String hdrLabel) {
        this.resolution = resolution;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.audioChannels = audioChannels;
        this.audioTracks = audioTracks;
        this.videoTracks = videoTracks;
        this.subtitleTracks = subtitleTracks;

        this.codecLabel = codecLabel;
        this.hdrLabel = hdrLabel;
    }

    /** buildLabel under the name the VOD player's statistics line uses. */
    public CharSequence format(Context context) {
        return buildLabel(context);
    }

    public CharSequence buildLabel(Context context) {
        final String showStats = Settings2.ShowStreamQuality.getString(true);
        // Any value other than "hd" or "num", null included, disables the whole label.
        final String styleValue = (Intrinsics.areEqual(showStats, "hd") || Intrinsics.areEqual(showStats, "num")) ? showStats : null;
        if (styleValue == null) return "";

        // In "num" style only five exact width×height pairs get a "p" name; any other size, such
        // as 1920×800, prints as "1920×800".
        String resolutionLabel = null;
        if (resolution != null
                && resolution.getFirst() /* (width) */ >= 1
                && resolution.getSecond() /* (height) */ >= 1
        ) {
            // The "hd" style classifies by height alone: 1920×800 has height 800, which is at
            // least 720, so it shows "HD".
            if (styleValue.equals("hd")) resolutionLabel = (
                      ((int) resolution.getSecond() >= 4320) ? "8K"
                    : ((int) resolution.getSecond() >= 2160) ? "4K"
                    : ((int) resolution.getSecond() >= 1440) ? "2K"
                    : ((int) resolution.getSecond() >= 1080) ? "FHD"
                    : ((int) resolution.getSecond() >= 720) ? "HD" : "SD"
            );
            else if (styleValue.equals("num")) resolutionLabel = (
                    ((int) resolution.getFirst() == 1280 && (int) resolution.getSecond() == 720) ? "720p"
                            : ((int) resolution.getFirst() == 1920 && (int) resolution.getSecond() == 1080) ? "1080p"
                            : ((int) resolution.getFirst() == 2560 && (int) resolution.getSecond() == 1440) ? "1440p"
                            : ((int) resolution.getFirst() == 3840 && (int) resolution.getSecond() == 2160) ? "2160p"
                            : ((int) resolution.getFirst() == 7680 && (int) resolution.getSecond() == 4320) ? "4320p"
                            : resolution.getFirst() + "×" + resolution.getSecond()
            );
        }

        // Codec text appears only in "num" style.
        final String codecLabel = (styleValue.equals("num") ? this.codecLabel : null);
        // roundToInt rounds half up: 29.97 shows "30" and 23.976 shows "24"; rates of 1.0 or less
        // are omitted.
        final String frameRateLabel = (
                (frameRate != null && frameRate > 1.0)
                ? String.valueOf(MathKt.roundToInt(frameRate))
                : null
        );

        // Example: 2,400,000 / 1024 / 1024 ≈ 2.289, times 10 is 22.89, rint gives 23, divided by
        // 10 gives "2.3Mbps". Double concatenation keeps a trailing ".0", as in "4.0Mbps".
        final String bitrateLabel = (
                (bitrate != null && bitrate > 1024) ? (
                        Math.rint(
                                (   // MegaBitrate
                                    (  // KiloBitrate
                                            bitrate / 1024.0
                                    ) / 1024.0
                                ) * 10
                        ) / 10.0 // 1 Decimal place
                        + "Mbps"
                ) : null
        );

        String audioChannelsLabel = null;
        // One channel gives "mono", six or seven "5.1", eight "7.1"; two to five and any other
        // count give no label.
        if (styleValue.equals("num")) {
            if (audioChannels != null && (int) audioChannels == 1) audioChannelsLabel = "mono";
            else if (audioChannels != null && new IntRange(2, 5).contains(audioChannels)) audioChannelsLabel = null;
            else if (audioChannels != null && new IntRange(6, 7).contains(audioChannels)) audioChannelsLabel = "5.1";
            else if (audioChannels != null && (int) audioChannels == 8) audioChannelsLabel = "7.1";
        }

        // HDR text appears only in "num" style, like the codec.
        final String hdrLabelString = styleValue.equals("num") ? hdrLabel : null;

        // Track counts are shown only when more than one track of that kind exists, each prefixed
        // by a symbol.
        final String videoTracksLabel = (styleValue.equals("num") && (videoTracks != null) && videoTracks > 1) ? "📹" + videoTracks : null;
        final String audioTracksLabel = (styleValue.equals("num") && (audioTracks != null) && audioTracks > 1) ? "🔉" + audioTracks : null;
        final String subtitleTracksLabel = (styleValue.equals("num") && (subtitleTracks != null) && subtitleTracks > 1) ? "\ud834\udf41" + subtitleTracks : null;
        // filterNotNull removes omitted labels while keeping this order, so a missing field leaves
        // no gap between its neighbours.
        return UiUtils.buildSpannedList(ArraysKt.filterNotNull(new String[]{
                resolutionLabel,        // "1080p"
                codecLabel,
                frameRateLabel,         // "25"
                bitrateLabel,           // "2.3Mbps"
                audioChannelsLabel,     // "5.1"
                hdrLabelString,

                videoTracksLabel,
                audioTracksLabel,
                subtitleTracksLabel,
        }), null, UiUtils.resolveColor(context, 2130969187), UiUtils.resolveColor(context, 2130968716), 0.3, 0.8, null, 146);
    }

}
