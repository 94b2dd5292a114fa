/*
 * Drives video playback for a session through an ExoPlayerWrapper held in player, and answers the
 * BasePlayer commands and queries. attach builds a new wrapper, connects its error, state, size
 * and cue callbacks to the session's activity and to a subtitle layout, and registers for surface
 * events. release detaches the surface, stops and releases the wrapper, and clears both player and
 * sourceListener. open, openUri and LoadSourceTask each store a listener from MediaSourceBuilder
 * in sourceListener, then prepare and start the wrapper. attach must run before these, because
 * with no wrapper every player call is skipped and queries fall back to null fields, zero, false,
 * Idle or an empty list.
 */
package app.player2;

import app.cast.Analytics;
import app.cast.BasePlayer;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.epg.AppStartup;
import app.epg.Dispatcher;
import app.text.Concat;
import app.framerate.PlaybackSession;
import app.stream.StreamLabel;
import app.stream.TrackInfo;
import app.tasks.PlayerTask;
import app.tasks.TaskRunner;
import app.upnp.StringUtils;

import com.google.android.exoplayer.BehindLiveWindowException;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.ParserException;

import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.text.CaptionStyleCompat;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.SubtitleLayout;
import com.google.android.exoplayer.util.MimeTypes;
import com.google.android.exoplayer.util.Util;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

import com.google.android.exoplayer.upstream.HttpDataSource;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

import app.menu.Settings2;

public final class VideoPlayerView extends BasePlayer implements SurfaceHolder.Callback {
    /**
     * Null before attach and after release; every method checks for null before using it.
     */
    public ExoPlayerWrapper player;
    /**
     * Target of the forwarding listener built in attach. It is replaced by open, openUri and
     * LoadSourceTask and cleared by release.
     */
    public ExoPlayerWrapper.SourceListener sourceListener;
    /**
     * Created on the first attach and kept across release, so later attaches reuse the same
     * layout.
     */
    public SubtitleLayout subtitleView;

    /**
     * Maps BasePlayer track types to wrapper renderer indices: 1 goes to 1, 2 goes to 0, 3 goes to
     * 2. Any other type is ignored. getTracks uses the same mapping.
     */
    @Override
    public final void selectTrack(int type, int index) {
        if (type == 1) {
            ExoPlayerWrapper wrapper = this.player;
            if (wrapper != null) {
                wrapper.selectTrack(1, index);
                return;
            }
            return;
        }
        if (type == 2) {
            ExoPlayerWrapper wrapper2 = this.player;
            if (wrapper2 != null) {
                wrapper2.selectTrack(0, index);
                return;
            }
            return;
        }
        if (type == 3) {
            ExoPlayerWrapper wrapper3 = this.player;
            if (wrapper3 != null) {
                wrapper3.selectTrack(2, index);
            }
        }
    }

    /**
     * Stops only the engine; the wrapper stays in player, so open can prepare it again.
     */
    @Override
    public final void stop() {
        ExoPlayerWrapper wrapper = this.player;
        if (wrapper != null) {
            wrapper.engine.stop();
        }
    }

