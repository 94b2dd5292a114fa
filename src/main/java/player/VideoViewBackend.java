/*
 * Plays a channel through the platform VideoView. load sends it the URL with User-Agent and
 * optional Referer headers, and registers listeners for preparation and errors. The MediaPlayer
 * for volume and track queries is only available after VideoPreparedListener stores it, and stop,
 * reset and load clear it again. The muted flag tracks the intended mute state even when no
 * MediaPlayer exists yet.
 */
package player;

import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.epg.model.Channel;
import app.stream.UserAgentResolver;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;

import app.core.AppGlobals;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.widget.VideoView;

import java.util.HashMap;

public final class VideoViewBackend extends VideoBackend {
    /**
     * It stays null from each load until preparation finishes.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Intended mute state. toggleMute flips it, and setVolume and the prepared listener set it.
     */
    public boolean muted;

    public VideoViewBackend(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void release() {
    }

    @Override
    public Integer getAudioTrackCount() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
            if (trackInfo != null) {
                int count = 0;

                for (MediaPlayer.TrackInfo info : trackInfo) {
                    // For example, track info of video, audio, audio and subtitle gives 2.
                    if (info.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                        count++;
                    }
                }
                return count;
            }
        }

        return null;
    }

    @Override
    public void stop() {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.stopPlayback();
        }
        this.mediaPlayer = null;
    }

    @Override
    public void pause() {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void play() {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public Triple<Integer, Integer, Double> getVideoSize() {
        BaseBundle bundle;
        MediaPlayer mediaPlayer;

        try {
            mediaPlayer = this.mediaPlayer;
            if (mediaPlayer == null) {
                return null;
            }

            int videoWidth = mediaPlayer.getVideoWidth();
            // The field is read again before each call, because it can be cleared between reads.
            MediaPlayer mediaPlayer_2 = this.mediaPlayer;
            if (mediaPlayer_2 == null) {
                return null;
            }

            int videoHeight = mediaPlayer_2.getVideoHeight();

            Integer frames;
            // MediaPlayer.getMetrics exists only from API 26 onward. On older versions the third
            // value is always null.
            if (Build.VERSION.SDK_INT >= 26) {
                MediaPlayer mediaPlayer_3 = this.mediaPlayer;
                if (mediaPlayer_3 == null || (bundle = mediaPlayer_3.getMetrics()) == null) {
                    frames = null;
                } else {
                    frames = bundle.getInt("android.media.mediaplayer.frames");
                }

            } else {
                frames = null;
            }

            // Only counts above 20 are reported. For example, 0 or 15 gives null, and 1500 gives
            // 1500.0.
            return new Triple<>(videoWidth, videoHeight, (frames == null || frames == 0 || frames <= 20) ? null : Double.valueOf(frames.intValue()));
        } catch (Exception e) {
        }

        // Any failure while querying the player gives null instead of an exception.
        return null;
    }

    @Override
    public void load(Channel channel, String sourceUrl) {
        Lazy lazy = AppGlobals.mainHandler;
        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView != null) {
            // This backend renders through videoView, so the surface view used by the other
            // backends is hidden.
            surfaceView.setVisibility(View.GONE);
        }

        try {
            VideoView videoView = this.videoView;
            if (videoView != null) {
                // An exception from stopping the previous stream is swallowed, so a fresh load can
                // still go ahead.
                videoView.stopPlayback();
            }
        } catch (Exception exception) {
        }
        this.mediaPlayer = null;

        StreamSource findEntryForItem = PlaylistStore.findEntryForItem(channel);

        // The User-Agent header is always sent. The Referer header is added only when the stream
        // source provides one.
        String userAgent = UserAgentResolver.resolveUserAgent(findEntryForItem, null, null, channel, null);
        String referer = findEntryForItem != null ? findEntryForItem.getReferer(channel) : null;
        HashMap<String, String> headers = new HashMap<>();

        headers.put("User-Agent", userAgent);
        if (referer != null) {
            headers.put("Referer", referer);
        }

        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.setVideoURI(Uri.parse(sourceUrl), headers);
        }

        VideoView videoView3 = this.videoView;
        if (videoView3 != null) {
            // The listeners are registered each time, so each load attaches new instances bound to
            // this backend.
            videoView3.setOnPreparedListener(new VideoPreparedListener(this));
        }

        VideoView videoView4 = this.videoView;
        if (videoView4 != null) {
            videoView4.setOnErrorListener(new VideoErrorListener(this));
        }

        VideoView videoView5 = this.videoView;
        if (videoView5 != null) {
            videoView5.start();
        }
    }

    @Override
    public void reset() {
        this.mediaPlayer = null;
        try {
            VideoView videoView = this.videoView;
            if (videoView != null) {
                videoView.stopPlayback();
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public boolean isSurfaceBacked() {
        return true;
    }

    @Override
    public void toggleMute() {
        // The flag is flipped first. If there is no MediaPlayer yet, only the flag changes and the
        // volume stays as it is.
        boolean equals = !this.muted;
        this.muted = equals;
        if (!equals) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer == null) {
                return;
            }

            mediaPlayer.setVolume(1.0f, 1.0f);
        } else {
            if (!this.muted) {
                throw new NoWhenBranchMatchedException();
            }
            MediaPlayer mediaPlayer_2 = this.mediaPlayer;
            if (mediaPlayer_2 == null) {
                return;
            }

            mediaPlayer_2.setVolume(0.0f, 0.0f);
        }
    }

    @Override
    public void setVolume(float volume) {
        // The 0.01 threshold matches ExoVideoBackend. For example, 0.005 marks the backend muted
        // and 0.5 marks it unmuted.
        this.muted = volume < 0.01f;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }
}
