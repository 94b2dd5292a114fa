package app.player;

import android.net.Uri;

import com.google.android.gms.internal.cast.k1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import media.analytics.AnalyticsListener;
import media.chunk.BundledExtractor;
import media.codec.CodecInfo;
import media.codec.CodecUtil;
import media.codec.ScoreProvider;
import media.core.PlayerCore;
import media.core.TrackFormat;
import media.decoder.ReuseEvaluation;
import media.extractor.Extractor;
import media.extractor.ExtractorFactory;
import media.extractor.TrackOutput;
import media.extractor.fragmented.FragmentedExtractor;
import media.extractor.matroska.MatroskaExtractor;
import media.extractor.rawcc.RawCcExtractor;
import media.extractor.stream.ReaderFactory;
import media.extractor.stream.StreamExtractor;
import media.source.SourceSet;
import media.util.Consumer;
import media.util.ListenerSet;
import media.util.MimeTypes;
import media.util.TimeAdjuster;

import org.videolan.libvlc.interfaces.IVLCVout;

import segments.ChunkSource;

import sizing.SizeRules;

/**
 * One object serves several single-method interfaces. Only invoke() depends on type; the other
 * methods ignore it.
 */
public final class SwitchDispatcher implements ExtractorFactory, ScoreProvider, CodecUtil.Selector, IVLCVout.OnNewVideoLayoutListener,
        SizeRules.Check, ChunkSource.Factory, Consumer, ListenerSet.Event {
    // selects the callback that invoke() dispatches
    private final int type;

    public SwitchDispatcher(int switchValue) {
        this.type = switchValue;
    }

    /**
     * 1, 3 and 4 are supported and 2 is not. Any other value throws a NullPointerException.
     */
    public static boolean isSupportedLevel(int value) {
        switch (value) {
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Opposite to isSupportedLevel for 1 and 2: here 2, 3 and 4 pass and 1 does not. Other values
     * throw a NullPointerException.
     */
    public static boolean isSupportedLevelStrict(int value) {
        switch (value) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Subtracts scale first, then multiplies: (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float value, float scale, float multiplier, float offset) {
        return (value - scale) * multiplier + offset;
    }

    public static int sumFlags(int a, int b, int c) {
        return k1_2.a(a) + b + c;
    }

    /**
     * An offset of 1 returns the last element. An offset of 0, or one above the size, throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, ArrayList list) {
        return list.get(list.size() - offset);
    }

    public static String concatPrefix(int number, String s) {
        return String.valueOf(number) + s;
    }

    public static String appendInt(String s, int number) {
        return new StringBuilder(s).append(number).toString();
    }

    public static String concatFour(String s1, String s2, String s3, String s4) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).toString();
    }

    /**
     * Releases the source held by the SourceSet.Entry it receives.
     */
    @Override
    public void accept(Object listener) {
        ((SourceSet.Entry) listener).source.release();
    }

    /**
     * Types 17 to 27 map to fixed callbacks. Any other type, including an eventType passed to the
     * generic constructor, calls onEventDispatched.
     */
    @Override
    public void invoke(Object listener) {
        switch (type) {
            case 17: {
                ((PlayerCore.Listener) listener).onSeekProcessed();
                break;
            }
            case 18: {
                ((AnalyticsListener) listener).onPlayerReleased();
                break;
            }
            case 19: {
                ((AnalyticsListener) listener).onPositionAdvancing();
                break;
            }
            case 20: {
                final AnalyticsListener player = (AnalyticsListener) listener;
                player.onAudioEnabled();
                player.onDecoderEnabled();
                break;
            }
            case 21: {
                final AnalyticsListener player = (AnalyticsListener) listener;
                player.onInputFormatChanged();
                player.onAudioInputFormatChanged();
                player.onDecoderInputFormatChanged();
                break;
            }
            case 22: {
                final AnalyticsListener player = (AnalyticsListener) listener;
                player.onVideoEnabled();
                player.onDecoderEnabled();
                break;
            }
            case 23: {
                final AnalyticsListener player = (AnalyticsListener) listener;
                player.onDecoderInitialized();
                player.onAudioDecoderInitialized();
                player.onCodecInitialized();
                break;
            }
            case 24: {
                final AnalyticsListener player = (AnalyticsListener) listener;
                player.onAudioDisabled();
                player.onDecoderDisabled();
                break;
            }
            case 25: {
                ((AnalyticsListener) listener).onAudioError();
                break;
            }
            case 26: {
                ((AnalyticsListener) listener).onAudioUnderrun();
                break;
            }
            case 27: {
                ((AnalyticsListener) listener).onVideoDisabled();
                break;
            }
            default: {
                ((AnalyticsListener) listener).onEventDispatched();
                break;
            }
        }
    }

    /**
     * Always false, whatever the sizes.
     */
    @Override
    public boolean check(int width, int height, int widthMeasureSpec, int heightMeasureSpec, int maxWidth) {
        return false;
    }

    @Override
    public List<CodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws CodecUtil.QueryException {
        return CodecUtil.queryDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    /**
     * Decoders whose names start with "OMX.google" score 1; all others score 0.
     */
    @Override
    public int score(Object codecInfo) {
        return ((CodecInfo) codecInfo).name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return buildExtractors();
    }

    /**
     * Returns a single stream extractor, built anew on every call.
     */
    public Extractor[] buildExtractors() {
        return (Extractor[]) new StreamExtractor[]{new StreamExtractor(1, new TimeAdjuster(0L), new ReaderFactory(0))};
    }

    /**
     * Text types other than application/x-rawcc return null. WebM and Matroska prefixes get the
     * Matroska extractor. Everything else, including a null MIME type, gets the fragmented one,
     * with flag 4 only when eventMessages is set.
     */
    public BundledExtractor createChunkExtractor(int trackType, TrackFormat format, boolean eventMessages, ArrayList captionFormats, TrackOutput output) {
        String mimeType = format.sampleMimeType;
        Extractor extractor;
        if (MimeTypes.isText(mimeType)) {
            if (!"application/x-rawcc".equals(mimeType)) {
                return null;
            }
            extractor = new RawCcExtractor(format);
        } else if (mimeType == null || !mimeType.startsWith("video/webm") && !mimeType.startsWith("audio/webm")
                && !mimeType.startsWith("application/webm") && !mimeType.startsWith("video/x-matroska")
                && !mimeType.startsWith("audio/x-matroska") && !mimeType.startsWith("application/x-matroska")) {
            extractor = new FragmentedExtractor(eventMessages ? 4 : 0, null, null, captionFormats, output);
        } else {
            extractor = new MatroskaExtractor(1);
        }
        return new BundledExtractor(extractor, trackType, format);
    }

    @Override
    public void onNewVideoLayout(IVLCVout ivlcVout, int i, int i2, int i3, int i4, int i5, int i6) {

    }

    /**
     * Each of these constructors fixes type and ignores its arguments; here it is 18,
     * onPlayerReleased.
     */
    public SwitchDispatcher(AnalyticsListener.EventTime listener) {
        this(18);
    }

    /**
     * 26, onAudioUnderrun.
     */
    public SwitchDispatcher(AnalyticsListener.EventTime eventTime, int count, long durationMs, long elapsedMs) {
        this.type = 26;
    }

    /**
     * 19, onPositionAdvancing.
     */
    public SwitchDispatcher(AnalyticsListener.EventTime eventTime, long positionMs) {
        this.type = 19;
    }

    /**
     * Only this constructor takes type from the caller.
     */
    public SwitchDispatcher(AnalyticsListener.EventTime eventTime, Object payload, int eventType) {
        this.type = eventType;
    }

    /**
     * 23, the three decoder-initialized callbacks.
     */
    public SwitchDispatcher(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        this.type = 23;
    }

    /**
     * 21, the three input-format callbacks.
     */
    public SwitchDispatcher(AnalyticsListener.EventTime eventTime, TrackFormat format, ReuseEvaluation evaluation) {
        this.type = 21;
    }
}
