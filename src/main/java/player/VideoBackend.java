/*
 * Sets out the common contract for the player backends: lifecycle (initialize, load, stop, reset,
 * release), playback and volume controls, and queries for the audio track count and video size.
 * Each backend holds the views and callbacks that callers assign, plus the startMuted flag.
 * reportError hands failures to the UI thread.
 */
package player;

import app.epg.model.Channel;
import app.tasks.MenuActionLambda;

import epg2.EpgRecord;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.VideoView;

import java.io.IOException;

import app.core.AppGlobals;

public abstract class VideoBackend {
    public final Context context;
    /**
     * It defaults to true, so every backend starts a new load with no sound until it is unmuted.
     */
    public boolean startMuted;

    /**
     * Supplies a triple of URL, channel and EPG record, the same shape that PlaybackStartRunnable
     * unpacks.
     */
    public Function0<? extends Triple<String, Channel, ? extends EpgRecord>> sourceProvider;

    /**
     * Called once playback is ready. Each backend decides whether that means preparation or the
     * first rendered frame.
     */
    public Function0<Unit> onReady;
    public SurfaceView surfaceView;
    public VideoView videoView;

    public VideoBackend(Context context) {
        this.context = context;
        this.startMuted = true;
    }

    public final void reportError(boolean error) {
        // The error is posted to the UI thread, so it can be reported from player or handler
        // threads.
        AppGlobals.runOnUi(new MenuActionLambda(this, error, 1));
    }

    public boolean isSurfaceBacked() {
        // By default only ExoVideoBackend returns true. HlsVideoBackend and VideoViewBackend
        // override this to return true.
        return this instanceof ExoVideoBackend;
    }

    public abstract void initialize();

    public abstract void release();

    public abstract Integer getAudioTrackCount();

    public abstract void stop();

    public abstract void pause();

    public abstract void play();

    public abstract Triple<Integer, Integer, Double> getVideoSize();

    public abstract void load(Channel channel, String sourceUrl) throws IOException;

    public abstract void reset();

    public abstract void toggleMute();

    public abstract void setVolume(float volume);

    public static final class VideoBackendFactory {
        public static HlsVideoBackend create(Context context) {
            // The factory always gives the HLS backend with useAltDecoder set to false.
            return new HlsVideoBackend(context, false);
        }
    }
}
