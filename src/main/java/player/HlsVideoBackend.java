/*
 * Plays a channel through a SimpleExoPlayer that PlayerBuilder creates once in initialize. load
 * saves the URL and channel, resets the player and its surface, then sets a new media source,
 * prepares it and starts playback. The error listener stops the player. It then either schedules
 * an HlsRetryRunnable, which re-reads player, mediaUrl and sourceRef from this object, or reports
 * the error to the UI. Each control call is skipped while player is null.
 */
package player;

import app.epg.model.Channel;
import app.player.MediaSources;
import app.player.PlayerBuilder;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import kotlin.Lazy;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoSize;

import app.core.AppGlobals;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.lang.ref.WeakReference;

public final class HlsVideoBackend extends VideoBackend {
    public SimpleExoPlayer player;
    /**
     * This flag is passed to PlayerBuilder.create as its third argument.
     */
    public final boolean useAltDecoder;
    /**
     * The last URL passed to load, which the retry runnable reads again.
     */
    public String mediaUrl;
    /**
     * The channel is held weakly so that a pending retry does not keep it alive.
     */
    public WeakReference<Channel> sourceRef;

    public HlsVideoBackend(Context context, boolean useAltDecoder) {
        super(context);
        this.useAltDecoder = useAltDecoder;
    }

    @Override
    public void initialize() {
        // Calling initialize again is a no-op once a player exists, so listeners are not added
        // twice.
        if (player != null) {
            return;
        }

        Context context = this.context;

        PlayerBuilder.PlayerHolder buildResult = PlayerBuilder.create(context, null, useAltDecoder, true);
        SimpleExoPlayer mediaPlayer2 = buildResult.player;
        player = mediaPlayer2;
        if (mediaPlayer2 != null) {
            PlayerBuilder.PlayerEventListener playerEventListener = new PlayerBuilder.PlayerEventListener() {
                @Override
                public final void handleError(Exception exception, Throwable t) {
                    Lazy lazy = AppGlobals.mainHandler;

                    SimpleExoPlayer mediaPlayer2 = player;
                    if (mediaPlayer2 != null) {
                        // The player is stopped before any decision, so a failed source does not
                        // keep running while the retry is pending.
                        mediaPlayer2.stop(false);
                    }

                    // A stream that is not HLS after all is retried as plain TS after a short delay
                    if (exception instanceof ParserException) {
                        String msg = exception.getMessage();
                        // The match is case-sensitive, because ignoreCase is false. Parse errors
                        // whose message lacks this marker fall through to reportError.
                        if (msg != null && StringsKt.contains(msg, "EXTM3U", false)) {
                            Integer sec = Integer.valueOf(500);

                            // The view is captured weakly, so a delayed retry neither keeps it
                            // alive nor runs against a view that has been torn down.
                            WeakReference weakReference = surfaceView != null ? new WeakReference(surfaceView) : null;
                            HlsRetryRunnable runnable = new HlsRetryRunnable(weakReference, HlsVideoBackend.this);

                            long seconds1 = sec.longValue();
                            // The value is fixed at 500, so the postDelayed branch is the one
                            // taken. postDelayed reads it as 500 milliseconds.
                            if (seconds1 <= 0) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
                            } else {
                                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, seconds1);
                            }
                            // Returning here skips reportError, so a retry attempt is not shown as
                            // an error.
                            return;
                        }
                    }

                    reportError(true);
                }
            };


