/*
 * Drives one ExoPlayer instance for a PlaybackSession and implements the BasePlayer contract for
 * position, tracks, speed, state and stream details. prepare must run first: it builds the player
 * and track selector, attaches listeners for errors, track changes, cues, video size and first
 * frame, and can also set up a media session with a notification. open and setUrl then load a URL
 * and record in containerState which container kind the media source got. On a load failure, the
 * error listener either maps the exception to a user message or calls retryWithFallback, which
 * stops the player and schedules a reload with another container type; containerState keeps an
 * hls/ts swap from repeating. release tears all of this down and nulls the player.
 */
package app.player;

import app.cast.Analytics;
import app.cast.BasePlayer;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.channel.actions.UiUtils;
import app.epg.AppStartup;
import app.epg.ChannelInfo;
import app.epg.Dispatcher;
import app.framerate.PlaybackSession;
import app.menu.Settings2;
import app.playlist2.XtreamVodProvider;
import app.stream.SourceFormat;
import app.stream.StreamLabel;
import app.stream.TrackInfo;
import app.tasks.ActionTask2;
import app.tasks.PlayerTask;




import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.exoplayer2.text.Cue;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;


import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.security.cert.CertPathValidatorException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;


import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import com.google.android.exoplayer2.util.Util;


import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;

import app.core.AppGlobals;

import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;

public final class ExoPlayerEngine extends BasePlayer {

    // Remembers the container type in use and the types already tried as a fallback.
    public static final class ContainerState {
        /**
         * Container kind of the current source: hls, ts or mpd from updateContainerType, or a
         * fallback name that OpenSourceTask stores. It is null when the source is none of these or
         * before any source is opened.
         */
        public String containerType;
        /**
         * Container kinds already given up on. Before retrying, the hls/ts fallbacks in the error
         * listener add the current type here, and they skip a swap whose target is already listed.
         * Each new ContainerState starts with an empty set.
         */
        public final Set<SourceFormat> rejectedTypes;

        public ContainerState(String containerType, int i) {
            LinkedHashSet<SourceFormat> linkedHashSet = new LinkedHashSet<>();
            // Bit 1 of the flags argument discards the given type. The constructor call with 3
            // leaves containerType null, while updateContainerType passes 2, so its detected type
            // is kept.
            containerType = (i & 1) != 0 ? null : containerType;
            this.containerType = containerType;
            this.rejectedTypes = linkedHashSet;
        }
    }
    /**
     * Null until prepare builds it and null again after release. Methods check it before use, so
     * calls outside that span do nothing or return defaults.
     */
    public SimpleExoPlayer player;
    /**
     * Comes from the same PlayerBuilder holder as player. release nulls it, and after that
     * disableSubtitles and selectTrack do nothing.
     */
    public DefaultTrackSelector trackSelector;
    /**
     * Last track group array handled by onTracksChanged. The same instance arriving again is
     * ignored, so the unsupported-track warning is shown once per change.
     */
    public TrackGroupArray lastTrackGroup;
    /**
     * Created by prepare only when the MediaSession setting is on; otherwise it stays null and
     * resume and release skip it.
     */
    public MediaSessionCompat mediaSession;
    /**
     * Connector linking mediaSession to the player. resume attaches the player to it and release
     * detaches it.
     */
    public MediaSessionConnector playbackState;
    /**
     * Set only when the media session notification setting is also on. release detaches its player
     * first.
     */
    public PlayerNotificationManager notificationManager;
    /**
     * Snapshot taken by prepare from the channel's tuner index: true for 1, false for any other
     * non-zero value, null for 0. dispatchKey compares the next session's channel against it.
     */
    public Boolean expectedFlagValue;
    /**
     * Whether the channel's soundSoft was TRUE when prepare ran; dispatchKey compares it as well.
     */
    public boolean expectsFlag;
    /**
     * Player position captured by the first getPosition call made while time shift is enabled;
     * getPosition reports times relative to it. dispatchKey clears it so the next capture starts
     * over.
     */
    public Long savedPosition;
    /**
     * The same subtitle view the constructor emptied; onCues feeds it.
     */
    public final SubtitleView subtitleView;
    /** The player's surface (BasePlayer.videoView), under the name the ExoPlayer is given it by. */
    public final SurfaceView renderer;
    /**
     * updateContainerType replaces this with a fresh instance on each open or setUrl.
     */
    public ContainerState containerState;

