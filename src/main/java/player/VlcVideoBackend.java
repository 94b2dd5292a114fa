/*
 * Plays a channel through libVLC. initialize asks SoftVlcSupport to start VLC with a minimum
 * buffer value and a callback handler. load returns early while libVlc is null. Otherwise it
 * attaches the surface view if needed, stops current playback and sets a User-Agent built with the
 * libVLC version. It then sets new media and starts playback. stop detaches the views, and load
 * attaches them again. Each control call is skipped while vlcPlayer is null.
 */
package player;

import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.epg.model.Channel;
import app.player.SwitchDispatcher;
import app.stream.BufferDefaults;
import app.stream.UserAgentResolver;
import app.tasks.ActionHandler2;

import kotlin.text.StringsKt;

import vlc.SoftVlcSupport;

import kotlin.Lazy;
import kotlin.Triple;

import app.core.AppGlobals;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

public final class VlcVideoBackend extends VideoBackend {
    public static final int defaultTrack = 0;
    /**
     * While this is null, load does nothing.
     */
    public LibVLC libVlc;
    /**
     * release sets this to null, which turns every control and query method into a no-op.
     */
    public MediaPlayer vlcPlayer;

    public VlcVideoBackend(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        Context context = this.context;
        Lazy lazy = SoftVlcSupport.handlerLazy;
        // The minimum buffer value comes from BufferDefaults.minBufferMs, indexed by
        // bufferSize(false).
        int i = BufferDefaults.minBufferMs[BufferDefaults.bufferSize(false)];
        ActionHandler2 callback = new ActionHandler2(2, this);
        SoftVlcSupport.startWithHandler(context, 0, i, callback);
    }

    @Override
    public void release() {
        this.vlcPlayer = null;
    }

    @Override
    public Integer getAudioTrackCount() {
        MediaPlayer mediaPlayer = this.vlcPlayer;
        if (mediaPlayer != null) {
            MediaPlayer.TrackDescription[] audioTracks = mediaPlayer.getAudioTracks();
            if (audioTracks != null) {
                return audioTracks.length;
            }
        }

        return null;
    }

    @Override
    public void stop() {
        MediaPlayer mediaPlayer = this.vlcPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

        MediaPlayer mediaPlayer2 = this.vlcPlayer;
        if (mediaPlayer2 != null) {
            IVLCVout vlcVout = mediaPlayer2.getVLCVout();
            if (vlcVout != null) {
                // The views are detached here so that the next load, which checks
                // areViewsAttached, attaches the current surface view again.
                vlcVout.detachViews();
            }
        }
    }

    @Override
    public void pause() {
        MediaPlayer mediaPlayer = this.vlcPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void play() {
        MediaPlayer mediaPlayer = this.vlcPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.play();
        }
    }

    @Override
    public Triple<Integer, Integer, Double> getVideoSize() {
        int frameRateNum = 0;
        MediaPlayer mediaPlayer = this.vlcPlayer;
        if (mediaPlayer == null) {
            return null;
        }

        IMedia.VideoTrack currentVideoTrack = mediaPlayer.getCurrentVideoTrack();
        if (currentVideoTrack == null) {
            return null;
        }

        int frameRateDen = currentVideoTrack.frameRateDen;
        // A rate is computed only when both parts are positive. For example, 30000/1001 gives
        // about 29.97, while a denominator of 0 gives null instead of a division by zero.
        if (frameRateDen > 0 && currentVideoTrack.frameRateNum > 0) {
            frameRateNum = currentVideoTrack.frameRateNum;
        }

        return new Triple<>(currentVideoTrack.width, currentVideoTrack.height, (frameRateNum > 0) ? ((double) frameRateNum) / frameRateDen : null);
    }

    @Override
    public void load(Channel channel, String sourceUrl) {
        LibVLC libVLC = this.libVlc;
        if (libVLC == null) {
            return;
        }

        Lazy lazy = AppGlobals.mainHandler;
        View view = this.videoView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        MediaPlayer mediaPlayer = this.vlcPlayer;

        IVLCVout vlcVout = mediaPlayer != null ? mediaPlayer.getVLCVout() : null;
        // The views are attached only when they are not already attached, so a load after an
        // earlier load without stop does not attach them twice.
        if (vlcVout != null && !vlcVout.areViewsAttached()) {
            vlcVout.setVideoView(this.surfaceView);
            vlcVout.attachViews(new SwitchDispatcher(3));
        }

        MediaPlayer mediaPlayer2 = this.vlcPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
        }

        StreamSource findEntryForItem = PlaylistStore.findEntryForItem(channel);

        // libVLC version for the user agent, cached after the first lookup
        String version = SoftVlcSupport.cachedVersion;
        // The first successful lookup is stored in SoftVlcSupport.cachedVersion, so later loads
        // skip it. If the lookup throws, version stays null and the agent text reads "VLC/null".
        if (version == null) {
            if (SoftVlcSupport.instance == null) {
                version = "unknown";
            } else {
                try {
                    version = LibVLC.version();
                    SoftVlcSupport.cachedVersion = version;
                } catch (Exception exception) {
                    Lazy handlerLazy = AppGlobals.mainHandler;
                    version = null;
                }
            }
        }

        String userAgent = UserAgentResolver.resolveUserAgent(findEntryForItem, null, null, channel, "VLC/" + version);

        LibVLC libVLC2 = this.libVlc;
        if (libVLC2 != null) {
            // The first argument is the agent text before the first space, or the whole text when
            // there is no space. For example, "Agent/1.0 (X)" gives "Agent/1.0".
            libVLC2.setUserAgent(StringsKt.substringBefore(userAgent, ' ', userAgent), userAgent);
        }

        MediaPlayer mediaPlayer3 = this.vlcPlayer;
        if (mediaPlayer3 != null) {
            Media media = new Media(this.libVlc, Uri.parse(sourceUrl));
            mediaPlayer3.setMedia(media);
            // setMedia keeps its own reference to the Media, so the local reference is released
            // right away.
            media.release();
        }

        MediaPlayer mediaPlayer4 = this.vlcPlayer;
        if (mediaPlayer4 != null) {
            mediaPlayer4.play();
        }

        // Muting is applied after play is called, not before.
        if (this.startMuted) {
            MediaPlayer mediaPlayer5 = this.vlcPlayer;
            if (mediaPlayer5 != null) {
                mediaPlayer5.setVolume(0);
            }
        }
    }

    @Override
    public void reset() {
        MediaPlayer mediaPlayer = this.vlcPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void toggleMute() {
        MediaPlayer mediaPlayer = this.vlcPlayer;
        // Only a volume of exactly 0 counts as muted. It goes to 100, and any other level goes to
        // 0.
        if (mediaPlayer != null && mediaPlayer.getVolume() == 0) {
            MediaPlayer mediaPlayer2 = this.vlcPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.setVolume(100);
            }
        } else {
            MediaPlayer mediaPlayer3 = this.vlcPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.setVolume(0);
            }
        }
    }

    @Override
    public void setVolume(float volume) {
        MediaPlayer mediaPlayer = this.vlcPlayer;
        if (mediaPlayer != null) {
            // The 0 to 1 range is scaled to libVLC's integer percent and truncated. For example,
            // 0.5 gives 50 and 0.999 gives 99.
            mediaPlayer.setVolume((int) (volume * 100));
        }
    }
}
