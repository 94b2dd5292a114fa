package app.cast;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import app.epg.ChannelInfo;
import app.epg.Dispatcher;
import app.epg.InitTask;
import app.framerate.PlaybackSession;
import app.player.ExoPlayerEngine;
import app.player.VideoViewPlayer;
import app.player2.VideoPlayerView;
import app.tasks.ActionTask;
import app.vlc.VlcPlayer;
import vlc.SoftVlcSupport;
import app.stream.StreamLabel;
import app.stream.TrackInfo;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Base of the video engines of the player screen: VideoPlayerView (the legacy ExoPlayer through
 * its wrapper), ExoPlayerEngine, VlcPlayer and VideoViewPlayer. It holds the session, the surface
 * and its frame, the video and view sizes that the layout is computed from, and the pause state;
 * the engines play the stream. Positions given to seekTo are session times (stream time plus
 * session.shiftMs).
 */
public abstract class BasePlayer extends PlayerSession {

    /** Playback state as the HUD shows it. */
    public enum PlayerState {
        Idle, Buffering, Ready, Ended
    }

    public PlaybackSession session;
    /** session under the name the media notification reads it by; set with it. */
    public PlaybackSession state;
    public final FrameLayout frame;
    public final SurfaceView videoView;
    public final SurfaceHolder surfaceHolder;

    /** Coded size of the video. */
    public int videoWidth;
    public int videoHeight;
    /** Visible part of the coded picture, when the engine reports one (VLC). */
    public int visibleWidth;
    public int visibleHeight;
    /** Size the engine decodes to, when it reports one. */
    public int displayWidth;
    public int displayHeight;
    /** Sample (pixel) aspect ratio as a fraction. */
    public int sarNum = 1;
    public int sarDen = 1;
    /** Size of the screen area the picture is laid out in; 0 takes the frame's size. */
    public int viewWidth;
    public int viewHeight;

    /** Resize mode of the channel: 1 fits the picture, 2 stretches it to the frame, 3 fills and crops. */
    public int currentIndex = 1;

    public boolean paused;
    public boolean previewMode;

    /** Format of the stream ("ts", "hls", ...), "unknown" until the source is built. */
    public String streamKind;

    /** Set when the engine stopped at the end of the stream or on an error; a new start clears it. */
    public boolean stopped;

    public BasePlayer(PlaybackSession session, FrameLayout frame, SurfaceView videoView) {
        this.session = session;
        this.state = this.session;
        this.frame = frame;
        this.videoView = videoView;
        this.surfaceHolder = videoView.getHolder();
        this.viewWidth = frame.getWidth();
        this.viewHeight = frame.getHeight();
    }

    // ---- what each engine does ----

    /** Starts the stream at url; false when the engine is not ready for it. */
    public abstract boolean open(String url) throws Exception;

    public abstract PlayerState getState();

    /** Stream position in ms. */
    public abstract long getPosition();

    /** Tracks of a type: 1 audio, 2 video, 3 subtitles. */
    public abstract List<TrackInfo> getTracks(int type);

    public abstract void selectTrack(int type, int index);

    public abstract void seekTo(long position);

    public abstract void toggleMute();

    public abstract void release();

    /** Size, bitrate and frame rate for the HUD; null when the engine knows none. */
    public StreamLabel getStreamLabel() {
        return null;
    }

    /**
     * Whether the engine takes the session as it is (after setting itself up for it), so that no
     * new player is needed.
     */
    public boolean dispatchKey(PlaybackSession session) {
        return false;
    }

    public boolean hasPlayer() {
        return false;
    }

    /** Creates the engine's player and views; called on the main thread before bind. */
    public void attach() {
        prepare();
    }

    /** attach under the name ExoPlayerEngine gives it. */
    public void prepare() {
    }

    /*
     * The engines name some of these hooks by their own player's API: each engine overrides one
     * name of a chain, and the first name reaches it.
     */

    /** Loads url into the engine that is already open. */
    public void load(String url) throws Exception {
        setUrl(url);
    }

    public void setUrl(String url) throws Exception {
        setDataSource(url);
    }

    public void setDataSource(String url) throws Exception {
        openUri(url);
    }

    public void openUri(String url) throws Exception {
        open(url);
    }

    public void stop() {
        stopPlayer();
    }

    public void stopPlayer() {
    }

    /** Forgets that the stream's headers were read, so that dispatchKey reads them again. */
    public void resetLoaded() {
    }

    public void releaseSurfaces() {
        clearSurface();
    }

