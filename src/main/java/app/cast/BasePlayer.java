package app.cast;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import app.core.AppGlobals;
import app.epg.Dispatcher;
import app.framerate.PlaybackSession;
import app.player.ExoPlayerEngine;
import app.player.VideoViewPlayer;
import app.player2.VideoPlayerView;
import app.tasks.ActionTask;
import app.ui.actions.InitTask;
import app.vlc.VlcPlayer;
import app.channel.actions.DeviceInfo;
import app.softvlc.SoftVlcSupport;
import app.stream.StreamLabel;
import app.stream.TrackInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Base of the video engines of the player screen (ExoPlayer, ExoPlayer through its wrapper, VLC
 * and the platform VideoView). It holds the session, the surface and its frame, the video and view
 * sizes that the layout is computed from, and the pause state; the engines play the stream.
 * Positions given to seekTo are session times (stream time plus session.shiftMs).
 */
public abstract class BasePlayer {

    /** Playback state as the HUD shows it. */
    public enum PlayerState {
        Idle, Buffering, Ready, Ended
    }

    public PlaybackSession session;
    public final FrameLayout frame;
    public final SurfaceView videoView;

    public int videoWidth;
    public int videoHeight;
    public int visibleWidth;
    public int visibleHeight;
    public int sarNum = 1;
    public int sarDen = 1;
    public int viewWidth;
    public int viewHeight;

    /** 0 fits the video in the view, 1 stretches it to the view, 2 fills the view and crops. */
    public int resizeMode;
    /** Zoom step of the channel: 1 is no zoom, each step above enlarges by a tenth. */
    public int currentIndex = 1;

    public boolean paused;
    public boolean muted;
    public boolean stopped;
    public boolean previewMode;

    /** Container format of the stream ("ts", "hls", ...), as the engine reports it. */
    public String container;
    public String streamKind;
    public String playerVersion;

    public BasePlayer(PlaybackSession session, FrameLayout frame, SurfaceView videoView) {
        this.session = session;
        this.frame = frame;
        this.videoView = videoView;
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

    /** Whether the engine can take over the session as it is, without a new player. */
    public boolean dispatchKey(PlaybackSession session) {
        return false;
    }

    public boolean hasPlayer() {
        return false;
    }

    public void createPlayer() {
    }

    /** Loads url into the engine that is already open. */
    public void load(String url) throws Exception {
        open(url);
    }

    public void stop() {
    }

    public void releaseSurfaces() {
    }

    public void applyVolume() {
    }

    public double getFrameRate() {
        return -1.0d;
    }

    public double getSpeed() {
        return 1.0d;
    }

    public void setSpeed(double speed) {
    }

    public int getBufferPercent() {
        return 0;
    }

    public long getAudioDelay() {
        return 0L;
    }

    public void setAudioDelay(long delayMs) {
    }

    /** Called when the host activity pauses. */
    public void onPause() {
    }

    /** Called on the main thread before the player is bound to its session. */
    public void attach() {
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

    public void setPaused(boolean paused) {
        this.paused = paused;
        playPause(paused);
    }

    /** Playback goes on; userAction is true when the user asked for it. */
    public void resume(boolean userAction) {
        this.paused = false;
        this.stopped = false;
    }

    /** The engine starts or ends loading the stream; the session shows it. */
    public void setLoading(boolean loading) {
        session.loading = loading;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    /** Binds the player to the session it plays. */
    public void bind(PlaybackSession session) {
        this.session = session;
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
        Dispatcher.scheduleDefault(new DelayedTask(this, session.shiftMs + getPosition(), 0));
    }

    /** Opens the stream again; with fromStart at the start of the programme. */
    public void refresh(boolean fromStart) {
        Dispatcher.scheduleDefault(new DelayedTask(this, fromStart ? session.shiftMs : session.shiftMs + getPosition(), 0));
    }

    /** Seeks by delta ms from the current position. */
    public void seekBy(long delta) {
        seekTo(session.shiftMs + getPosition() + delta);
    }

    /**
     * Sizes the surface in its frame: the video's display aspect (video size times the sample
     * aspect), fitted, stretched or cropped by resizeMode, then enlarged by the zoom step.
     */
    public void refreshLayout() {
        int frameWidth = viewWidth > 0 ? viewWidth : frame.getWidth();
        int frameHeight = viewHeight > 0 ? viewHeight : frame.getHeight();
        if (frameWidth <= 0 || frameHeight <= 0) return;
        int width = frameWidth;
        int height = frameHeight;
        if (videoWidth > 0 && videoHeight > 0 && resizeMode != 1) {
            double aspect = (double) videoWidth * Math.max(sarNum, 1) / ((double) videoHeight * Math.max(sarDen, 1));
            boolean wider = aspect > (double) frameWidth / frameHeight;
            // Fit keeps the whole picture; crop fills the frame and cuts the longer side.
            if (wider == (resizeMode != 2)) {
                height = (int) Math.round(frameWidth / aspect);
            } else {
                width = (int) Math.round(frameHeight * aspect);
            }
        }
        double zoom = 1.0d + Math.max(currentIndex - 1, 0) / 10.0d;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) Math.round(width * zoom), (int) Math.round(height * zoom));
        params.gravity = 17;
        View view = videoView;
        view.setLayoutParams(params);
    }

    /** Created once; the engine factory and the engine switch. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Creates the engine for the session's codec: the channel's own codec, else the Codec setting,
         * else the device's preference. 1 is ExoPlayer through its wrapper, 3 VLC (1 when VLC is not
         * installed), 6 ExoPlayer, 5 and any other the platform VideoView. The previous player, if
         * any, is stopped and released.
         */
        public BasePlayer createInstance(BasePlayer previous, PlaybackSession session) {
            return createInstance(previous, session, InitTask.resolveCodec(session.channel));
        }

        public BasePlayer createInstance(BasePlayer previous, PlaybackSession session, int codec) {
            if (previous != null) {
                previous.stop();
                previous.release();
            }
            if (codec == 0) codec = DeviceInfo.prefersVideoView() ? 5 : 1;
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
            }
            return surface;
        }

        /**
         * Switches the session to a new engine of the given codec: the player is created now, then on
         * the main thread the old one is stopped and released, the new one attached and bound, set on
         * the activity and handed to callback.
         */
        public void dispatch(int codec, PlaybackSession session, Function1<? super BasePlayer, Unit> callback) {
            Ref.ObjectRef holder = new Ref.ObjectRef();
            holder.element = createInstance(null, session, codec);
            new ActionTask(holder, 2, session).invoke();
            new PostTask(new NotifyCallback(session, callback), holder).invoke();
        }
    }
}