            mediaPlayer2.addListener(playerEventListener);
        }

        SimpleExoPlayer mediaPlayer2_2 = player;
        if (mediaPlayer2_2 != null) {
            VideoListener onRenderedFirstFrame = new VideoListener() {
                @Override
                public final void onRenderedFirstFrame() {
                    // onReady is signalled on the first rendered frame, not when preparation
                    // finishes.
                    Function0<Unit> callback = onReady;
                    if (callback != null) {
                        callback.invoke();
                    }
                }

                @Override
                public final void onVideoSizeChanged(VideoSize size) {
                }

                @Override
                public final void onSurfaceSizeChanged(int width, int height) {
                }

            };

            mediaPlayer2_2.addVideoListener(onRenderedFirstFrame);
        }
    }

    @Override
    public void release() {
        // This only drops the reference. The engine itself is released in stop.
        this.player = null;
    }

    @Override
    public Integer getAudioTrackCount() {
        TrackGroupArray groups;

        SimpleExoPlayer mediaPlayer2 = player;
        if (mediaPlayer2 == null) {
            return null;
        }

        groups = mediaPlayer2.getCurrentTrackGroups();
        if (groups == null) {
            return null;
        }

        int count = 0;

        // Formats are counted across every group whose first format has an audio MIME type. For
        // example, groups of video (3 formats), audio (2) and audio (1) give 3. With no audio
        // groups the result is 0, not null.
        for (int i = 0; i < groups.length; i++) {
            TrackGroup trackGroup = groups.get(i);
            int formatCount = trackGroup.length;

            if (formatCount > 0) {
                String mimeType = trackGroup.getFormat(0).sampleMimeType;
                if (mimeType != null && StringsKt.startsWith(mimeType, "audio", false)) {
                    count += formatCount;
                }
            }
        }

        return count;
    }

    @Override
    public void stop() {
        SimpleExoPlayer mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop(false);
        }

        SimpleExoPlayer mediaPlayer2_2 = player;
        if (mediaPlayer2_2 != null) {
            mediaPlayer2_2.release();
        }
    }

    @Override
    public void pause() {
        SimpleExoPlayer mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.setPlayWhenReady(false);
        }
    }

    @Override
    public void play() {
        SimpleExoPlayer mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.setPlayWhenReady(true);
        }
    }

    @Override
    public Triple<Integer, Integer, Double> getVideoSize() {
        Format videoFormat;

        SimpleExoPlayer mediaPlayer2 = player;
        if (mediaPlayer2 == null || (videoFormat = mediaPlayer2.getVideoFormat()) == null) {
            return null;
        }

        float frameRate = videoFormat.frameRate;
        // A frame rate is kept only above 20. For example, 25 becomes 25.0, while 15 or an unset
        // rate becomes null.
        return new Triple<>(videoFormat.width, videoFormat.height, frameRate > 20.0f ? Double.valueOf(frameRate) : null);
    }

    @Override
    public void load(Channel channel, String sourceUrl) {
        // This value is read but never used by the rest of the method.
        Lazy lazy = AppGlobals.mainHandler;

        View view = videoView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        mediaUrl = sourceUrl;
        // The URL and channel are saved before playback starts, so that a retry triggered by this
        // load can rebuild the same source.
        sourceRef = channel != null ? new WeakReference<>(channel) : null;

        SimpleExoPlayer mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop(false);
        }

        SimpleExoPlayer mediaPlayer2_2 = player;
        if (mediaPlayer2_2 != null) {
            // The old surface is cleared before the current surfaceView is set, which rebinds the
            // player to whichever view is assigned now.
            mediaPlayer2_2.clearVideoSurface();
        }

        SimpleExoPlayer mediaPlayer2_3 = player;
        if (mediaPlayer2_3 != null) {
            mediaPlayer2_3.setVideoSurfaceView(surfaceView);
        }

        if (startMuted) {
            SimpleExoPlayer mediaPlayer2_4 = player;
            if (mediaPlayer2_4 != null) {
                mediaPlayer2_4.setVolume(0.0f);
            }
        }

        SimpleExoPlayer mediaPlayer2_5 = player;
        if (mediaPlayer2_5 != null) {
            lazy = MediaSources.cookieManager;

            // The "?" type argument differs from the "ts" passed on retry.
            mediaPlayer2_5.setMediaSource(MediaSources.createMediaSource(context, sourceUrl, "?", channel, null, null, null, null, 240));
        }

        SimpleExoPlayer mediaPlayer2_6 = player;
        if (mediaPlayer2_6 != null) {
            mediaPlayer2_6.prepare();
        }

        SimpleExoPlayer mediaPlayer2_7 = player;
        if (mediaPlayer2_7 != null) {
            mediaPlayer2_7.setPlayWhenReady(true);
        }
    }

    @Override
    public void reset() {
        SimpleExoPlayer mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            // Unlike stop, this keeps the player instance, so the next load can reuse it.
            mediaPlayer2.stop(false);
        }
    }

    @Override
    public boolean isSurfaceBacked() {
        return true;
    }

    @Override
    public void toggleMute() {
        SimpleExoPlayer mediaPlayer2 = player;
        if (mediaPlayer2 == null) {
            return;
        }

        // Any positive volume counts as unmuted. For example, 0.3 goes to 0, and 0 goes back to
        // full volume.
        if (mediaPlayer2.getVolume() <= 0.0f) {
            mediaPlayer2.setVolume(1.0f);
        } else {
            mediaPlayer2.setVolume(0.0f);
        }
    }

    @Override
    public void setVolume(float volume) {
        SimpleExoPlayer mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.setVolume(volume);
        }
    }
}