    public void clearSurface() {
    }

    /** Sets the volume the settings give (the cached limit, in percent) on the engine. */
    public void applyVolume() {
        restoreVolume();
    }

    public void restoreVolume() {
        clear();
    }

    public void clear() {
    }

    public double getFrameRate() {
        return -1.0d;
    }

    public double getSpeed() {
        return getPlaybackSpeed();
    }

    public double getPlaybackSpeed() {
        return 1.0d;
    }

    public void setSpeed(double speed) {
    }

    public int getBufferPercent() {
        return getBufferingPercent();
    }

    public int getBufferingPercent() {
        return getBufferPercentage();
    }

    public int getBufferPercentage() {
        return getBufferedPercentage();
    }

    public int getBufferedPercentage() {
        return 0;
    }

    public long getAudioDelay() {
        return 0L;
    }

    public void setAudioDelay(long delayMs) {
    }

    public void disableSubtitles() {
    }

    /** Called when the host activity pauses. */
    public void onPause() {
    }

    /** Hook of setPaused for engines that pause their view. */
    public void playPause(boolean pause) {
    }

    // ---- shared behaviour ----

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return !isPaused() && getState() == PlayerState.Ready;
    }

    /** Whether a stream is open (the engine has its player and is not idle). */
    public boolean isOpen() {
        return hasPlayer() && getState() != PlayerState.Idle;
    }

    /** Still opening: the session is loading or the engine buffers. */
    public boolean isBusy() {
        return session.loading || getState() == PlayerState.Buffering;
    }

    public boolean isIdle() {
        return getState() == PlayerState.Idle;
    }

    /** Whether positions are kept relative to a time-shifted live stream. */
    public boolean isTimeShiftEnabled() {
        return session.isLive() && session.getChannel().isTimeShifted();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        playPause(paused);
    }

    /** Playback goes on; userAction is true when the user asked for it. */
    public void resume(boolean userAction) {
        setPaused(false);
    }

    /** A new engine takes over the session: it opens the session's stream where it stood. */
    public void setActive(boolean active) {
        if (active) {
            reload();
        } else {
            stop();
        }
    }

    /** The stream is prepared and its size known: loading ends and the surface is laid out. */
    public void notifyPrepared() {
        setLoading(false);
        refreshLayout();
    }

    /** The engine buffers (true) or shows pictures again (false). */
    public void notifyProgress(boolean loading) {
        setLoading(loading);
    }

    /** The engine itself reports that it plays or pauses; the engine is not told again. */
    public void applyPaused(boolean paused) {
        this.paused = paused;
    }

    /** The engine starts or ends loading the stream; the session shows it. */
    public void setLoading(boolean loading) {
        session.loading = loading;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    /** Binds the player to the session it plays. */
    public void bind(PlaybackSession session) {
        this.session = session;
        this.state = this.session;
        refreshLayout();
    }

    /** Opens url and plays it from the start of the stream. */
    public void play(String url) throws Exception {
        if (open(url)) {
            applyVolume();
            resume(false);
        }
    }

    /** Opens the session's stream again at the current position. */
    public void reload() {
        session.loading = true;
        Dispatcher.scheduleDefault(new DelayedTask(this, session.shiftMs + getPosition(), 0));
    }

    /**
     * The engine's state changed (PlayerActivity.onPlayerTick): with layout, the picture is laid out
     * again for the size the engine knows now. The stream stays open.
     */
    public void refresh(boolean layout) {
        if (layout) {
            refreshLayout();
        }
    }

    /** Seeks by delta ms from the current position. */
    public void seekBy(long delta) {
        seekTo(session.shiftMs + getPosition() + delta);
    }

    /**
     * Sizes the surface in its frame: the picture's display aspect (visible, decoded or coded size
     * times the sample aspect) is fitted, stretched or cropped by the resize mode, then scaled by
     * the channel's zoom and its horizontal and vertical scale (percent, 100 is none).
     */
    /** The picture size chosen in the menu (index): it becomes the resize mode and the surface is laid out again. */
    @Override
    public void notifyChanged() {
        this.currentIndex = this.index;
        refreshLayout();
    }

    public void refreshLayout() {
        int frameWidth = viewWidth > 0 ? viewWidth : frame.getWidth();
        int frameHeight = viewHeight > 0 ? viewHeight : frame.getHeight();
        if (frameWidth <= 0 || frameHeight <= 0) return;
        int pictureWidth = visibleWidth > 0 ? visibleWidth : displayWidth > 0 ? displayWidth : videoWidth;
        int pictureHeight = visibleHeight > 0 ? visibleHeight : displayHeight > 0 ? displayHeight : videoHeight;
        int width = frameWidth;
        int height = frameHeight;
        if (pictureWidth > 0 && pictureHeight > 0 && currentIndex != 2) {
            double aspect = (double) pictureWidth * Math.max(sarNum, 1) / ((double) pictureHeight * Math.max(sarDen, 1));
            boolean wider = aspect > (double) frameWidth / frameHeight;
            // Fit keeps the whole picture; crop fills the frame and cuts the longer side.
            if (wider == (currentIndex != 3)) {
                height = (int) Math.round(frameWidth / aspect);
            } else {
                width = (int) Math.round(frameHeight * aspect);
            }
        }
        double scaleX = 1.0d;
        double scaleY = 1.0d;
        ChannelInfo entry = session.channel != null ? session.channel.getChannelEntry() : null;
        if (entry != null) {
            double zoom = entry.zoom != null ? entry.zoom / 100.0d : 1.0d;
            scaleX = zoom * percent(entry.extras, "sx");
            scaleY = zoom * percent(entry.extras, "sy");
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) Math.round(width * scaleX), (int) Math.round(height * scaleY));
        params.gravity = 17;
        View view = videoView;
        view.setLayoutParams(params);
    }

    private static double percent(Map<String, ?> extras, String key) {
        Object value = extras != null ? extras.get(key) : null;
        return value instanceof Number ? ((Number) value).doubleValue() / 100.0d : 1.0d;
    }

    /** Created once; the engine factory. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Creates the engine for the session's codec: the channel's own codec, else the Codec setting,
         * else 1. 1 is the legacy ExoPlayer (VideoPlayerView), 3 VLC (1 when
         * VLC can't load), 6 ExoPlayer, 5 and any other the platform VideoView. The previous player,
         * if any, is stopped and released.
         */
        /** Notifier.dispatch under the name the tunneling switch (PlayerTask) calls. */
        public static void notifyState(int codec, PlaybackSession session, Function1<? super BasePlayer, Unit> callback) {
            Notifier.dispatch(codec, session, callback);
        }

        /** The engine for the session's channel, attached and bound as InitRunnable readies one. */
        public BasePlayer createInstance(BasePlayer previous, PlaybackSession session) {
            BasePlayer engine = createInstance(previous, session, InitTask.resolveCodec(session.channel));
            engine.attach();
            engine.bind(session);
            return engine;
        }

        public BasePlayer createInstance(BasePlayer previous, PlaybackSession session, int codec) {
            if (previous != null) {
                previous.stop();
                previous.release();
            }
            if (codec == 0) codec = 1;
            if (codec == 3 && !SoftVlcSupport.isAvailable()) codec = 1;
            switch (codec) {
                case 1: {
                    PlaybackSession.PlayerViews views = (PlaybackSession.PlayerViews) session.lazyHandler.getValue();
                    return new VideoPlayerView(session, views.container, surfaceOf(views));
                }
                case 3:
                    return new VlcPlayer(session, null);
                case 6:
                    return new ExoPlayerEngine(session);
                default:
                    return new VideoViewPlayer(session);
            }
        }

        /** The reused main surface of the player views, or a new full-size one. */
        public static SurfaceView surfaceOf(PlaybackSession.PlayerViews views) {
            WeakReference<SurfaceView> reference = views.primarySurface;
            SurfaceView surface = reference != null ? reference.get() : null;
            if (surface == null) {
                surface = new SurfaceView(views.activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                params.gravity = 17;
                views.container.addView(surface, params);
                views.primarySurface = new WeakReference<>(surface);
                views.surfaceRef = views.surfaceViewRef = views.primarySurface;
            }
            return surface;
        }
    }

    /** Switches the session to a new engine. */
    public static final class Notifier {
        private Notifier() {
        }

        /**
         * The player of the given codec is created now; then on the main thread the old one is
         * stopped and released, the new one attached and bound, set on the activity and handed to
         * callback.
         */
        public static void dispatch(int codec, PlaybackSession session, Function1<? super BasePlayer, Unit> callback) {
            Ref.ObjectRef holder = new Ref.ObjectRef();
            holder.element = Companion.createInstance(null, session, codec);
            new ActionTask(holder, 2, session).invoke();
            new PostTask(new NotifyCallback(session, callback), holder).invoke();
        }
    }
}
