/*
 * Plays channel streams through libVLC inside the session's player views. The constructor tidies
 * the views, starts loading libVLC with a SettingsTask callback, and reuses or adds a subtitle
 * surface. mediaPlayer stays null until attach or start creates one, and open and release clear it
 * again; methods that use it skip the call or return a default while it is null. open builds a new
 * MediaPlayer wired to both surfaces and hands it, the previous player and the URL to a background
 * task. onEvent turns libVLC events into state, bufferingPercent, stopped and pausable, and
 * reports the end of a stream and errors to the activity.
 */
package app.vlc;

import app.cast.Analytics;
import app.cast.BasePlayer;
import app.cast.Provider;
import app.cast.ProviderRegistry;
import app.cast.StreamSource;
import app.epg.model.Channel;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.display.Sizes;
import app.epg.AppStartup;
import app.epg.Dispatcher;
import app.framerate.PlaybackSession;
import app.core.AppGlobals;
import app.icon.DispatchAction;
import app.menu.Settings2;
import app.notify.Messages;
import app.playlist2.BackgroundTask;
import vlc.SoftVlcSupport;
import app.stream.BufferDefaults;
import app.stream.StreamLabel;
import app.stream.TrackInfo;
import app.stream.UserAgentResolver;
import app.tasks.CallbackRunnable;
import app.tasks.SettingsTask;
import app.tasks.TaskRunner;
import app.util.TextChecks;

import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

public final class VlcPlayer extends BasePlayer implements MediaPlayer.EventListener, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener {
    /**
     * Holds the last value from buffering event 259, truncated to int. getBufferingPercent returns
     * it unchanged.
     */
    public int bufferingPercent;
    /**
     * Needed to create MediaPlayer and Media objects. While it is null, attach does nothing, open
     * returns false, and load and seekTo return early.
     */
    public LibVLC libVlc;
    /**
     * Volatile, so a replacement written on one thread is visible on others. Each method copies it
     * into a local before its null check, so the check and the use see the same object.
     */
    public volatile MediaPlayer mediaPlayer;
    /**
     * Starts as Idle. onEvent moves it to Buffering, Ready or Ended.
     */
    public PlayerState state;
    /**
     * A second surface placed over the video for subtitles. It is reused from secondSurfaceRef
     * while that reference still holds a view.
     */
    public final SurfaceView subtitleSurface;
    /** streamKind under the name open() resets it by; kept in step with it. */
    public String playerVersion;
    /**
     * Controls whether setPaused(true) really pauses. open resets it to true, and event 270
     * overwrites it with libVLC's pausable flag.
     */
    public boolean pausable;

    public VlcPlayer(PlaybackSession playbackSession, Function0<Unit> callback) {
        // container and mainSurface are static helpers because they must run before super.
        // mainSurface may add a new surface to the container as a side effect.
        super(playbackSession, container(playbackSession), mainSurface(playbackSession));
        Lazy lazy;
        SurfaceView surfaceView;
        lazy = playbackSession.lazyHandler;
        PlaybackSession.PlayerViews playerViews = (PlaybackSession.PlayerViews) lazy.getValue();
        // Removes any leftover overlay surface and hides the other player's views; 8 is View.GONE.
        Reference reference = playerViews.oldSurfaceRef;
        if (reference != null) {
            SurfaceView surfaceView2 = (SurfaceView) reference.get();
            if (surfaceView2 != null) {
                playerViews.container.removeView(surfaceView2);
            }
        }
        playerViews.oldSurfaceRef = null;
        playerViews.overlaySurface = null;
        playerViews.subtitleView.setVisibility(8);
        playerViews.overlayView.setVisibility(8);
        View view = playerViews.placeholder;
        if (view != null) {
            view.setVisibility(8);
        }
        View view2 = playerViews.placeholder2;
        if (view2 != null) {
            view2.setVisibility(8);
        }
        Lazy loader = SoftVlcSupport.loader;
        // Starts loading libVLC with the VLC setting and a minimum buffer taken from minBufferMs
        // at index bufferSize(false). The SettingsTask of kind 11 wraps this player and the
        // callback.
        int settingValue = (int) Settings2.VlcSetting.getNumber(true);
        int[] iArr = BufferDefaults.minBufferMs;
        int bufferSize = BufferDefaults.bufferSize(false);
        SoftVlcSupport.initialize(playbackSession.activity, settingValue, iArr[bufferSize], new SettingsTask(this, 11, callback));
        PlaybackSession.PlayerViews playerViews2 = (PlaybackSession.PlayerViews) lazy.getValue();
        Reference reference2 = playerViews2.secondSurfaceRef;
        // Reuses the subtitle surface if its weak reference still holds one. Otherwise it adds a
        // new surface that fills the container (-1 is MATCH_PARENT) and is centred (17 is
        // Gravity.CENTER), and stores it only weakly.
        if (reference2 != null && (surfaceView = (SurfaceView) reference2.get()) != null) {
            this.subtitleSurface = surfaceView;
        } else {
            SurfaceView surfaceView3 = new SurfaceView(playerViews2.context);
            FrameLayout frameLayout = playerViews2.container;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 17;
            Unit unit = Unit.INSTANCE;
            frameLayout.addView(surfaceView3, layoutParams);
            playerViews2.secondSurfaceRef = new WeakReference(surfaceView3);
            playerViews2.secondarySurface = playerViews2.secondSurfaceRef;
            this.subtitleSurface = surfaceView3;
        }
        this.state = PlayerState.Idle;
    }

