/*
 * Plays a channel through an ExoPlayerWrapper and links it to the shared SurfaceView. The player
 * field is filled only at the end of load, and every control call does nothing while it is null.
 * load builds and prepares a new wrapper, releases the previous one, then attaches the new wrapper
 * to the surface holder. release detaches the surface, releases the wrapper and unregisters this
 * object as the holder callback. The three SurfaceHolder callbacks then keep the wrapper's surface
 * in step with the view while a player exists.
 */
package player;

import app.epg.model.Channel;
import app.player2.ExoPlayerWrapper;
import app.player2.MediaSourceBuilder;
import app.tasks.TaskRunner;

import com.google.android.exoplayer.MediaFormat;

import kotlin.Lazy;
import kotlin.Triple;

import app.core.AppGlobals;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

public final class ExoVideoBackend extends VideoBackend implements SurfaceHolder.Callback {
    /**
     * Current wrapper. It is null before the first load and after release, stop or reset.
     */
    public ExoPlayerWrapper player;

    public ExoVideoBackend(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void release() {
        ExoPlayerWrapper player;
        SurfaceHolder holder;
        ExoPlayerWrapper exoPlayerWrapper = this.player;
        if (exoPlayerWrapper == null) {
            return;
        }

        // The surface is detached before the engine is released, so the released wrapper no longer
        // points at a surface.
        exoPlayerWrapper.surface = null;
        exoPlayerWrapper.setSurfaceDetached(true);

        player = this.player;
        if (player != null) {
            player.release();
        }

        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView != null && (holder = surfaceView.getHolder()) != null) {
            // Once this callback is removed, later surface create and destroy events no longer
            // reach a player that has been released.
            holder.removeCallback(this);
        }

        // Clearing the field turns every later control call into a no-op until the next load.
        this.player = null;
    }

    @Override
    public Integer getAudioTrackCount() {
        ExoPlayerWrapper exoPlayerWrapper = player;
        Integer count;
        if (exoPlayerWrapper != null) {
            // index 1 holds the audio tracks
            // A null audio slot counts as zero tracks. Null is returned only when there is no
            // player.
            count = exoPlayerWrapper.engine.getTrackCount(1);
        } else {
            count = null;
        }
        return count;
    }

    @Override
    public void stop() {
        release();
    }

    @Override
    public void pause() {
        ExoPlayerWrapper exoPlayerWrapper = player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.setPlayWhenReady(false);
        }
    }

    @Override
    public void play() {
        ExoPlayerWrapper exoPlayerWrapper = player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.setPlayWhenReady(true);
        }
    }

    @Override
    public Triple<Integer, Integer, Double> getVideoSize() {
        ExoPlayerWrapper exoPlayerWrapper = player;
        if (exoPlayerWrapper != null) {
            // The frame rate slot of the result is always null here, because only width and height
            // come from the selected video format.
            int index = exoPlayerWrapper.engine.getSelectedTrack(0);
            // index 0 holds the video tracks
            MediaFormat format = exoPlayerWrapper.engine.getTrackFormat(0, index);
            if (format != null) {
                return new Triple<>(format.width, format.height, null);
            }
        }
        return null;
    }

    @Override
    public void load(Channel channel, String sourceUrl) throws IOException {
        // This value is read but never used by the rest of the method.
        Lazy lazy = AppGlobals.mainHandler;

        View view = videoView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        TaskRunner taskRunner = new TaskRunner(4, this);
        // The new wrapper is built and prepared while the old one is still live. The old one is
        // swapped out only afterwards.
        ExoPlayerWrapper player = new ExoPlayerWrapper(MediaSourceBuilder.buildSource(context, sourceUrl, null, channel, null, 244), taskRunner);
        if (startMuted) {
            player.setVolume(0.0f);
        }

        player.prepare();

        // This must run before addCallback below, because release removes this object as the
        // holder callback. In the other order the new registration would be removed again.
        release();

        SurfaceView surfaceView = this.surfaceView;
        SurfaceHolder holder = surfaceView != null ? surfaceView.getHolder() : null;
        if (holder != null) {
            holder.addCallback(this);
            // If the surface does not exist yet, surfaceCreated attaches it later.
            player.surface = holder.getSurface();
            player.setSurfaceDetached(false);
        }

        player.setPlayWhenReady(true);
        // The field is assigned last, because release above sets it to null.
        this.player = player;
    }

    @Override
    public void reset() {
        release();
    }

    @Override
    public void toggleMute() {
        ExoPlayerWrapper exoPlayerWrapper = player;
        if (exoPlayerWrapper == null) {
            return;
        }

        float volume = exoPlayerWrapper.volume;
        // The 0.01 threshold treats near-zero levels as muted. For example, 0.5 goes to 0, while
        // 0.005 or 0 goes to full volume.
        if (volume > 0.01f) {
            exoPlayerWrapper.setVolume(0.0f);
        } else {
            // In this branch the volume is at most 0.01, so the conditional always gives 1.0.
            exoPlayerWrapper.setVolume(volume > 0.01f ? 0.0f : 1.0f);
        }
    }

    @Override
    public void setVolume(float volume) {
        ExoPlayerWrapper exoPlayerWrapper = player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.setVolume(volume);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        ExoPlayerWrapper exoPlayerWrapper = player;
        if (exoPlayerWrapper != null) {
            // This re-attaches the player after the view recreates its surface, for example when
            // the view becomes visible again.
            exoPlayerWrapper.surface = holder.getSurface();
            exoPlayerWrapper.setSurfaceDetached(false);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        ExoPlayerWrapper exoPlayerWrapper = player;
        if (exoPlayerWrapper != null) {
            // The player is detached before the surface goes away, so it does not keep rendering
            // into a destroyed surface.
            exoPlayerWrapper.surface = null;
            exoPlayerWrapper.setSurfaceDetached(true);
        }
    }
}