    public ExoPlayerEngine(PlaybackSession session) {
        // The base class receives the container and the surface view from the session's lazily
        // built PlayerViews.
        super(session, ((PlaybackSession.PlayerViews) session.lazyHandler.getValue()).container, ((PlaybackSession.PlayerViews) session.lazyHandler.getValue()).getSurfaceView());
        this.renderer = this.videoView;
        PlaybackSession.PlayerViews views = (PlaybackSession.PlayerViews) session.lazyHandler.getValue();
        // Clears the surfaces and hides the placeholder, overlay and auxiliary views (8 is
        // View.GONE). The subtitle view is emptied and made visible (0 is View.VISIBLE).
        views.clearSurfaces();
        View view = views.placeholderView;
        if (view != null) {
            view.setVisibility(8);
        }
        SubtitleView subtitles = views.subtitleView;
        subtitles.setCues(null);
        subtitles.setVisibility(0);
        views.overlayView.setVisibility(8);
        View auxView = views.auxView;
        if (auxView != null) {
            auxView.setVisibility(8);
        }
        this.subtitleView = ((PlaybackSession.PlayerViews) session.lazyHandler.getValue()).subtitleView;
        // Flags 3 force a null container type until the first source is opened.
        this.containerState = new ContainerState(null, 3);
    }

    /** Shows or clears the session's loading (buffering) state; READY clears it. */
    public final void setBuffering(boolean buffering) {
        // Only writes the session's loading flag. Within this class the READY branch of
        // onPlayerStateChanged is the only caller, and it passes false.
        this.session.loading = buffering;
    }