    private static FrameLayout container(PlaybackSession playbackSession) {
        return ((PlaybackSession.PlayerViews) playbackSession.lazyHandler.getValue()).container;
    }

    /**
     * Returns the primary video surface while surfaceRef still holds it. Otherwise it creates one,
     * adds it to the container, and points surfaceRef, surfaceViewRef and primarySurface at the
     * same new weak reference.
     */
    private static SurfaceView mainSurface(PlaybackSession playbackSession) {
        Lazy lazy;
        lazy = playbackSession.lazyHandler;
        PlaybackSession.PlayerViews playerViews = (PlaybackSession.PlayerViews) lazy.getValue();
        Reference reference = playerViews.surfaceRef;
        if (reference != null) {
            SurfaceView surfaceView = (SurfaceView) reference.get();
            if (surfaceView != null) {
                return surfaceView;
            }
        }
        SurfaceView surfaceView2 = new SurfaceView(playerViews.context);
        FrameLayout frameLayout = playerViews.container;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        Unit unit = Unit.INSTANCE;
        frameLayout.addView(surfaceView2, layoutParams);
        playerViews.surfaceRef = new WeakReference(surfaceView2);
        playerViews.primarySurface = playerViews.surfaceViewRef = playerViews.surfaceRef;
        return surfaceView2;
    }

