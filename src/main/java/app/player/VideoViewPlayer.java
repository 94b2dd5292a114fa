/*
 * Implements BasePlayer on top of the platform VideoView and its MediaPlayer. The constructor
 * takes over the session's shared player views: it drops any SurfaceView, hides the overlay and
 * secondary view, and shows the video view and a cleared subtitle line. dispatchKey reads the
 * channel's referer and HTTP headers, and open combines them with a User-Agent and optional Basic
 * auth into the request that starts the VideoView. Prepare, error, info and completion listeners
 * are attached on each open. Queries and controls mostly go through mediaPlayer, fall back to
 * defaults when it is null, and swallow platform exceptions.
 */
package app.player;

import app.cast.BasePlayer;
import app.cast.PlaylistStore;
import app.cast.StreamSource;

import app.epg.AppStartup;
import app.epg.Dispatcher;

import app.framerate.PlaybackSession;

import app.stream.StreamLabel;
import app.stream.TrackInfo;
import app.stream.UserAgentResolver;

import app.upnp.StringUtils;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import kotlin.text.Charsets;

import app.core.AppGlobals;
import app.core.CacheMap;
import app.util.JsonHelper;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SyncParams;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Base64;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VideoViewPlayer extends BasePlayer {
    /**
     * Extra request headers parsed from the channel's "http" attribute; open copies them into
     * every request before adding its own.
     */
    public Map<String, String> headers;
    /** streamKind under the name open() resets it by; kept in step with it. */
    public String codecName;
    /**
     * While true, dispatchKey returns false without re-reading referer or headers; resetLoaded
     * clears it.
     */
    public boolean loaded;
    public final VideoView videoView;
    public final TextView subtitleView;
    /**
     * Flipped by toggleMute; true means both channels are at volume 0.
     */
    public boolean muted;
    /**
     * Consulted by getState only when the video view is not playing.
     */
    public boolean buffering;
    /**
     * Every method here checks this for null before use; hasPlayer reports whether it is set, and
     * release only clears it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Sent as the Referer header by open when non-null.
     */
    public String referer;
    /** Set when the platform player reports that its media server died. */
    public boolean serverDied;
    /** Hands the player's errors to the player screen. */
    public final Reporter reporter = new Reporter();

    /** The screen side of the reports: sink.report(message, ended) goes to handleStreamError. */
    public final class Reporter {
        public final Reporter sink = this;

        public void report(String message, boolean ended) {
            session.activity.handleStreamError(message, ended);
        }
    }

    /**
     * Java runs no statements before this(...), so the container and the video view are fetched
     * inline as arguments to the private constructor.
     */
    public VideoViewPlayer(PlaybackSession playbackSession) {
        this(playbackSession, ((PlaybackSession.PlayerViews) playbackSession.lazyHandler.getValue()).container,
                createVideoView(playbackSession));
    }

    private VideoViewPlayer(PlaybackSession playbackSession, FrameLayout container, VideoView videoView) {
        super(playbackSession, container, videoView);
        PlaybackSession.PlayerViews playerViews = (PlaybackSession.PlayerViews) playbackSession.lazyHandler.getValue();
        // Removes a SurfaceView left by a previous player, but only if the weak reference still
        // yields one.
        Reference reference = playerViews.surfaceViewRef;
        if (reference != null) {
            SurfaceView surfaceView = (SurfaceView) reference.get();
            if (surfaceView != null) {
                playerViews.container.removeView(surfaceView);
            }
        }
        playerViews.surfaceViewRef = null;
        playerViews.primarySurface = playerViews.surfaceRef = null;
        playerViews.reset();
        // Visibility 8 and 0 are View.GONE and View.VISIBLE: the overlay is hidden while the
        // subtitle text and the video view are shown, and the secondary view is hidden.
        playerViews.overlay.setVisibility(8);
        TextView textView = playerViews.subtitleText;
        textView.setText("");
        textView.setVisibility(0);
        View shownView = playerViews.videoView;
        if (shownView != null) {
            shownView.setVisibility(0);
        }
        View hiddenView = playerViews.secondaryView;
        if (hiddenView != null) {
            hiddenView.setVisibility(8);
        }
        this.videoView = videoView;
        this.subtitleView = ((PlaybackSession.PlayerViews) playbackSession.lazyHandler.getValue()).subtitleText;
        // Starts empty so that open can copy headers even if dispatchKey never ran.
        this.headers = MapsKt.emptyMap();
    }

    /**
     * Reuses the view stored in the player views; otherwise creates one filling the container (-1
     * is MATCH_PARENT, gravity 17 is CENTER) and records it as videoView, placeholder and
     * placeholderView, so later players find it.
     */
    private static VideoView createVideoView(PlaybackSession playbackSession) {
        PlaybackSession.PlayerViews playerViews = (PlaybackSession.PlayerViews) playbackSession.lazyHandler.getValue();
        VideoView videoView = playerViews.videoView;
        if (videoView == null) {
            videoView = new VideoView(playerViews.context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 17;
            Unit unit = Unit.INSTANCE;
            playerViews.container.addView(videoView, layoutParams);
            playerViews.videoView = videoView;
            playerViews.placeholder = playerViews.placeholderView = videoView;
        }
        return videoView;
    }

    @Override // app.cast.BasePlayer
    public final void applyVolume() {
        Dispatcher.INSTANCE.getClass();
        // The cached limit is a percentage: 80 becomes 0.8 on both channels. Nothing happens when
        // there is no MediaPlayer.
        float cachedLimit = AppStartup.getCachedLimit() / 100.0f;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(cachedLimit, cachedLimit);
        }
    }

    @Override // app.cast.BasePlayer
    public final int getBufferPercentage() {
        return this.videoView.getBufferPercentage();
    }

    @Override // app.cast.BasePlayer
    public final double getFrameRate() {
        // On API 26 and later the rate is measured from metrics as frames * 1000 / playingMs; 3000
        // frames over 120000 ms gives 25.0. This applies only when frames is an Integer and
        // playingMs is a positive Long.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                BaseBundle metrics;
                Object obj = (mediaPlayer == null || (metrics = mediaPlayer.getMetrics()) == null) ? null : metrics.get("android.media.mediaplayer.frames");
                Integer frames = obj instanceof Integer ? (Integer) obj : null;
                if (frames != null) {
                    Object playing = mediaPlayer.getMetrics().get("android.media.mediaplayer.playingMs");
                    if (playing instanceof Long && (Long) playing > 0) {
                        return frames.intValue() * 1000.0d / (Long) playing;
                    }
                }
            } catch (Exception unused) {
            }
        }
        // Fallback to the sync params' frame rate; exceptions in either step are ignored and 0.0
        // means neither source gave a value.
        try {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            SyncParams syncParams;
            Float frameRate = (mediaPlayer2 == null || (syncParams = mediaPlayer2.getSyncParams()) == null) ? null : Float.valueOf(syncParams.getFrameRate());
            if (frameRate != null) {
                return frameRate.floatValue();
            }
        } catch (Exception unused2) {
        }
        return 0.0d;
    }

    @Override // app.cast.BasePlayer
    public final double getSpeed() {
        float speed;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            PlaybackParams playbackParams;
            Float speedValue = (mediaPlayer == null || (playbackParams = mediaPlayer.getPlaybackParams()) == null) ? null : Float.valueOf(playbackParams.getSpeed());
            // Defaults to normal speed 1.0 when there is no player, no params, or the call throws.
            speed = speedValue != null ? speedValue.floatValue() : 1.0f;
        } catch (Exception unused) {
            speed = 1.0f;
        }
        return speed;
    }

    @Override // app.cast.BasePlayer
    public final boolean dispatchKey(PlaybackSession playbackSession) {
        // Once loaded, returns false and keeps the current referer and headers.
        if (this.loaded) {
            return false;
        }
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        StreamSource streamSource = PlaylistStore.findEntryForItem(playbackSession.channel);
        this.referer = streamSource != null ? streamSource.getReferer(playbackSession.channel) : null;
        Lazy lazyInstance = JsonHelper.lazyInstance;
        PlaylistStore.Entry channel;
        CacheMap<String, String> cacheMap;
        // Any missing link (source, channel, attributes) hands null to parseMap instead of the
        // "http" attribute.
        this.headers = JsonHelper.parseMap((streamSource == null || (channel = streamSource.channel) == null || (cacheMap = channel.attributes) == null) ? null : cacheMap.get("http"));
        return true;
    }

    @Override // app.cast.BasePlayer
    public final void resetLoaded() {
        this.loaded = false;
    }

    @Override // app.cast.BasePlayer
    public final void setPaused(boolean z) {
        // Pausing is always forwarded; an unpause request is forwarded only if the video view is
        // not already playing.
        if (z || !this.videoView.isPlaying()) {
            super.setPaused(z);
        }
    }

    @Override // app.cast.BasePlayer
    public final void setSpeed(double d) {
        PlaybackParams playbackParams;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null || (playbackParams = mediaPlayer.getPlaybackParams()) == null) {
            return;
        }
        // Modifies only the speed of the current params and writes them back, so their other
        // settings are kept; this does nothing without a player or params.
        playbackParams.setSpeed((float) d);
        mediaPlayer.setPlaybackParams(playbackParams);
    }

    @Override // app.cast.BasePlayer
    public final void stop() {
        this.videoView.stopPlayback();
    }

    @Override // app.cast.BasePlayer
    public final StreamLabel getStreamLabel() {
        Integer channelCount = null;
        Pair pair = new Pair(this.videoWidth, this.videoHeight);
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            MediaPlayer.TrackInfo[] trackInfo = mediaPlayer != null ? mediaPlayer.getTrackInfo() : null;
            if (trackInfo != null) {
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                // Track type 2 is MEDIA_TRACK_TYPE_AUDIO; the index is range-checked before use
                // because -1 or a stale index would fail.
                int selectedTrack = mediaPlayer2 != null ? mediaPlayer2.getSelectedTrack(2) : -1;
                if (selectedTrack >= 0 && selectedTrack < trackInfo.length) {
                    MediaFormat format = trackInfo[selectedTrack].getFormat();
                    if (format != null && format.containsKey("channel-count")) {
                        channelCount = Integer.valueOf(trackInfo[selectedTrack].getFormat().getInteger("channel-count"));
                    }
                }
            }
        } catch (Exception unused) {
            // Any failure while reading tracks leaves the channel count unknown rather than
            // failing the label.
            channelCount = null;
        }
        double frameRate = getFrameRate();
        PlaybackSession playbackSession = this.session;
        int positionC = playbackSession.positionC;
        int positionB = playbackSession.positionB;
        // The session positions are passed in the order B, C, A; the frame rate may be 0.0 when
        // getFrameRate found nothing.
        return new StreamLabel(pair, null, Double.valueOf(frameRate), channelCount, Integer.valueOf(positionB), Integer.valueOf(positionC), Integer.valueOf(playbackSession.positionA), 386);
    }

    @Override // app.cast.BasePlayer
    public final void toggleMute() {
        boolean z = !this.muted;
        this.muted = z;
        if (z) {
            if (!z) {
                throw new NoWhenBranchMatchedException();
            }
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
            }
            return;
        }
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            // Unmuting sets 1.0 on both channels; the limit that applyVolume uses is not consulted
            // here.
            mediaPlayer2.setVolume(1.0f, 1.0f);
        }
    }

    @Override // app.cast.BasePlayer
    public final void playPause(boolean z) {
        // The base class handles the call first; then true pauses the view and false starts it.
        super.playPause(z);
        VideoView videoView = this.videoView;
        if (z) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    @Override // app.cast.BasePlayer
    public final void release() {
        // Only drops the reference; the VideoView is not stopped here.
        this.mediaPlayer = null;
    }

    @Override // app.cast.BasePlayer
    public final void seekTo(long j) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Media positions exclude the session shift: a request for 90000 ms with shiftMs 30000
            // seeks to 60000. The result is narrowed to int.
            mediaPlayer.seekTo((int) (j - this.session.shiftMs));
        }
    }

    @Override // app.cast.BasePlayer
    public final void setDataSource(String str) throws UnsupportedEncodingException {
        open(str);
    }

    @Override // app.cast.BasePlayer
    public final boolean open(String str) throws UnsupportedEncodingException {
        // read only so that AppGlobals gets initialised
        Lazy lazyState = AppGlobals.mainHandler;
        VideoView videoView = this.videoView;
        // Stops current playback before anything else; codecName and streamKind are then reset to
        // "unknown" until the new stream reports its own.
        videoView.stopPlayback();
        this.codecName = "unknown";
        this.streamKind = this.codecName;
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.putAll(this.headers);
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        PlaybackSession playbackSession = this.session;
        // Added after the copied headers, so this User-Agent replaces any User-Agent from the
        // channel's "http" attribute.
        requestHeaders.put("User-Agent", UserAgentResolver.resolve(PlaylistStore.findEntryForItem(playbackSession.channel), null, null, playbackSession.channel, null));
        String referer = this.referer;
        if (referer != null) {
            requestHeaders.put("Referer", referer);
        }
        // credentials in the URL become a Basic auth header
        String userInfo = Uri.parse(str).getUserInfo();
        if (userInfo != null) {
            String normalized = StringUtils.normalize(userInfo);
            if (normalized != null) {
                String decoded = normalized;
                Charset charset = Charsets.UTF_8;
                // The normalised user info, such as "user:pass", is UTF-8 encoded and then Base64
                // encoded without line breaks, as Basic auth requires.
                byte[] encoded = Base64.encode(decoded.getBytes(charset), Base64.NO_WRAP);
                requestHeaders.put("Authorization", "Basic ".concat(new String(encoded, charset)));
            }
        }
        videoView.setVideoURI(Uri.parse(str), requestHeaders);
        // Listeners are attached after the URI is set and before start, so callbacks from this
        // stream reach this player.
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnErrorListener(new PlayerErrorListener(this));
        videoView.setOnInfoListener(new PlayerInfoListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        this.subtitleView.setText("");
        videoView.start();
        return true;
    }

    @Override // app.cast.BasePlayer
    public final void selectTrack(int i, int i2) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // The first argument is ignored; i2 is an index into the full getTrackInfo array, as
            // stored by getTracks.
            mediaPlayer.selectTrack(i2);
        }
    }

    @Override // app.cast.BasePlayer
    public final void stopPlayer() {
        this.videoView.stopPlayback();
    }

    @Override // app.cast.BasePlayer
    public final List<TrackInfo> getTracks(int type) {
        MediaPlayer.TrackInfo[] trackInfo;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            trackInfo = mediaPlayer != null ? mediaPlayer.getTrackInfo() : null;
        } catch (Exception e) {
            AppGlobals.logError(e, null);
            trackInfo = null;
        }
        if (trackInfo == null) {
            return EmptyList.INSTANCE;
        }
        // Maps the caller's types onto platform track types: 1 to audio (2), 2 to video (1), 3 to
        // timed text (3). Any other type maps to -1, which no track matches, so the result is an
        // empty list.
        int trackType = type != 1 ? type != 2 ? type != 3 ? -1 : 3 : 1 : 2;
        // text tracks also take subtitle tracks
        int altTrackType = type == 3 ? 4 : -1;
        ArrayList arrayList = new ArrayList();
        int length = trackInfo.length;
        for (int index = 0; index < length; index++) {
            MediaPlayer.TrackInfo info = trackInfo[index];
            if (info.getTrackType() == trackType || info.getTrackType() == altTrackType) {
                Object format = info.getFormat();
                // The label is the language, a space, then the format's text or nothing; the
                // stored index is the position in the full array, not in this filtered list.
                arrayList.add(new TrackInfo(info.getLanguage() + " " + (format == null ? "" : format), index, 12, null));
            }
        }
        return arrayList;
    }

    @Override // app.cast.BasePlayer
    public final boolean hasPlayer() {
        return this.mediaPlayer != null;
    }

    @Override // app.cast.BasePlayer
    public final boolean isPaused() {
        return !this.videoView.isPlaying();
    }

    @Override // app.cast.BasePlayer
    public final long getPosition() {
        // Returns 0 when there is no player or the call throws; unlike seekTo, no shift is
        // applied.
        long position = 0L;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                position = mediaPlayer.getCurrentPosition();
            }
        } catch (Exception unused) {
        }
        return position;
    }

    @Override // app.cast.BasePlayer
    public final PlayerState getState() {
        // Playing reports Ready; otherwise the buffering flag picks Buffering, and anything else
        // is Idle.
        return this.videoView.isPlaying() ? PlayerState.Ready : this.buffering ? PlayerState.Buffering : PlayerState.Idle;
    }
}