    /**
     * Resolution comes from videoWidth and videoHeight, which onVideoSize sets. Every other field
     * is null when there is no player or the wrapper has no video or audio format yet.
     */
    @Override
    public final StreamLabel getStreamLabel() {
        Integer bitrate;
        Double extra;
        Integer audioChannels;
        Integer audioTracks;
        Integer videoTracks;
        Integer subtitleTracks;
        Pair<Integer, Integer> resolution = new Pair<>(this.videoWidth, this.videoHeight);
        ExoPlayerWrapper wrapper = this.player;
        if (wrapper != null) {
            Format videoInfo = wrapper.videoInfo;
            bitrate = videoInfo != null ? videoInfo.bitrate : null;
        } else {
            bitrate = null;
        }
        ExoPlayerWrapper wrapper2 = this.player;
        if (wrapper2 != null) {
            Format videoInfo2 = wrapper2.videoInfo;
            extra = videoInfo2 != null ? Double.valueOf(videoInfo2.frameRate) : null;
        } else {
            extra = null;
        }
        ExoPlayerWrapper wrapper3 = this.player;
        if (wrapper3 != null) {
            Format audioInfo = wrapper3.audioInfo;
            audioChannels = audioInfo != null ? audioInfo.audioChannels : null;
        } else {
            audioChannels = null;
        }
        ExoPlayerWrapper wrapper4 = this.player;
        if (wrapper4 != null) {
            videoTracks = Integer.valueOf(wrapper4.engine.getTrackCount(0));
        } else {
            videoTracks = null;
        }
        ExoPlayerWrapper wrapper5 = this.player;
        if (wrapper5 != null) {
            audioTracks = Integer.valueOf(wrapper5.engine.getTrackCount(1));
        } else {
            audioTracks = null;
        }
        ExoPlayerWrapper wrapper6 = this.player;
        if (wrapper6 != null) {
            subtitleTracks = Integer.valueOf(wrapper6.engine.getTrackCount(2));
        } else {
            subtitleTracks = null;
        }
        return new StreamLabel(resolution, bitrate, extra, audioChannels, audioTracks, videoTracks, subtitleTracks, 384);
    }

    /**
     * Any volume at or below zero becomes 1.0, and any positive volume becomes 0. A volume of 0.6
     * therefore mutes, and unmuting goes to 1.0 rather than back to 0.6.
     */
    @Override
    public final void toggleMute() {
        float volume;
        ExoPlayerWrapper wrapper = this.player;
        if (wrapper != null) {
            if (wrapper.volume <= 0.0f) {
                volume = 1.0f;
            } else {
                volume = 0.0f;
            }
            wrapper.setVolume(volume);
        }
    }

    /**
     * Returns false for every session, so no key is consumed here.
     */
    @Override
    public final boolean dispatchKey(PlaybackSession playbackSession) {
        return false;
    }

