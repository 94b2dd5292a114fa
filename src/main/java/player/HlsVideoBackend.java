package player;

import app.epg.model.Channel;
import app.player.MediaSources;
import app.player.PlayerBuilder;

import l2.I_2;
import l2.V_2;
import l2.x_2;

import Q2.F_2;
import Q2.G_2;

import kotlin.Lazy;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import p3.i_2;
import p3.o_2;

import util.AppGlobals;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Keeps the last URL and channel so the error listener's retry can replay the same source with the
 * "ts" hint.
 */
public final class HlsVideoBackend extends VideoBackend {
    public V_2 player;
    public final boolean useAltDecoder;
    public String mediaUrl;
    /**
     * Held weakly, so a pending retry does not keep the channel alive. If the channel is
     * collected, the retry passes a null channel.
     */
    public WeakReference<Channel> sourceRef;

    public HlsVideoBackend(Context context, boolean useAltDecoder) {
        super(context);
        this.useAltDecoder = useAltDecoder;
    }

    /**
     * Does nothing once a player exists. Otherwise it builds a player and attaches an error
     * listener and a listener whose d() invokes onReady.
     */
    @Override
    public void initialize() {
        if (player != null) {
            return;
        }

        Context context = this.context;

        PlayerBuilder.BuildResult buildResult = PlayerBuilder.create(context, null, useAltDecoder, true);
        V_2 mediaPlayer2 = buildResult.player;
        player = mediaPlayer2;
        if (mediaPlayer2 != null) {
            PlayerBuilder.PlayerEventListener playerEventListener = new PlayerBuilder.PlayerEventListener() {
                @Override
                public final void handleError(Exception exception, Throwable t) {
                    Lazy lazy = AppGlobals.mainHandler;

                    // Reads the field when the error arrives, so after release this touches
                    // nothing.
                    V_2 mediaPlayer2 = player;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.o(false);
                    }

                    // A stream that is not HLS after all is retried as plain TS after a short delay
                    if (exception instanceof I_2) {
                        String msg = exception.getMessage();
                        // Only an I_2 whose message contains "EXTM3U" (case-sensitive) is retried.
                        // Every other error goes to reportError(true).
                        if (msg != null && StringsKt.contains(msg, "EXTM3U", false)) {
                            Integer sec = Integer.valueOf(500);

                            // The view is held weakly so the retry can be skipped if the view is
                            // gone or detached. With no surface view, the retry always runs.
                            WeakReference weakReference = surfaceView != null ? new WeakReference(surfaceView) : null;
                            HlsRetryRunnable runnable = new HlsRetryRunnable(weakReference, HlsVideoBackend.this);

                            // postDelayed takes milliseconds, so this waits 500 ms. A value of
                            // zero or less posts immediately.
                            long seconds1 = sec.longValue();
                            if (seconds1 <= 0) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
                            } else {
                                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, seconds1);
                            }
                            // Returning here skips reportError while the TS retry is pending.
                            return;
                        }
                    }

                    reportError(true);
                }
            };


            mediaPlayer2.d.P(playerEventListener);
        }

        V_2 mediaPlayer2_2 = player;
        if (mediaPlayer2_2 != null) {
            i_2 onRenderedFirstFrame = new i_2() {
                @Override
                public final void d() {
                    Function0<Unit> callback = onReady;
                    if (callback != null) {
                        callback.invoke();
                    }
                }

                @Override
                public final void c(o_2 size) {
                }

                @Override
                public final void Q(int width, int height) {
                }

            };

            mediaPlayer2_2.g.add(onRenderedFirstFrame);
        }
    }

    @Override
    public void release() {
        this.player = null;
    }

    @Override
    public Integer getAudioTrackCount() {
        G_2 groups;

        V_2 mediaPlayer2 = player;
        if (mediaPlayer2 == null) {
            return null;
        }

        mediaPlayer2.c0();
        groups = mediaPlayer2.d.E.h;
        // Null is returned when no track groups are known yet.
        if (groups == null) {
            return null;
        }

        int count = 0;

        // Sums the format counts of each group whose first MIME type starts with "audio"; empty
        // groups are skipped. For example, groups with 2 audio, 1 video and 3 audio formats give
        // 5.
        for (int i = 0; i < groups.j; i++) {
            F_2 trackGroup = groups.k[i];
            int formatCount = trackGroup.j;

            if (formatCount > 0) {
                String mimeType = trackGroup.k[0].u;
                if (mimeType != null && StringsKt.startsWith(mimeType, "audio", false)) {
                    count += formatCount;
                }
            }
        }

        return count;
    }

    @Override
    public void stop() {
        V_2 mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.o(false);
        }

        V_2 mediaPlayer2_2 = player;
        if (mediaPlayer2_2 != null) {
            mediaPlayer2_2.T();
        }
    }

    @Override
    public void pause() {
        V_2 mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.b(false);
        }
    }

    @Override
    public void play() {
        V_2 mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.b(true);
        }
    }

    @Override
    public Triple<Integer, Integer, Double> getVideoSize() {
        x_2 videoFormat;

        V_2 mediaPlayer2 = player;
        // The frame rate is kept only above 20. For example, 25.0 gives 25.0, while 15.0 or an
        // unset rate gives null.
        if (mediaPlayer2 == null || (videoFormat = mediaPlayer2.s) == null) {
            return null;
        }

        float frameRate = videoFormat.B;
        return new Triple<>(videoFormat.z, videoFormat.A, frameRate > 20.0f ? Double.valueOf(frameRate) : null);
    }

    @Override
    public void load(Channel channel, String sourceUrl) {
        Lazy lazy = AppGlobals.mainHandler;

        View view = videoView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        // URL and channel are stored before the player work, so the retry handler replays this
        // source.
        mediaUrl = sourceUrl;
        sourceRef = channel != null ? new WeakReference<>(channel) : null;

        V_2 mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.o(false);
        }

        V_2 mediaPlayer2_2 = player;
        if (mediaPlayer2_2 != null) {
            mediaPlayer2_2.c0();
            mediaPlayer2_2.U();
            mediaPlayer2_2.X(null);
            mediaPlayer2_2.S(0, 0);
        }

        V_2 mediaPlayer2_3 = player;
        if (mediaPlayer2_3 != null) {
            mediaPlayer2_3.Z(surfaceView);
        }

        // Mute is applied before the media source is set and playback starts.
        if (startMuted) {
            V_2 mediaPlayer2_4 = player;
            if (mediaPlayer2_4 != null) {
                mediaPlayer2_4.a0(0.0f);
            }
        }

        V_2 mediaPlayer2_5 = player;
        if (mediaPlayer2_5 != null) {
            lazy = MediaSources.cookieManager;

            // The retry passes "ts" in the argument where this passes "?".
            mediaPlayer2_5.W(MediaSources.createMediaSource(context, sourceUrl, "?", channel, null, null, null, null, 240));
        }

        V_2 mediaPlayer2_6 = player;
        if (mediaPlayer2_6 != null) {
            mediaPlayer2_6.c();
        }

        V_2 mediaPlayer2_7 = player;
        if (mediaPlayer2_7 != null) {
            mediaPlayer2_7.b(true);
        }
    }

    @Override
    public void reset() {
        V_2 mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.o(false);
        }
    }

    @Override
    public boolean isSurfaceBacked() {
        return true;
    }

    @Override
    public void toggleMute() {
        V_2 mediaPlayer2 = player;
        if (mediaPlayer2 == null) {
            return;
        }

        // Any positive D counts as unmuted, even 0.005, unlike the 0.01 threshold in the other
        // backends.
        if (mediaPlayer2.D <= 0.0f) {
            mediaPlayer2.a0(1.0f);
        } else {
            mediaPlayer2.a0(0.0f);
        }
    }

    @Override
    public void setVolume(float volume) {
        V_2 mediaPlayer2 = player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.a0(volume);
        }
    }
}