    @Override
    public int getBufferedPercentage() {
        int duration;
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            long bufferedPos = exoPlayer.getBufferedPosition();
            long duration2 = exoPlayer.getDuration();
            if (bufferedPos != -9223372036854775807L && duration2 != -9223372036854775807L) {
                if (duration2 == 0) {
                    duration = 100;
                } else {
                    duration = (int) ((bufferedPos * 100) / duration2);
                }
                return Util.constrainValue(duration, 0, 100);
            }
        }
        return 0;
    }

    @Override
    public long getPosition() {
        long currentPosition;
        long absolutes;
        Integer currentPeriodIndex = null;
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            currentPosition = exoPlayer.getCurrentPosition();
        } else {
            currentPosition = 0;
        }
        if (this.savedPosition == null && isTimeShiftEnabled()) {
            this.savedPosition = Long.valueOf(currentPosition);
        }
        Long l = this.savedPosition;
        long longValue = l != null ? l.longValue() : 0L;
        Timeline.Period period = new Timeline.Period();
        Timeline currentTimeline = exoPlayer != null ? exoPlayer.getCurrentTimeline() : null;
        if (exoPlayer != null) {
            currentPeriodIndex = exoPlayer.getCurrentPeriodIndex();
        }
        if (currentTimeline != null && !currentTimeline.isEmpty() && currentPeriodIndex != null) {
            long j = C.usToMs(currentTimeline.getPeriod(currentPeriodIndex.intValue(), period, false).positionInWindowUs);
            // True only when the period offset is non-zero. A zero offset falls through to the
            // same subtraction without it.
            if (currentPosition - j != currentPosition) {
                Lazy lazy = AppGlobals.mainHandler;
                absolutes = (currentPosition - j) - longValue;
                return absolutes;
            }
        }
        absolutes = currentPosition - longValue;
        return absolutes;
    }

    @Override
    public double getFrameRate() {
        Format videoFormat;
        Number fps;
        SimpleExoPlayer exoPlayer = this.player;
        return (exoPlayer == null || (videoFormat = exoPlayer.getVideoFormat()) == null || (fps = videoFormat.frameRate) == null || !(fps.floatValue() > 1.0f)) ? MediaSources.ratio : fps.floatValue();
    }

    @Override
    public double getSpeed() {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            return 1.0d;
        }
        PlaybackParameters parameters = exoPlayer.getPlaybackParameters();
        return parameters != null ? parameters.speed : 1.0d;
    }

    @Override
    public List<TrackInfo> getTracks(int trackType) {
        return PlayerBuilder.buildTrackList(this.player, this.trackSelector, trackType);
    }

    @Override
    public PlayerState getState() {
        SimpleExoPlayer exoPlayer = this.player;
        Integer playbackState2 = exoPlayer != null ? exoPlayer.getPlaybackState() : null;
        if (playbackState2 == null || playbackState2.intValue() != 3) {
            if (playbackState2 == null || playbackState2.intValue() != 2) {
                if (playbackState2 == null || playbackState2.intValue() != 4) {
                    PlayerState playerState = PlayerState.Idle;
                    if (playbackState2 != null) {
                        playbackState2.intValue();
                        return playerState;
                    }
                    return playerState;
                }
                return PlayerState.Ended;
            }
            return PlayerState.Buffering;
        }
        return PlayerState.Ready;
    }

    @Override
    public boolean isPaused() {
        SimpleExoPlayer exoPlayer = this.player;
        return (exoPlayer == null || exoPlayer.getPlayWhenReady()) ? false : true;
    }

    @Override
    public boolean hasPlayer() {
        return this.player != null;
    }

    @Override
    public void clearSurface() {
    }

    @Override
    public void disableSubtitles() {
        DefaultTrackSelector defaultTrackSelector = this.trackSelector;
        if (defaultTrackSelector != null) {
            DefaultTrackSelector.Parameters parameters = defaultTrackSelector.getParameters();
            if (parameters == null) {
                return;
            }
            DefaultTrackSelector.ParametersBuilder builder = parameters.buildUpon();
            builder.setRendererDisabled(3, true);
            DefaultTrackSelector.Parameters newParameters = builder.build();
            DefaultTrackSelector defaultTrackSelector2 = this.trackSelector;
            if (defaultTrackSelector2 != null) {
                defaultTrackSelector2.setParameters(newParameters);
            }
        }
    }

    @Override
    public void resume(boolean z) {
        if (!z) {
            com.google.android.exoplayer2.BasePlayer exoPlayer = this.player;
            if (exoPlayer != null && exoPlayer.isPlaying()) {
                return;
            }
        }
        super.resume(z);
        SimpleExoPlayer exoPlayer2 = this.player;
        if (exoPlayer2 != null) {
            exoPlayer2.setPlayWhenReady(true);
        }
        MediaSessionConnector mediaSessionConnector = this.playbackState;
        if (mediaSessionConnector != null) {
            mediaSessionConnector.setPlayer(this.player);
        }
        MediaSessionCompat mediaSessionCompat = this.mediaSession;
        if (mediaSessionCompat != null) {
            mediaSessionCompat.setActive(true);
        }
    }

    @Override
    public void prepare() {
        if (this.player != null) {
            return;
        }
        PlaybackSession playbackSession = this.session;
        ChannelInfo channelEntry = playbackSession.channel.getChannelEntry();
        this.expectsFlag = Intrinsics.areEqual(channelEntry.soundSoft, Boolean.TRUE);
        Number tunerIndex = channelEntry.getTunerIndex();
        // A tuner index of 0 counts as no value, which makes expectedFlagValue null.
        if (tunerIndex.intValue() == 0) {
            tunerIndex = null;
        }
        this.expectedFlagValue = tunerIndex != null ? Boolean.valueOf(tunerIndex.intValue() == 1) : null;
        MediaSources.ratio = 0.0;
        PlayerActivity playerActivity = playbackSession.activity;
        PlayerBuilder.PlayerHolder holder = PlayerBuilder.create(playerActivity, playbackSession.channel, false, false);
        final SimpleExoPlayer created = holder.player;
        this.player = created;
        this.trackSelector = holder.trackSelector;

        PlayerBuilder.PlayerEventListener listener = new PlayerBuilder.PlayerEventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray group, TrackSelectionArray trackSelections) {
                ExoPlayerEngine exoPlayer = ExoPlayerEngine.this;
                MappingTrackSelector selector = exoPlayer.trackSelector;
                if (selector == null) {
                    return;
                }
                if (group == exoPlayer.lastTrackGroup) {
                    return;
                }
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    // 1 means the renderer for this track type cannot play the tracks
                    boolean z = mappedTrackInfo.getTypeSupport(2) == 1;
                    boolean z2 = mappedTrackInfo.getTypeSupport(1) == 1;
                    if (z || z2) {
                        PlayerActivity playerActivity2 = exoPlayer.session.activity;
                        String string = !z ? null : BaseApplication.instance.getString(R.string.video);
                        String audio = !z2 ? null : BaseApplication.instance.getString(R.string.audio);
                        String sub = mappedTrackInfo.getTypeSupport(3) != 1 ? null : BaseApplication.instance.getString(R.string.subtitles);
                        UiUtils.showMessageSafely(playerActivity2,
                                CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{string, audio, sub}), "; ", "", "", -1, "...", null), null);
                    }
                }

                // Recorded even when no warning was shown, so the same group is not checked twice.
                exoPlayer.lastTrackGroup = group;
            }

            @Override
            public void handleError(Exception exc, Throwable th) {
                // Evaluated only if the TLS branch reads its message.
                Lazy lazy = LazyKt.lazy(new PlayerTask(th, 5, exc));
                BasePlayer playerView = ExoPlayerEngine.this.session.activity.player;
                Throwable cause = exc;
                while (cause != null) {
                    // Live sessions restart at the default position through RestartTask on the
                    // main handler; other sessions report the condition as a stream error.
                    if (cause instanceof BehindLiveWindowException) {
                        if (ExoPlayerEngine.this.session.isLive()) {
                            // The delay is -1, so the task is posted at once and never delayed.
                            long longValue = Integer.valueOf(-1).longValue();
                            RestartTask runnable = new RestartTask(created);
                            if (longValue <= 0) {
                                Handler handler3 = (Handler) AppGlobals.mainHandler.getValue();
                                handler3.post(runnable);
                            } else {
                                Handler handler4 = (Handler) AppGlobals.mainHandler.getValue();
                                handler4.postDelayed(runnable, longValue);
                            }
                        } else {
                            ExoPlayerEngine.this.session.activity.handleStreamError("behind live window", true);
                        }
                        return;
                    }
                    cause = cause.getCause();
                }
                // An end-of-file IOException on an archive session whose source is an
                // XtreamVodProvider gets one retry as ts. The provider's fresh flag is set before
                // retrying, so a second EOF falls through to the normal handling.
                if ((th instanceof IOException) && (((IOException) th).getCause() instanceof EOFException) && ExoPlayerEngine.this.session.isArchive()) {
                    PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                    StreamSource source = PlaylistStore.findEntryForItem(ExoPlayerEngine.this.session.channel);
                    if (source instanceof XtreamVodProvider) {
                        XtreamVodProvider xtreamProvider = (XtreamVodProvider) source;
                        if (!xtreamProvider.fresh) {
                            xtreamProvider.fresh = true;
                            ExoPlayerEngine.this.retryWithFallback("ts", "EOF, trying fallback of Xtream UI");
                            return;
                        }
                    }
                }
                boolean isHttpError = exc instanceof HttpDataSource.InvalidResponseCodeException;
                HttpDataSource.InvalidResponseCodeException httpResponseException = isHttpError ? (HttpDataSource.InvalidResponseCodeException) exc : null;
                int responseCode = httpResponseException != null ? httpResponseException.responseCode : 0;
                if (th instanceof ConnectException) {
                    PlayerActivity playerActivity = ExoPlayerEngine.this.session.activity;
                    playerActivity.handleStreamError(BaseApplication.instance.getString(R.string.connectionError), false);
                    return;
                }
                // Not found, method not allowed, gone and the listed server failures show the code
                // followed by the service unavailable string, e.g. 503 and that text. Any other
                // code of 400 or above gets the client/server error string.
                if (isHttpError && (responseCode == 404 || responseCode == 405 || responseCode == 410 || responseCode == 500 || responseCode == 502 || responseCode == 503)) {
                    PlayerActivity playerActivity2 = ExoPlayerEngine.this.session.activity;
                    playerActivity2.handleStreamError(responseCode + " " + BaseApplication.instance.getString(R.string.serviceUnavailable), false);
                    return;
                }
                if (isHttpError && responseCode >= 400) {
                    PlayerActivity playerActivity3 = ExoPlayerEngine.this.session.activity;
                    playerActivity3.handleStreamError(responseCode + " " + BaseApplication.instance.getString(R.string.clientServerError), false);
                    return;
                }
                // A parser message containing one of the checked MIME types means the stream is in
                // that format. The first match in order picks ss, rtsp, hls or mpd, shows the
                // usage message and retries with that type.
                if (exc instanceof ParserException && exc.getMessage() != null) {
                    String error = exc.getMessage();
                    String format;
                    if (error != null && StringsKt.contains(error, "application/vnd.ms-sstr+xml", false)) {
                        format = "ss";
                    } else {
                        String error2 = exc.getMessage();
                        if (error2 != null && StringsKt.contains(error2, "application/x-rtsp", false)) {
                            format = "rtsp";
                        } else {
                            String error3 = exc.getMessage();
                            if (error3 != null && StringsKt.contains(error3, "application/x-mpegURL", false)) {
                                format = "hls";
                            } else {
                                String error4 = exc.getMessage();
                                format = (error4 == null || !StringsKt.contains(error4, "application/dash+xml", false)) ? null : "mpd";
                            }
                        }
                    }
                    if (format != null) {
                        ExoPlayerEngine this42 = ExoPlayerEngine.this;
                        Context context = BaseApplication.instance;
                        this42.retryWithFallback(format, context.getString(R.string.usingFormatFallback) + ": " + exc.getMessage());
                        return;
                    }
                    // Try the other of hls/ts once if the content does not match the detected container
                    String hlsType = ExoPlayerEngine.this.streamKind;
                    if (hlsType == null ? false : hlsType.equals("hls")) {
                        String error3 = exc.getMessage();
                        boolean z3 = false;
                        if (error3 != null && StringsKt.contains(error3, "#EXTM3U", false)) {
                            z3 = true;
                        }
                        if (z3) {
                            // Before the swap to ts, the current container type is marked
                            // rejected, and the swap is skipped if ts is already listed. The check
                            // uses a new SourceFormat, so it matches only when SourceFormat
                            // instances with the same string compare equal.
                            ContainerState containerState = ExoPlayerEngine.this.containerState;
                            if (!containerState.rejectedTypes.contains(new SourceFormat("ts"))) {
                                ContainerState state2 = ExoPlayerEngine.this.containerState;
                                String str = state2.containerType;
                                if (str != null) {
                                    state2.rejectedTypes.add(new SourceFormat(str));
                                }
                                ExoPlayerEngine.this.retryWithFallback("ts", null);
                                return;
                            }
                        }
                    }
                    String tsType = ExoPlayerEngine.this.streamKind;
                    boolean z4 = tsType == null ? false : tsType.equals("ts");
                    // The reverse swap: a ts source that no extractor recognises is retried as hls
                    // unless hls is already rejected.
                    if (z4) {
                        String error4 = exc.getMessage();
                        boolean z5 = false;
                        if (error4 != null && StringsKt.contains(error4, "None of the available extractors", false)) {
                            z5 = true;
                        }
                        if (z5) {
                            ContainerState containerState = ExoPlayerEngine.this.containerState;
                            if (!containerState.rejectedTypes.contains(new SourceFormat("hls"))) {
                                ContainerState state3 = ExoPlayerEngine.this.containerState;
                                String str = state3.containerType;
                                if (str != null) {
                                    state3.rejectedTypes.add(new SourceFormat(str));
                                }
                                ExoPlayerEngine.this.retryWithFallback("hls", null);
                                return;
                            }
                        }
                    }
                } else if (th instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Builds a short message for decoder failures. Missing codec info with a
                    // DecoderQueryException cause gives one message. Otherwise it reports a
                    // missing secure or plain decoder for the MIME type, or the named decoder
                    // failing to initialise.
                    MediaCodecRenderer.DecoderInitializationException decoderInitialisationException = (MediaCodecRenderer.DecoderInitializationException) th;
                    String message;
                    if (decoderInitialisationException.codecInfo == null && decoderInitialisationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        message = "no device decoders";
                    } else {
                        MediaCodecInfo decoderInfo = decoderInitialisationException.codecInfo;
                        if (decoderInfo == null && decoderInitialisationException.secureDecoderRequired) {
                            message = "no secure decoder for " + decoderInitialisationException.mimeType;
                        } else if (decoderInfo == null) {
                            message = "no decoder for " + decoderInitialisationException.mimeType;
                        } else {
                            message = "decoder failed init " + decoderInfo.name;
                        }
                    }
                    ExoPlayerEngine.this.session.activity.handleStreamError(message, false);
                    return;
                } else if ((th instanceof SSLHandshakeException) || (th instanceof CertPathValidatorException)) {
                    PlayerActivity playerActivity5 = ExoPlayerEngine.this.session.activity;
                    String ssl1 = BaseApplication.instance.getString(R.string.sslHandshakeError);
                    String ssl2 = BaseApplication.instance.getString(R.string.sslHandshakeErrorFix);
                    String error = ((Throwable) lazy.getValue()).getMessage();
                    String separator = ". ";
                    String join = "" + ssl1 + separator + ssl2 + separator + error;
                    playerActivity5.handleStreamError(join, false);
                    return;
                }
                // Unrecognized input formats are still shown, but they are not sent to Analytics.
                if (!(exc instanceof UnrecognizedInputFormatException)) {
                    Analytics.reportError(exc);
                }
                PlayerActivity playerActivity6 = ExoPlayerEngine.this.session.activity;
                playerActivity6.handleStreamError(th == null ? exc.getMessage() : th.getMessage(), false);
            }

            @Override
            public void onPlayerStateChanged(boolean z, int i) {
                if (i != Player.STATE_READY) {
                    if (i == Player.STATE_ENDED) {
                        ExoPlayerEngine.this.session.activity.handleStreamError("ended", true);
                    }
                } else {
                    ExoPlayerEngine.this.setBuffering(false);
                }
            }
        };
        created.addListener(listener);
        created.addListener(new Player.Listener() {
            @Override
            public void onCues(List<Cue> cues) {
                // Cues reach the subtitle view only while the Subtitle setting reads non-negative;
                // otherwise the view keeps what it last showed.
                if ((int) Settings2.Subtitle.getLong(true) >= 0) {
                    ExoPlayerEngine.this.subtitleView.setCues(cues);
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                int width = videoSize.width;
                if (width > 0) {
                    int height = videoSize.height;
                    if (height > 0) {
                        ExoPlayerEngine exoPlayer = ExoPlayerEngine.this;
                        exoPlayer.videoWidth = width;
                        exoPlayer.videoHeight = height;
                        // Approximate the pixel aspect ratio with a small integer fraction
                        for (int den = 1; den < 50; den++) {
                            float ratio = videoSize.pixelWidthHeightRatio;
                            // Rounds ratio times den to the nearest integer and accepts the first
                            // den within 0.01. Example: ratio 1.3333 gives 1 at den 1 and 3/2 =
                            // 1.5 at den 2, then stops at den 3 with 4/3. If no den below 50 fits,
                            // sarNum and sarDen keep their previous values.
                            int num = (int) (den * ratio + 0.5);
                            if (Math.abs(ratio - (double) num / den) < 0.01) {
                                exoPlayer.sarNum = num;
                                exoPlayer.sarDen = den;
                                break;
                            }
                        }
                        // Display size is set equal to the decoded size, and refreshLayout applies
                        // the new values.
                        exoPlayer.displayWidth = videoSize.width;
                        exoPlayer.displayHeight = height;
                        exoPlayer.refreshLayout();
                    }
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                long longValue = Integer.valueOf(-1).longValue();
                ReloadTask runnable = new ReloadTask(ExoPlayerEngine.this);
                if (longValue <= 0) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, longValue);
                }
            }
        });

        // renderer is the base class's videoView, so the player draws into the surface the base
        // class manages.
        created.setVideoSurfaceView(renderer);

        // The same channel id string is the session tag, the notification channel id and the
        // PlayerNotificationManager channel, so the notification uses the channel created here.
        boolean mediaSessionEnabled = Settings2.MediaSession.getBoolean(true);
        if (mediaSessionEnabled) {
            MediaSessionCompat compat = new MediaSessionCompat(playerActivity, "Streamhub.example", null, null);
            MediaSessionConnector connector = new MediaSessionConnector(compat);
            connector.setEnabledPlaybackActions(5L);
            SessionCallback callback = new SessionCallback(1, this);
            connector.setMediaMetadataProvider(callback);
            this.mediaSession = compat;
            this.playbackState = connector;
            if (Settings2.MediaSessionNotif.getBoolean(true)) {
                NotificationProvider adapter = new NotificationProvider(this);
                // Notification channels exist only from API 26, so the channel is created there
                // before the manager posts to it.
                if (Util.SDK_INT >= 26) {
                    NotificationManager manager = (NotificationManager) playerActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationSupport.ensureInit();
                    NotificationChannel channel = NotificationChannelFactory.create("Streamhub.example", playerActivity.getString(R.string.notificationChannelMediaSessionDesc));
                    manager.createNotificationChannel(channel);
                }
                PlayerNotificationManager manager2 = new PlayerNotificationManager(playerActivity, "Streamhub.example", 1, adapter);
                // Zero increments for the dispatcher, in line with the zero fast-forward and
                // rewind increments and the disabled previous/next actions set below.
                DefaultControlDispatcher controlDispatcher = new DefaultControlDispatcher(0, 0);
                manager2.setControlDispatcher(controlDispatcher);
                int logo = playerActivity.getApplicationContext().getApplicationInfo().logo;
                // An application logo of 0 means none, and the manager then keeps its default
                // small icon.
                Number number = logo != 0 ? Integer.valueOf(logo) : null;
                if (number != null) {
                    int smallIconResourceId = number.intValue();
                    manager2.setSmallIcon(smallIconResourceId);
                }
                manager2.setUsePreviousAction(false);
                manager2.setUseNextAction(false);
                manager2.setFastForwardIncrementMs(0);
                manager2.setRewindIncrementMs(0);
                manager2.setUseChronometer(false);
                MediaSessionCompat.Token token = compat.getSessionToken();
                manager2.setMediaSessionToken(token);
                manager2.setPlayer(created);
                this.notificationManager = manager2;
            }
        }
    }

    @Override
    public void release() {
        if (this.player != null) {
            PlayerNotificationManager notman = this.notificationManager;
            if (notman != null) {
                notman.setPlayer(null);
            }
            MediaSessionCompat mediaSessionCompat = this.mediaSession;
            if (mediaSessionCompat != null) {
                mediaSessionCompat.setActive(false);
            }
            MediaSessionConnector sessConn = this.playbackState;
            if (sessConn != null) {
                sessConn.setPlayer(null);
            }
            MediaSessionCompat mediaSession = this.mediaSession;
            if (mediaSession != null) {
                mediaSession.release();
            }
            this.trackSelector = null;
            SimpleExoPlayer player = this.player;
            if (player != null) {
                player.stop(false);
            }
            SimpleExoPlayer player2 = this.player;
            if (player2 != null) {
                player2.release();
            }
            this.player = null;
        }
    }

    @Override
    public void seekTo(long j) {
        com.google.android.exoplayer2.BasePlayer player = this.player;
        if (player != null) {
            player.seekTo(j);
        }
    }

    @Override
    public void setSpeed(double speed) {
        PlaybackParameters parameters;
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            parameters = new PlaybackParameters((float) speed);
            exoPlayer.setPlaybackParameters(parameters);
        }
    }

    @Override
    public void selectTrack(int rendererIndex, int trackIndex) {
        SimpleExoPlayer exoPlayer = this.player;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = this.trackSelector == null ? null : this.trackSelector.getCurrentMappedTrackInfo();
        PlayerBuilder.TrackGroupHolder groupHolder = null;
        int rendererPos = -1;
        if (mappedTrackInfo != null) {
            int numRenderers = mappedTrackInfo.getRendererCount();
            for (int rendererIndex2 = 0; rendererIndex2 < numRenderers; rendererIndex2++) {
                TrackGroupArray groupArray = mappedTrackInfo.getTrackGroups(rendererIndex2);
                if (groupArray.length != 0 && exoPlayer != null && exoPlayer.getRendererType(rendererIndex2) == rendererIndex) {
                    groupHolder = new PlayerBuilder.TrackGroupHolder(groupArray);
                    rendererPos = rendererIndex2;
                    break;
                }
            }
        }
        if (groupHolder == null) {
            return;
        }
        TrackGroupArray groupArray2 = groupHolder.group;
        int groupCount = groupArray2.length;
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            int trackCount = groupArray2.get(groupIndex).length;
            if (trackCount != 0) {
                for (int trackIdx = 0; trackIdx < trackCount; trackIdx++) {
                    // track ids are encoded as groupIndex * 100 + trackIndex
                    if (((groupIndex * 100) + trackIdx) == trackIndex && this.trackSelector != null) {
                        DefaultTrackSelector selector = this.trackSelector;
                        DefaultTrackSelector.Parameters parameters = selector.getParameters();
                        parameters.getClass();
                        DefaultTrackSelector.ParametersBuilder builder = parameters.buildUpon();
                        builder.clearSelectionOverrides(rendererPos);
                        builder.setSelectionOverride(rendererPos, groupArray2, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIdx));
                        selector.setParameters(builder.build());
                    }
                }
            }
        }
    }

    @Override
    public void stop() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            player.stop(false);
        }
    }

    @Override
    public void toggleMute() {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            return;
        }
        if (exoPlayer.getVolume() <= 0.0f) {
            exoPlayer.setVolume(1.0f);
        } else {
            exoPlayer.setVolume(0.0f);
        }
    }

    @Override
    public StreamLabel getStreamLabel() {
        Format audioFmt = null;
        Format videoFmt = null;
        SimpleExoPlayer exoPlayer = this.player;

        if (exoPlayer != null) {
            videoFmt = exoPlayer.getVideoFormat();
        }
        if (exoPlayer != null) {
            audioFmt = exoPlayer.getAudioFormat();
        }
        Pair<Integer, Integer> resolution;
        if (videoFmt == null) {
            resolution = null;
        } else {
            Integer width = videoFmt.width;
            Integer height = videoFmt.height;
            resolution = new Pair<>(width, height);
        }

        Integer audioChannels = null;
        if (exoPlayer != null && audioFmt != null) {
            audioChannels = audioFmt.channelCount;
        }

        Integer videoBitrate = null;
        if (videoFmt != null) {
            videoBitrate = Integer.valueOf(videoFmt.bitrate);
        }

        Double fps;
        // With a video format, its frame rate is used as is, even the library's -1 for unknown.
        // Without one, the shared MediaSources.ratio is used only at 24 or above, otherwise null.
        if (videoFmt != null) {
            fps = Double.valueOf(videoFmt.frameRate);
        } else {
            fps = MediaSources.ratio;
            if (!(fps.doubleValue() >= 24.0d)) {
                fps = null;
            }
        }

        PlaybackSession session = this.session;
        // The session's three positions go to the StreamLabel constructor in the order B, C, A.
        int relevantTracks0 = session.positionC;
        int relevantTracks1 = session.positionB;
        int relevantTracks2 = session.positionA;

        ColorInfo colorInfo;
        Integer colorTransfer = null;
        if (videoFmt != null && (colorInfo = videoFmt.colorInfo) != null) {
           colorTransfer = colorInfo.colorTransfer;
        }
        String transferLabel = null;
        // Transfer characteristics SDR, ST 2084 and HLG map to the strings SDR, HDR and HGL; other
        // or unknown values give null.
        if (colorTransfer != null && colorTransfer == C.COLOR_TRANSFER_SDR) {
            transferLabel = "SDR";
        } else if (colorTransfer != null && colorTransfer == C.COLOR_TRANSFER_ST2084) {
            transferLabel = "HDR";
        } else if (colorTransfer != null && colorTransfer == C.COLOR_TRANSFER_HLG) {
            transferLabel = "HGL";
        }

        String pcmFormatLabel = null;
        Integer pcmEncoding = null;
        if (audioFmt != null) {
            pcmEncoding = audioFmt.pcmEncoding;
        }
        // Encodings 3, 2 and 4 are the library's 8-bit, 16-bit and float PCM constants. Compressed
        // audio or no audio gives null.
        if (pcmEncoding != null && pcmEncoding == 3) {
            pcmFormatLabel = "pcm8";
        } else if (pcmEncoding != null && pcmEncoding == 2) {
            pcmFormatLabel = "pcm16";
        } else if (pcmEncoding != null && pcmEncoding == 4) {
            pcmFormatLabel = "pcmf";
        }

        StreamLabel streamLabel = new StreamLabel(resolution, videoBitrate, fps, audioChannels, relevantTracks1, relevantTracks0, relevantTracks2, transferLabel, pcmFormatLabel);
        return streamLabel;
    }

    @Override
    public boolean open(String url) {
        PlaybackSession session = this.session;
        PlayerActivity playerActivity = session.activity;
        MediaSource source = MediaSources.createMediaSource(playerActivity, url, "?", session.channel, null, null, null, this, 112);
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.stop(false);
        }
        SimpleExoPlayer exoPlayer2 = this.player;
        if (exoPlayer2 != null) {
            exoPlayer2.setPlayWhenReady(false);
        }
        // Replaces containerState with one that has an empty rejected set, so fallbacks tried for
        // an earlier URL do not carry over.
        updateContainerType(source);
        SimpleExoPlayer exoPlayer3 = this.player;
        if (exoPlayer3 != null) {
            exoPlayer3.setMediaSource(source);
        }
        SimpleExoPlayer exoPlayer4 = this.player;
        if (exoPlayer4 != null) {
            exoPlayer4.prepare();
        }
        if (Settings2.ManualVolume.getBoolean(true)) {
            SimpleExoPlayer exoPlayer5 = this.player;
            if (exoPlayer5 != null) {
                exoPlayer5.setVolume((float) AppStartup.getCachedLimit() / 100.0f);
            }
        }
        SimpleExoPlayer exoPlayer6 = this.player;
        if (exoPlayer6 != null) {
            exoPlayer6.setPlayWhenReady(true);
        }
        return true;
    }

    public void updateContainerType(MediaSource mediaSource) {
        // Maps the source class to a container name: HLS to hls, progressive to ts, DASH to mpd,
        // anything else null. Flags 2 keep that name in the new ContainerState.
        String str;
        boolean z = mediaSource instanceof HlsMediaSource;
        if (z) {
            str = "hls";
        } else if (mediaSource instanceof ProgressiveMediaSource) {
            str = "ts";
        } else {
            str = mediaSource instanceof DashMediaSource ? "mpd" : null;
        }
        this.containerState = new ContainerState(str, 2);
    }

    public void retryWithFallback(final String fallback, final String reason) {
        // Needs a player. The reason is shown unless the PlayDisableStatus setting is on, and a
        // null reason shows nothing. It stops the player now and hands the fallback type and this
        // same player instance to an ActionTask2 on the default dispatcher.
        final SimpleExoPlayer player2 = this.player;
        if (player2 == null) {
            return;
        }
        if (reason != null && !Settings2.PlayDisableStatus.getBoolean(true)) {
            UiUtils.showMessageSafely(this.session.activity, reason, null);
        }
        player2.stop(false);
        Dispatcher.scheduleDefault(new ActionTask2(this, fallback, player2, 1));
    }

    @Override
    public void clear() {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setVolume(AppStartup.getCachedLimit() / 100.0f);
        }
    }

    @Override
    public void setUrl(String str) {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.stop(false);
        }
        PlaybackSession session = this.session;
        MediaSource mediaSource = MediaSources.createMediaSource(session.activity, str, "?", session.channel, null, null, null, this, 112);
        SimpleExoPlayer exoPlayer2 = this.player;
        if (exoPlayer2 != null) {
            exoPlayer2.setPlayWhenReady(false);
        }
        updateContainerType(mediaSource);
        SimpleExoPlayer exoPlayer3 = this.player;
        if (exoPlayer3 != null) {
            exoPlayer3.setMediaSource(mediaSource);
        }
        SimpleExoPlayer exoPlayer4 = this.player;
        if (exoPlayer4 != null) {
            exoPlayer4.prepare();
        }
        SimpleExoPlayer exoPlayer5 = this.player;
        if (exoPlayer5 != null) {
            exoPlayer5.setPlayWhenReady(true);
        }
    }

    @Override
    public void setPaused(boolean isMuted) {
        super.setPaused(isMuted);
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(!isMuted);
        }
    }

    @Override
    public boolean dispatchKey(PlaybackSession playbackSession) {
        boolean z = false;
        ChannelInfo channelEntry = playbackSession.channel.getChannelEntry();
        if (Intrinsics.areEqual(channelEntry.soundSoft, Boolean.TRUE) == this.expectsFlag) {
            Number tunerIndex = channelEntry.getTunerIndex();
            if (tunerIndex.intValue() == 0) {
                tunerIndex = null;
            }
            if (Intrinsics.areEqual(tunerIndex != null ? Boolean.valueOf(tunerIndex.intValue() == 1) : null, this.expectedFlagValue) && playbackSession.channel.getAttribute("at") == null && playbackSession.channel.getAttribute("vt") == null) {
                z = true;
            }
        }
        if (!z) {
            return false;
        }
        this.savedPosition = null;
        MediaSources.ratio = 0.0d;
        return true;
    }
}
