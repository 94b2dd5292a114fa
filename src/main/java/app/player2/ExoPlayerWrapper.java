package app.player2;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.text.Cue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Drives the legacy ExoPlayer engine for VideoPlayerView and ExoVideoBackend: renderer 0 is video,
 * 1 audio, 2 text. prepare() hands the wrapper to its source listener, which builds the source and
 * calls onSourceReady; until then the wrapper reports the preparing state (2). Every state change
 * goes to the error listeners' onState and to the tick callback; the engine's errors go to their
 * onError, a loading error as itself.
 */
public final class ExoPlayerWrapper {

    public static final int RENDERER_COUNT = 4;
    public static final int STATE_PREPARING = 2;

    /** Source builder: onReady builds the source for the wrapper, cancel abandons a pending build. */
    public interface SourceListener {
        void onReady(ExoPlayerWrapper wrapper);

        void cancel();
    }

    public interface ErrorListener {
        void onError(Exception error);

        void onState(int state);

        void onVideoSize(float pixelWidthHeightRatio, int width, int height);
    }

    public interface CuesListener {
        void onCues(List<? extends Cue> cues);
    }

    public final ExoPlayer engine = ExoPlayer.Factory.newInstance(RENDERER_COUNT);
    public final SourceListener sourceListener;
    public final Function0 onTick;
    public final CopyOnWriteArrayList<ErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    public CuesListener cuesListener;

    /** The wrapper's own state: 1 idle, 2 while the source is being built, else the engine's. */
    public int playbackState = ExoPlayer.STATE_IDLE;
    public Surface surface;
    /** The surface the video renderer has; null while detached. */
    public Surface attachedSurface;
    public float volume = 1.0f;
    public Format videoInfo;
    public Format audioInfo;
    public String sourceUrl;

    public ExoPlayerWrapper(SourceListener sourceListener, Function0 onTick) {
        this.sourceListener = sourceListener;
        this.onTick = onTick;
        engine.addListener(new ExoPlayer.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                if (playbackState != STATE_PREPARING) {
                    setState(state);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                onSourceError(error.getCause() instanceof IOException ? (IOException) error.getCause() : error);
            }

            @Override
            public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
                ExoPlayerWrapper.this.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
            }

            @Override
            public void onCues(List<Cue> cues) {
                if (cuesListener != null) {
                    cuesListener.onCues(cues);
                }
            }
        });
    }

    /** Builds the source anew; the engine is stopped first when a stream was open. */
    public final void prepare() {
        if (playbackState != ExoPlayer.STATE_IDLE) {
            engine.stop();
        }
        videoInfo = null;
        audioInfo = null;
        setState(STATE_PREPARING);
        sourceListener.onReady(this);
    }

    /** Called by the source listener once the source for url is built; headers go with its requests. */
    public final void onSourceReady(Context context, String url, Map<String, String> headers) {
        sourceUrl = url;
        engine.prepare(context, url, headers);
        updateSurface(false);
        setState(engine.getPlaybackState());
    }

    /** Called by the source listener when the source can't be built, and on the engine's errors. */
    public final void onSourceError(Exception error) {
        setState(ExoPlayer.STATE_IDLE);
        for (ErrorListener listener : errorListeners) {
            listener.onError(error);
        }
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        engine.setPlayWhenReady(playWhenReady);
        if (playbackState != STATE_PREPARING) {
            setState(engine.getPlaybackState());
        }
    }

    public final void setVolume(float volume) {
        this.volume = volume;
        engine.setVolume(volume);
    }

    /** Formats of a renderer's tracks, in the engine's order. */
    public final List<MediaFormat> tracksFor(int renderer) {
        int count = engine.getTrackCount(renderer);
        ArrayList<MediaFormat> formats = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            formats.add(engine.getTrackFormat(renderer, i));
        }
        return formats;
    }

    public final void selectTrack(int renderer, int index) {
        engine.setSelectedTrack(renderer, index);
        if (renderer == 2 && index < 0 && cuesListener != null) {
            cuesListener.onCues(new ArrayList<Cue>());
        }
    }

    /** Hands the current surface to the video renderer, or takes it away when detached. */
    public final void setSurfaceDetached(boolean detached) {
        attachedSurface = detached ? null : surface;
        engine.setSurface(attachedSurface);
    }

    /** Pushes the surface field to the video renderer; blocking when the surface is going away. */
    public final void updateSurface(boolean blocking) {
        attachedSurface = surface;
        engine.setSurface(attachedSurface);
    }

    public final void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        for (ErrorListener listener : errorListeners) {
            listener.onVideoSize(pixelWidthHeightRatio, width, height);
        }
    }

    public final void release() {
        sourceListener.cancel();
        surface = null;
        attachedSurface = null;
        engine.release();
        setState(ExoPlayer.STATE_IDLE);
    }

    private void setState(int state) {
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        for (ErrorListener listener : errorListeners) {
            listener.onState(state);
        }
        if (onTick != null) {
            onTick.invoke();
        }
    }
}