    @Override
    public final void attach() {
        // The subtitle layout is built, added to the session container and styled only on the
        // first attach.
        if (this.subtitleView == null) {
            PlaybackSession playbackSession = this.session;
            PlayerActivity activity = playbackSession.activity;
            SubtitleLayout created = new SubtitleLayout(activity);
            ViewGroup viewGroup = ((PlaybackSession.PlayerViews) playbackSession.lazyHandler.getValue()).container;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 17;
            Unit unit = Unit.INSTANCE;
            viewGroup.addView(created, layoutParams);
            this.subtitleView = created;
            ((PlaybackSession.PlayerViews) playbackSession.lazyHandler.getValue()).subtitles = this.subtitleView;
            PlaybackSession.PlayerViews views = (PlaybackSession.PlayerViews) playbackSession.lazyHandler.getValue();
            views.secondaryView = views.auxView = views.placeholder2 = views.subtitles;
            Context context = playbackSession.activity;
            CaptioningManager captioningManager = (CaptioningManager) context.getSystemService("captioning");
            SubtitleLayout styledView = this.subtitleView;
            if (styledView != null) {
                UiUtils uiUtils = UiUtils.INSTANCE;
                long resolveColor = UiUtils.resolveColor(context, 2130969187) | 4278190080L;
                // The background depends on the TransparentWindows setting: a fixed value when it
                // is on, a theme color otherwise.
                int background = Settings2.TransparentWindows.getBoolean(true) ? 1610612736 : UiUtils.resolveColor(context, 2130968715);
                Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, 2131296256);
                styledView.setStyle(new CaptionStyleCompat((int) resolveColor, background, 1, -16777216, typeface));
            }
            SubtitleLayout sizedView = this.subtitleView;
            if (sizedView != null) {
                // Text size scales with the system captioning font scale.
                sizedView.setFractionalTextSize(captioningManager.getFontScale() * 0.0533f);
            }
        }
        SubtitleLayout cueView = this.subtitleView;
        if (cueView != null) {
            // Clears cues on every attach so that subtitles from the previous stream are not shown
            // over the new one.
            cueView.setCues(EmptyList.INSTANCE);
        }
        // Reads sourceListener at call time, so open and openUri can swap the listener without
        // building a new wrapper. When the field is null, the calls are dropped.
        ExoPlayerWrapper.SourceListener sourceListener = new ExoPlayerWrapper.SourceListener() {
            @Override
            public final void onReady(ExoPlayerWrapper exoPlayerWrapper) {
                ExoPlayerWrapper.SourceListener listener = VideoPlayerView.this.sourceListener;
                if (listener != null) {
                    listener.onReady(exoPlayerWrapper);
                }
            }

            @Override
            public final void cancel() {
                ExoPlayerWrapper.SourceListener listener = VideoPlayerView.this.sourceListener;
                if (listener != null) {
                    listener.cancel();
                }
            }
        };
        ExoPlayerWrapper exoPlayerWrapper = new ExoPlayerWrapper(sourceListener, new TaskRunner(3, this));
        // Each attach creates a new wrapper. LoadSourceTask calls release first so that the old
        // wrapper is released before this field is overwritten.
        this.player = exoPlayerWrapper;
        exoPlayerWrapper.errorListeners.add(new ExoPlayerWrapper.ErrorListener() {
            @Override
            public final void onError(Exception error) {
                Lazy log = AppGlobals.mainHandler;
                if (error instanceof BehindLiveWindowException) {
                    VideoPlayerView.this.session.activity.handleStreamError("behind live window", true);
                    return;
                }
                HttpDataSource.InvalidResponseCodeException httpException = error instanceof HttpDataSource.InvalidResponseCodeException ? (HttpDataSource.InvalidResponseCodeException) error : null;
                // responseCode is 0 when the error is not an HTTP response error, so the code
                // checks below also test the type.
                int responseCode = httpException != null ? httpException.responseCode : 0;
                Throwable cause = error.getCause();
                if (error instanceof ConnectException) {
                    PlayerActivity playerActivity = VideoPlayerView.this.session.activity;
                    Context context = BaseApplication.instance;
                    if (context == null) {
                        context = null;
                    }
                    String string = context.getString(2131951995);
                    int mode = PlayerActivity.errorMode;
                    playerActivity.handleStreamError(string, false);
                    return;
                }
                // For example, a 503 produces "503 " followed by one string resource. A 403 misses
                // this list and takes the next branch, which uses a different resource.
                if ((error instanceof HttpDataSource.InvalidResponseCodeException) && (responseCode == 404 || responseCode == 405 || responseCode == 410 || responseCode == 500 || responseCode == 502 || responseCode == 503)) {
                    PlayerActivity playerActivity = VideoPlayerView.this.session.activity;
                    StringBuilder sb = new StringBuilder();
                    sb.append(responseCode);
                    sb.append(' ');
                    Context context = BaseApplication.instance;
                    if (context == null) {
                        context = null;
                    }
                    sb.append(context.getString(2131951996));
                    String text = sb.toString();
                    int mode = PlayerActivity.errorMode;
                    playerActivity.handleStreamError(text, false);
                    return;
                }
                // Covers codes such as 401 or 403. An HTTP error below 400 reaches the generic
                // report.
                if ((error instanceof HttpDataSource.InvalidResponseCodeException) && responseCode >= 400) {
                    PlayerActivity playerActivity = VideoPlayerView.this.session.activity;
                    StringBuilder sb = new StringBuilder();
                    sb.append(responseCode);
                    sb.append(' ');
                    Context context = BaseApplication.instance;
                    if (context == null) {
                        context = null;
                    }
                    sb.append(context.getString(2131951994));
                    String text = sb.toString();
                    int mode = PlayerActivity.errorMode;
                    playerActivity.handleStreamError(text, false);
                    return;
                }
                // The matches are case-sensitive. A parser error whose message names a playlist
                // type schedules a PlayerTask on the default dispatcher, carrying "ts" or "hls". A
                // parser error without either marker falls through to the generic report.
                if ((error instanceof ParserException) && error.getMessage() != null) {
                    String message = error.getMessage();
                    if (message != null && StringsKt.contains(message, "#EXTM3U", false)) {
                        Dispatcher.scheduleDefault(new PlayerTask(VideoPlayerView.this, 6, "ts"));
                        Unit unit = Unit.INSTANCE;
                        return;
                    }
                    String message2 = error.getMessage();
                    if (message2 != null && StringsKt.contains(message2, "application/x-mpegURL", false)) {
                        Dispatcher.scheduleDefault(new PlayerTask(VideoPlayerView.this, 6, "hls"));
                        Unit unit = Unit.INSTANCE;
                        return;
                    }
                } else {
                    // A decoder name of null together with a query failure gives "no device
                    // decoders". A null name otherwise gives "no secure decoder for" or "no
                    // decoder for" plus the MIME type, for example "no decoder for video/hevc". A
                    // named decoder gives its name and diagnostic info.
                    if ((error instanceof ExoPlaybackException) && (cause instanceof MediaCodecTrackRenderer.DecoderInitializationException)) {
                        MediaCodecTrackRenderer.DecoderInitializationException initFailure = (MediaCodecTrackRenderer.DecoderInitializationException) cause;
                        String decoderName = initFailure.decoderName;
                        String text;
                        if (decoderName == null && (initFailure.getCause() instanceof MediaCodecUtil.DecoderQueryException)) {
                            text = "no device decoders";
                        } else {
                            String mimeType = initFailure.mimeType;
                            if (decoderName == null && initFailure.secureDecoderRequired) {
                                text = "no secure decoder for " + mimeType;
                            } else if (decoderName == null) {
                                text = "no decoder for " + mimeType;
                            } else {
                                StringBuilder sb = new StringBuilder("decoder failed init ");
                                sb.append(decoderName);
                                sb.append(": ");
                                sb.append(initFailure.diagnosticInfo);
                                text = sb.toString();
                            }
                        }
                        PlayerActivity playerActivity = VideoPlayerView.this.session.activity;
                        int mode = PlayerActivity.errorMode;
                        playerActivity.handleStreamError(text, false);
                        return;
                    }
                    if (error instanceof UnsupportedDrmException) {
                        PlayerActivity playerActivity = VideoPlayerView.this.session.activity;
                        int mode = PlayerActivity.errorMode;
                        playerActivity.handleStreamError("DRM error", false);
                        return;
                    }
                }
                // Only errors matched by no earlier branch are sent to Analytics. Their message,
                // which may be null, is shown as is.
                Analytics.reportError(error);
                VideoPlayerView.this.session.activity.handleStreamError(error.getMessage(), false);
            }

            @Override
            public final void onState(int state) {
                Lazy log = AppGlobals.mainHandler;
                VideoPlayerView videoPlayerView = VideoPlayerView.this;
                if (state == 4) {
                    videoPlayerView.setLoading(false);
                } else if (state == 5) {
                    videoPlayerView.session.activity.handleStreamError("ended", true);
                }
            }

            @Override
            public final void onVideoSize(float pixelWidthHeightRatio, int width, int height) {
                Lazy log = AppGlobals.mainHandler;
                // A zero or negative size is ignored, so the previous size and aspect ratio stay
                // in place.
                if (width <= 0 || height <= 0) {
                    return;
                }
                VideoPlayerView videoPlayerView = VideoPlayerView.this;
                videoPlayerView.videoWidth = width;
                videoPlayerView.videoHeight = height;
                double ratio = pixelWidthHeightRatio;
                // look for a small fraction that matches the pixel aspect ratio
                int denominator = 1;
                // Tries denominators 1 to 49 and takes the first rounded numerator within 0.01.
                // For a ratio of 1.333: d=1 gives 1 (off by 0.333), d=2 gives 3 (off by 0.167),
                // d=3 gives 4 (off by 0.0003), so the result is 4/3. If nothing matches, sarNum
                // and sarDen keep their earlier values.
                while (true) {
                    if (denominator >= 50) {
                        break;
                    }
                    int numerator = (int) ((denominator * pixelWidthHeightRatio) + 0.5d);
                    if (Math.abs(ratio - ((double) numerator / denominator)) < 0.01d) {
                        videoPlayerView.sarNum = numerator;
                        videoPlayerView.sarDen = denominator;
                        break;
                    }
                    denominator++;
                }
                // The display size takes the raw pixel size. The aspect ratio is carried only by
                // sarNum and sarDen, which refreshLayout can read.
                videoPlayerView.displayWidth = width;
                videoPlayerView.displayHeight = height;
                videoPlayerView.refreshLayout();
            }
        });
        ExoPlayerWrapper exoPlayerWrapper2 = this.player;
        if (exoPlayerWrapper2 != null) {
            // Forwards each cue list to the subtitle layout. The list is dropped if the layout is
            // null.
            exoPlayerWrapper2.cuesListener = new ExoPlayerWrapper.CuesListener() {
                @Override
                public final void onCues(List<? extends Cue> cues) {
                    SubtitleLayout view = VideoPlayerView.this.subtitleView;
                    if (view != null) {
                        view.setCues((List) cues);
                    }
                }
            };
        }
        // Registered last, so a surface created after this goes to the new wrapper. release
        // removes this callback.
        this.surfaceHolder.addCallback(this);
    }

    /**
     * The surface is detached before stop and release. Calling release again with no player only
     * removes the callback and clears both fields. subtitleView is not cleared.
     */
    @Override
    public final void release() {
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.surface = null;
            exoPlayerWrapper.updateSurface(true);
        }
        this.surfaceHolder.removeCallback(this);
        ExoPlayerWrapper exoPlayerWrapper2 = this.player;
        if (exoPlayerWrapper2 != null) {
            exoPlayerWrapper2.engine.stop();
        }
        ExoPlayerWrapper exoPlayerWrapper3 = this.player;
        if (exoPlayerWrapper3 != null) {
            exoPlayerWrapper3.release();
        }
        this.player = null;
        this.sourceListener = null;
    }

    @Override
    public final int getBufferPercent() {
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            return exoPlayerWrapper.engine.getBufferedPercentage();
        }
        return 0;
    }

    @Override
    public final long getPosition() {
        // Returns 0 when there is no player.
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        long position;
        if (exoPlayerWrapper != null) {
            // while a seek is pending, report the requested position
            position = exoPlayerWrapper.engine.getCurrentPosition();
        } else {
            position = 0L;
        }
        return position;
    }

    /**
     * Returns 0.0 when there is no player or no video format is known yet.
     */
    @Override
    public final double getFrameRate() {
        Format playbackState;
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null && (playbackState = exoPlayerWrapper.videoInfo) != null) {
            return playbackState.frameRate;
        }
        return 0.0d;
    }

    /**
     * Type 1 reads renderer 1, type 2 reads renderer 0, and type 3 reads renderer 2. Type 0 and
     * any other type return an empty list.
     */
    @Override
    public final List<TrackInfo> getTracks(int type) {
        List list;
        if (type != 0) {
            if (type == 1) {
                ExoPlayerWrapper exoPlayerWrapper = this.player;
                if (exoPlayerWrapper != null) {
                    list = exoPlayerWrapper.tracksFor(1);
                } else {
                    list = null;
                }
            } else if (type != 2) {
                if (type == 3) {
                    ExoPlayerWrapper exoPlayerWrapper2 = this.player;
                    if (exoPlayerWrapper2 != null) {
                        list = exoPlayerWrapper2.tracksFor(2);
                    } else {
                        list = null;
                    }
                } else {
                    list = null;
                }
            } else {
                ExoPlayerWrapper exoPlayerWrapper3 = this.player;
                if (exoPlayerWrapper3 != null) {
                    list = exoPlayerWrapper3.tracksFor(0);
                } else {
                    list = null;
                }
            }
        } else {
            list = null;
        }
        // An empty track list is treated like a missing one. That case returns EmptyList, and type
        // 3 gets no extra leading entry.
        if (list != null && !(!list.isEmpty())) {
            list = null;
        }
        if (list != null) {
            ArrayList tracks = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            int index = 0;
            for (Object item : list) {
                int next = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                MediaFormat format = (MediaFormat) item;
                boolean flag = format.adaptive;
                int sampleRate = format.sampleRate;
                int channels = format.channelCount;
                int height = format.height;
                int width = format.width;
                String label;
                // Every adaptive format gets the same fixed label from a string resource.
                if (flag) {
                    Context context = BaseApplication.instance;
                    if (context == null) {
                        context = null;
                    }
                    label = context.getString(2131951677);
                } else {
                    String mimeType = format.mimeType;
                    // Null parts are dropped and the rest are joined with ", ". For video, the
                    // first part is "WxH", for example "1920x1080", left out if either side is -1.
                    // For audio, a channel and rate part follows the codec name, for example
                    // "stereo, 44.1KHz" for 2 channels at 44100. 6 or 7 channels give "5.1", 8
                    // give "7.1", and -1 leaves a value out. If both are -1, trimToNull drops that
                    // part.
                    label = MimeTypes.getTopLevelType(mimeType).equals("video")
                            ? CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{width != -1 && height != -1 ? width + "x" + height : null,
                                    MediaSourceBuilder.formatLabel(format), MediaSourceBuilder.formatDetails(format)}), ", ", "", "", -1, "...", null)
                            : MimeTypes.getTopLevelType(mimeType).equals("audio")
                            ? CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{MediaSourceBuilder.codecName(format),
                                    StringUtils.trimToNull(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{
                                            channels == -1 ? null
                                                    : channels == 1 ? "mono"
                                                    : channels == 2 ? "stereo"
                                                    : 6 <= channels && channels < 8 ? "5.1"
                                                    : channels == 8 ? "7.1"
                                                    : Concat.join(channels, "ch"),
                                            sampleRate == -1 ? null
                                                    : String.format(Locale.US, "%.1fKHz",
                                                    Arrays.copyOf(new Object[]{Float.valueOf(sampleRate / 1000.0f)}, 1))}), ", ", "", "", -1, "...", null)),
                                    MediaSourceBuilder.formatLabel(format), MediaSourceBuilder.formatDetails(format)}), ", ", "", "", -1, "...", null)
                            : CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{MediaSourceBuilder.codecName(format),
                                    MediaSourceBuilder.formatLabel(format), MediaSourceBuilder.formatDetails(format)}), ", ", "", "", -1, "...", null);
                }
                // A label that is blank after trimming becomes "unknown".
                String name = StringUtils.trimToNull(label);
                if (name == null) {
                    name = "unknown";
                }
                // index is the track's position in the wrapper's list, counted before any entry is
                // added in front.
                TrackInfo trackInfo = new TrackInfo(name, index, 8, MediaSourceBuilder.codecName(format));
                // Audio tracks store (channels, sampleRate) in resolution, and video tracks store
                // width, height and 0.0 in extras. Other types get neither.
                if (type == 1) {
                    trackInfo.resolution = new Pair<>(channels, sampleRate);
                } else if (type == 2) {
                    trackInfo.extras = new Triple<>(width, height, 0.0f);
                }
                tracks.add(trackInfo);
                index = next;
            }
            List result = CollectionsKt.toList(tracks);
            // Type 3 puts a resource-labelled entry with index -1 in front. The real tracks move
            // down one place in the list but keep their own index values.
            if (type == 3) {
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                return CollectionsKt.plus(Collections.singletonList(new TrackInfo(context.getString(2131951702), -1, 12, null)), result);
            }
            return result;
        }
        return EmptyList.INSTANCE;
    }

    /**
     * If the wrapper's own state is 2, it wins over the engine's state. Wrapper state 3 with
     * engine state 1 is reported as 2. The result maps 4 to Ready, 3 to Buffering and 5 to Ended.
     * State 2, any other value, or no player gives Idle.
     */
    @Override
    public final BasePlayer.PlayerState getState() {
        Integer valueOf;
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            int state = exoPlayerWrapper.playbackState;
            valueOf = Integer.valueOf(state != 2 ? exoPlayerWrapper.engine.getPlaybackState() : 2);
            if (state == 3 && valueOf.intValue() == 1) {
                valueOf = 2;
            }
        } else {
            valueOf = null;
        }
        BasePlayer.PlayerState playerState = BasePlayer.PlayerState.Idle;
        if (valueOf != null && valueOf.intValue() == 4) {
            playerState = BasePlayer.PlayerState.Ready;
        } else if (valueOf == null || valueOf.intValue() != 2) {
            if (valueOf != null && valueOf.intValue() == 3) {
                playerState = BasePlayer.PlayerState.Buffering;
            } else if (valueOf != null && valueOf.intValue() == 5) {
                return BasePlayer.PlayerState.Ended;
            }
        }
        return playerState;
    }

    @Override
    public final boolean isPaused() {
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        return (exoPlayerWrapper == null || exoPlayerWrapper.engine.getPlayWhenReady()) ? false : true;
    }

    @Override
    public final boolean hasPlayer() {
        return this.player != null;
    }

    /**
     * The cached limit is read as a percentage, so a limit of 75 sets a volume of 0.75.
     */
    @Override
    public final void restoreVolume() {
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            Dispatcher.initTask.getClass();
            exoPlayerWrapper.setVolume(AppStartup.getCachedLimit() / 100.0f);
        }
    }

    @Override
    public final void onPause() {
    }

    /**
     * Runs the base resume, then starts the wrapper.
     */
    @Override
    public final void resume(boolean userAction) {
        super.resume(userAction);
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.setPlayWhenReady(true);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.surface = holder.getSurface();
            exoPlayerWrapper.updateSurface(false);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder holder) {
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.surface = null;
            exoPlayerWrapper.updateSurface(true);
        }
    }

    @Override
    public final boolean open(String url) throws IOException {
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.engine.stop();
        }
        PlaybackSession playbackSession = this.session;
        this.sourceListener = MediaSourceBuilder.build(playbackSession.activity, url, null, playbackSession.channel, this, 116);
        ExoPlayerWrapper exoPlayerWrapper2 = this.player;
        if (exoPlayerWrapper2 != null) {
            exoPlayerWrapper2.prepare();
        }
        // ManualVolume defaults to on, which applies the same cached limit as restoreVolume.
        if (Settings2.ManualVolume.getBoolean(true)) {
            ExoPlayerWrapper exoPlayerWrapper3 = this.player;
            if (exoPlayerWrapper3 != null) {
                Dispatcher.initTask.getClass();
                exoPlayerWrapper3.setVolume(AppStartup.getCachedLimit() / 100.0f);
            }
        }
        ExoPlayerWrapper exoPlayerWrapper5 = this.player;
        if (exoPlayerWrapper5 != null) {
            // Set explicitly because the surface may already exist, and in that case
            // surfaceCreated is not called again for this wrapper.
            exoPlayerWrapper5.surface = this.surfaceHolder.getSurface();
            exoPlayerWrapper5.updateSurface(false);
        }
        ExoPlayerWrapper exoPlayerWrapper6 = this.player;
        if (exoPlayerWrapper6 != null) {
            exoPlayerWrapper6.setPlayWhenReady(true);
        }
        return true;
    }

    @Override
    public final void setPaused(boolean paused) {
        super.setPaused(paused);
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.setPlayWhenReady(!paused);
        }
    }

    @Override
    public final void seekTo(long position) {
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            int level = Util.SDK_INT;
            exoPlayerWrapper.engine.seekTo(position);
        }
    }

    @Override
    public final void openUri(String url) throws IOException {
        PlaybackSession playbackSession = this.session;
        this.sourceListener = MediaSourceBuilder.build(playbackSession.activity, url, null, playbackSession.channel, this, 116);
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.prepare();
        }
        ExoPlayerWrapper exoPlayerWrapper2 = this.player;
        if (exoPlayerWrapper2 != null) {
            exoPlayerWrapper2.setPlayWhenReady(true);
        }
    }

    /**
     * No wrapper exists until attach is called.
     */
    public VideoPlayerView(PlaybackSession playbackSession, FrameLayout frameLayout, SurfaceView surfaceView) {
        super(playbackSession, frameLayout, surfaceView);
    }
}