    @Override // app.cast.BasePlayer
    public final void applyVolume() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Sets the volume to AppStartup's cached limit. toggleMute later switches between 0
            // and 100, not back to this level.
            mediaPlayer.setVolume(AppStartup.getCachedLimit());
        }
    }

    @Override // app.cast.BasePlayer
    public final long getAudioDelay() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // libVLC keeps audio delay in microseconds, so dividing by 1000 gives milliseconds, for
        // example 250000 becomes 250. This is the inverse of setAudioDelay.
        return (mediaPlayer != null ? mediaPlayer.getAudioDelay() : 0L) / 1000;
    }

    @Override // app.cast.BasePlayer
    public final int getBufferingPercent() {
        return this.bufferingPercent;
    }

    @Override // app.cast.BasePlayer
    public final double getFrameRate() {
        IMedia.VideoTrack videoTrack;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            videoTrack = mediaPlayer.getCurrentVideoTrack();
        } else {
            videoTrack = null;
        }
        // The frame rate is numerator over denominator, for example 30000/1001 ≈ 29.97. It returns
        // -1.0 when there is no player or video track, or when either part is not positive.
        if (videoTrack != null) {
            int i = videoTrack.frameRateDen;
            if (i > 0) {
                int i2 = videoTrack.frameRateNum;
                if (i2 > 0) {
                    return (double) i2 / i;
                }
            }
        }
        return -1.0d;
    }

    @Override // app.cast.BasePlayer
    public final long getPosition() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.getTime();
        }
        return 0L;
    }

    @Override // app.cast.BasePlayer
    public final double getPlaybackSpeed() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.getRate();
        }
        return 1.0d;
    }

    @Override // app.cast.BasePlayer
    public final List<TrackInfo> getTracks(int i) {
        List list = null;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    MediaPlayer mediaPlayer = this.mediaPlayer;
                    if (mediaPlayer != null) {
                        MediaPlayer.TrackDescription[] spuTracks = mediaPlayer.getSpuTracks();
                        if (spuTracks != null) {
                            ArrayList arrayList = new ArrayList(spuTracks.length);
                            for (MediaPlayer.TrackDescription trackDescription : spuTracks) {
                                arrayList.add(new TrackInfo(trackDescription.name, trackDescription.id, 12, null));
                            }
                            list = CollectionsKt.toList(arrayList);
                        }
                    }
                }
            } else {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    MediaPlayer.TrackDescription[] videoTracks = mediaPlayer.getVideoTracks();
                    if (videoTracks != null) {
                        ArrayList arrayList2 = new ArrayList(videoTracks.length);
                        for (MediaPlayer.TrackDescription trackDescription2 : videoTracks) {
                            arrayList2.add(new TrackInfo(trackDescription2.name, trackDescription2.id, 12, null));
                        }
                        list = CollectionsKt.toList(arrayList2);
                    }
                }
            }
        } else {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                MediaPlayer.TrackDescription[] audioTracks = mediaPlayer.getAudioTracks();
                if (audioTracks != null) {
                    ArrayList arrayList3 = new ArrayList(audioTracks.length);
                    for (MediaPlayer.TrackDescription trackDescription3 : audioTracks) {
                        arrayList3.add(new TrackInfo(trackDescription3.name, trackDescription3.id, 12, null));
                    }
                    list = CollectionsKt.toList(arrayList3);
                }
            }
        }
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }

    @Override // app.cast.BasePlayer
    public final PlayerState getState() {
        return this.state;
    }

    @Override // app.cast.BasePlayer
    public final boolean isPaused() {
        // Reports the stopped flag, which setPaused and events 260 and 261 maintain.
        return this.stopped;
    }

    @Override // app.cast.BasePlayer
    public final boolean hasPlayer() {
        return this.mediaPlayer != null;
    }

    @Override // app.cast.BasePlayer
    public final boolean dispatchKey(PlaybackSession playbackSession) {
        StreamSource provider = ProviderRegistry.find(playbackSession.channel);
        Channel channel = playbackSession.channel;
        String version = SoftVlcSupport.cachedVersion;
        if (version == null) {
            if (SoftVlcSupport.libVlc == null) {
                version = "unknown";
            } else {
                try {
                    version = LibVLC.version();
                    SoftVlcSupport.cachedVersion = version;
                } catch (Exception e) {
                    Lazy lazy = AppGlobals.mainHandler;
                    version = null;
                }
            }
        }
        String userAgent = UserAgentResolver.resolve(provider, null, null, channel, "VLC/" + version);
        LibVLC libVLC = this.libVlc;
        if (libVLC != null) {
            // The first argument is the agent up to its first space, or the whole string when
            // there is none: "Foo/1 bar" gives "Foo/1". The second argument is the full string.
            libVLC.setUserAgent(StringsKt.substringBefore(userAgent, ' ', userAgent), userAgent);
        }
        StreamSource provider2 = ProviderRegistry.find(playbackSession.channel);
        if (TextChecks.nonBlankOrNull(provider2 != null ? provider2.getReferrer(playbackSession.channel) : null) != null) {
            Messages.show(playbackSession.activity, "codec does not support http referrer", null);
        }
        return true;
    }

    /** Once libVlc is loaded (SettingsTask kind 11): makes the media player, as attach. */
    public final void start() {
        attach();
    }

    @Override // app.cast.BasePlayer
    public final void attach() {
        // Creates a player only once libVlc exists and none is set, so repeated calls keep the
        // same player.
        if (this.mediaPlayer == null && this.libVlc != null) {
            this.mediaPlayer = new MediaPlayer(this.libVlc);
        }
    }

    @Override // org.videolan.libvlc.MediaPlayer.EventListener
    public final void onEvent(MediaPlayer.Event event) {
        Lazy lazy;
        Lazy lazy2;
        MediaPlayer.Event event2 = event;
        switch (event2.type) {
            case 256:
                lazy = AppGlobals.mainHandler;
                return;
            case 257:
            case 263:
            case 264:
            case 271:
            case 272:
            case 275:
            default:
                lazy2 = AppGlobals.mainHandler;
                return;
            case 258:
                lazy2 = AppGlobals.mainHandler;
                return;
            case 259:
                lazy = AppGlobals.mainHandler;
                // Buffering is set first and then settled by the reported value: below 100 stays
                // Buffering, and 100 or more becomes Ready. For example, 57.8 truncates to 57 and
                // stays Buffering.
                this.state = PlayerState.Buffering;
                int buffering = (int) event2.getBuffering();
                this.bufferingPercent = buffering;
                this.state = buffering < 100 ? PlayerState.Buffering : PlayerState.Ready;
                return;
            case 260:
                // Sets Ready and clears stopped, so isPaused now returns false.
                this.state = PlayerState.Ready;
                this.stopped = false;
                lazy = AppGlobals.mainHandler;
                return;
            case 261:
                // Only the stopped flag changes here; state is left as it was.
                this.stopped = true;
                return;
            case 262:
                lazy = AppGlobals.mainHandler;
                return;
            case 265:
                lazy = AppGlobals.mainHandler;
                // Ended is recorded before the activity is told, so anything reading state during
                // handleStreamError already sees Ended.
                this.state = PlayerState.Ended;
                this.session.activity.handleStreamError("ended", true);
                return;
            case 266:
                lazy = AppGlobals.mainHandler;
                // Stops the player before reporting. It passes null and false, where the
                // end-of-stream case passes "ended" and true.
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                this.session.activity.handleStreamError(null, false);
                return;
            case 267:
                lazy2 = AppGlobals.mainHandler;
                return;
            case 268:
                lazy = AppGlobals.mainHandler;
                return;
            case 269:
                event2.getSeekable();
                return;
            case 270:
                this.pausable = event2.getPausable();
                return;
            case 273:
                lazy = AppGlobals.mainHandler;
                return;
            case 274:
                lazy = AppGlobals.mainHandler;
                // After notifyProgress(false), a PlayerStopTask goes to the main handler. The
                // delay is -1, which is not positive, so post is used rather than postDelayed.
                notifyProgress(false);
                long longValue = Integer.valueOf(-1).longValue();
                PlayerStopTask playerStopTask = new PlayerStopTask(this);
                if (longValue <= 0) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(playerStopTask);
                    return;
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(playerStopTask, longValue);
                    return;
                }
            case 276:
                lazy = AppGlobals.mainHandler;
                event2.getEsChangedType();
                return;
            case 277:
                lazy = AppGlobals.mainHandler;
                event2.getEsChangedType();
                return;
            case 278:
                lazy = AppGlobals.mainHandler;
                return;
        }
    }

    @Override // org.videolan.libvlc.interfaces.IVLCVout.OnNewVideoLayoutListener
    public final void onNewVideoLayout(IVLCVout iVLCVout, int i, int i2, int i3, int i4, int i5, int i6) {
        // The condition is false only when width and height are both 0. So (0,0) is ignored, while
        // (0,720) or (1280,720) updates the sizes and aspect ratio and refreshes the layout.
        if (i != i2 || i != 0) {
            this.videoWidth = i;
            this.videoHeight = i2;
            this.visibleWidth = i3;
            this.visibleHeight = i4;
            this.sarNum = i5;
            this.sarDen = i6;
            refreshLayout();
        }
    }

    @Override // org.videolan.libvlc.interfaces.IVLCVout.Callback
    public final void onSurfacesCreated(IVLCVout iVLCVout) {
    }

    @Override // org.videolan.libvlc.interfaces.IVLCVout.Callback
    public final void onSurfacesDestroyed(IVLCVout iVLCVout) {
    }

    @Override // app.cast.BasePlayer
    public final boolean open(String str) {
        LibVLC libVLC = this.libVlc;
        if (libVLC == null) {
            return false;
        }
        this.playerVersion = "unknown";
        this.streamKind = this.playerVersion;
        // The field is cleared at once, so control methods skip the player until one is set again.
        // The previous player and the new one, together with the URL, go to BackgroundTask kind 2
        // on the default dispatcher.
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        this.mediaPlayer = null;
        final MediaPlayer mediaPlayer2 = new MediaPlayer(libVLC);
        try {
            mediaPlayer2.setEventListener(this);
            IVLCVout vLCVout = mediaPlayer2.getVLCVout();
            // Views are wired only when the new player has none attached. The subtitle surface
            // becomes a media overlay over the video, with format -2, which is
            // PixelFormat.TRANSLUCENT.
            if (!vLCVout.areViewsAttached()) {
                vLCVout.setVideoView(this.videoView);
                this.subtitleSurface.setZOrderMediaOverlay(true);
                this.subtitleSurface.getHolder().setFormat(-2);
                // A negative Subtitle setting leaves libVLC without a subtitle surface. A setting
                // of 0 or more attaches one.
                if (((int) Settings2.Subtitle.getNumber(true)) >= 0) {
                    vLCVout.setSubtitlesView(this.subtitleSurface);
                }
                vLCVout.setWindowSize(Sizes.toWindowSize(this.viewWidth), Sizes.toWindowSize(this.viewHeight));
                vLCVout.addCallback(this);
                vLCVout.attachViews(this);
            }
        } catch (Exception e) {
            Analytics.reportError(e);
        }
        // Each new stream starts as pausable until event 270 says otherwise.
        this.pausable = true;
        BackgroundTask backgroundTask = new BackgroundTask(mediaPlayer, this, mediaPlayer2, str, 2);
        Dispatcher.scheduleDefault(new CallbackRunnable(backgroundTask, 1));
        return true;
    }

    @Override // app.cast.BasePlayer
    public final void release() {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Views and the callback are detached first. The field is then cleared before stop, so
            // other methods no longer reach the player being torn down. The player is then handed
            // to DispatchAction kind 6 on the default dispatcher.
            IVLCVout vLCVout = mediaPlayer.getVLCVout();
            vLCVout.detachViews();
            vLCVout.removeCallback(this);
            this.mediaPlayer = null;
            mediaPlayer.stop();
            DispatchAction dispatchAction = new DispatchAction(6, mediaPlayer);
            Dispatcher.scheduleDefault(new CallbackRunnable(dispatchAction, 1));
        }
    }

    @Override // app.cast.BasePlayer
    public final void releaseSurfaces() {
        // Surface cleanup runs as TaskRunner kind 8 on the default dispatcher, not on the calling
        // thread.
        TaskRunner taskRunner = new TaskRunner(8, this);
        Dispatcher.scheduleDefault(new CallbackRunnable(taskRunner, 1));
    }

    @Override // app.cast.BasePlayer
    public final void seekTo(long j) {
        if (this.libVlc == null) {
            return;
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // The target is shifted back by the session's shiftMs. For example, j=90000 with
            // shiftMs=30000 calls setTime(60000).
            mediaPlayer.setTime(j - this.session.shiftMs);
        }
    }

    @Override // app.cast.BasePlayer
    public final void setAudioDelay(long j) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Converts milliseconds to libVLC's microseconds: 250 becomes 250000.
            mediaPlayer.setAudioDelay(j * 1000);
        }
    }

    @Override // app.cast.BasePlayer
    public final void setPaused(boolean z) {
        // The base state is updated first. A pause request while pausable is false changes neither
        // the player nor stopped. Resuming always calls play, if there is a player, and clears
        // stopped.
        super.setPaused(z);
        if (z) {
            if (this.pausable) {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                this.stopped = true;
                return;
            }
            return;
        }
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.play();
        }
        this.stopped = false;
    }

    @Override // app.cast.BasePlayer
    public final void setSpeed(double d) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setRate((float) d);
        }
    }

    @Override // app.cast.BasePlayer
    public final void resume(boolean z) {
        // Unless z forces it, nothing happens while the player is already playing. With no player,
        // the base resume still runs.
        if (!z) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return;
            }
        }
        super.resume(z);
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.play();
        }
    }

    @Override // app.cast.BasePlayer
    public final void stop() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override // app.cast.BasePlayer
    public final void toggleMute() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Volume 0 becomes 100 and any other volume becomes 0, so an earlier level such as the
            // cached limit is not restored.
            if (mediaPlayer.getVolume() == 0) {
                mediaPlayer.setVolume(100);
            } else {
                mediaPlayer.setVolume(0);
            }
        }
    }

    @Override // app.cast.BasePlayer
    public final void selectTrack(int i, int i2) {
        // Kinds match getTracks: 1 is audio, 2 video and 3 subtitles, and other kinds are ignored.
        // i2 is passed to libVLC as a track id, the same kind of id getTracks puts into TrackInfo.
        if (i == 1) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setAudioTrack(i2);
                return;
            }
            return;
        }
        if (i != 2) {
            if (i != 3) {
                return;
            }
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.setSpuTrack(i2);
                return;
            }
            return;
        }
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.setVideoTrack(i2);
        }
    }

    @Override // app.cast.BasePlayer
    public final StreamLabel getStreamLabel() {
        IMedia.VideoTrack videoTrack;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            videoTrack = mediaPlayer.getCurrentVideoTrack();
        } else {
            videoTrack = null;
        }
        // Combines the visible size, the current bitrate (null without a video track), the frame
        // rate (-1.0 when unknown) and the session's positionB, positionC and positionA in that
        // order.
        return new StreamLabel(new Pair(Integer.valueOf(this.visibleWidth), Integer.valueOf(this.visibleHeight)), videoTrack != null ? Integer.valueOf(videoTrack.bitrate) : null, Double.valueOf(getFrameRate()), null, Integer.valueOf(this.session.positionB), Integer.valueOf(this.session.positionC), Integer.valueOf(this.session.positionA), 392);
    }

    @Override // app.cast.BasePlayer
    public final void load(String str) {
        // Stops the current player, gives it new media built from the URL, then plays. Each step
        // re-reads the field, so a player cleared in between is skipped.
        if (this.libVlc == null) {
            return;
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            Media media = new Media(this.libVlc, Uri.parse(str));
            mediaPlayer2.setMedia(media);
            // The Media object is released right after setMedia, so this method keeps no handle to
            // it.
            media.release();
        }
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.play();
        }
    }
}
