/*
 * Reacts to player errors and state changes for the VOD controller. An error stops the player and
 * hands the exception to ErrorReportTask after 500 ms. READY records the duration and schedules a
 * RefreshTask. ENDED replays the item when the end comes soon after a resume seek; otherwise it
 * schedules ActionTask2 behind a loading dialog.
 */
package studio.daldefen.ottnavigator;

import app.channel.actions.DateUtils;
import app.dialog.LoadingDialog;
import app.epg.Dispatcher;
import app.player.PlayerBuilder;
import app.playlist3.VodItem;
import app.tasks.ActionTask2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.FrameLayout;

import com.ramotion.fluidslider.FluidSlider;

import java.lang.ref.WeakReference;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.core.AppGlobals;

import kotlin.Lazy;

public final class PlaybackStateListener extends PlayerBuilder.PlayerEventListener {
    public final VodPlaybackController owner;

    public PlaybackStateListener(VodPlaybackController owner) {
        this.owner = owner;
    }

    @Override
    public final void handleError(Exception error, Throwable cause) {
        Lazy handlerLazy = AppGlobals.mainHandler;
        VodPlaybackController owner = this.owner;
        SimpleExoPlayer player = owner.player;
        if (player != null) {
            // stop(false) halts playback before ErrorReportTask rebuilds the source.
            player.stop(false);
        }
        long delay = Integer.valueOf(500).longValue();
        FrameLayout container = owner.views.overlayContainer;
        // Held weakly so the delayed task does not keep a closed screen alive; the task drops the
        // report once the view is gone.
        WeakReference reference = container != null ? new WeakReference<>(container) : null;
        ErrorReportTask task = new ErrorReportTask(reference, error, owner);
        if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
        }
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
        VodPlaybackController owner = this.owner;
        // 3 and 4 are ExoPlayer's STATE_READY and STATE_ENDED; all other states are ignored.
        if (state != 3) {
            if (state == 4) {
                VodItem item = owner.vodInfo.item;
                if (item != null) {
                    Lazy handlerLazy = AppGlobals.mainHandler;
                    // Ended within 10 s of the resume seek
                    if (owner.savedPosition + 10000L >= System.currentTimeMillis() + AppGlobals.timeOffset) {
                        owner.playItem(item, true, false);
                        return;
                    }
                }
                LoadingDialog dialog = new LoadingDialog(owner.activity);
                // Also reached with a null item when vodInfo has none.
                Dispatcher.scheduleDefault(new ActionTask2(29, item, dialog, owner, false));
            }
        } else {
            VodPlaybackController.VodInfo info = owner.vodInfo;
            SimpleExoPlayer player = owner.player;
            // Duration falls back to 0 when no player exists.
            info.duration = player != null ? player.getDuration() : 0L;
            FluidSlider slider = owner.views.seekSlider;
            slider.setEndText(DateUtils.formatGmtHms(owner.vodInfo.duration));
            Lazy handlerLazy = AppGlobals.mainHandler;
            long delay = Integer.valueOf(-1).longValue();
            RefreshTask refresh = new RefreshTask(owner);
            if (delay <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(refresh);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(refresh, delay);
            }
        }
    }
}
