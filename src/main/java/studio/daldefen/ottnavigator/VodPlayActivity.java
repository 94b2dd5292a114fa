/*
 * Plays a VOD stream by handing almost all state to a VodPlaybackController, which onCreate builds
 * along with its inflater, pausable handler, playback state and view holder. The player is built
 * in onResume only when none exists, then wired to listeners and the surface view before its
 * source loads. onPause pauses playback and reports progress, and onStop stops, releases and
 * clears the player, so the next resume builds a fresh one. While the channel list is hidden, key
 * presses drive seeking (steps gathered into a TimeOffset and previewed on the slider),
 * play/pause, stop and the options menu. Back closes the channel list first, then the controls.
 */
package studio.daldefen.ottnavigator;

import app.ui.actions.PlayerTimerRunnable;
import app.activity.BaseActivity;
import app.activity.PausableHandler;
import app.activity.PipDimmer;
import app.core.AppGlobals;
import app.framerate.RefreshRateSwitcher;
import app.player.PlayerBuilder;
import app.media.MediaPlayer2;
import app.cast.ChromecastHelper;
import app.epg.model.SeekUtils;
import app.epg.model.TimeOffset;
import studio.daldefen.ottnavigator.VodPlaybackController.PlaybackState;
import studio.daldefen.ottnavigator.VodPlaybackController.PlayerViews;
import app.channel.actions.Endpoints;
import app.channel.actions.KeyCodeSets;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ramotion.fluidslider.FluidSlider;

import java.lang.ref.WeakReference;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class VodPlayActivity extends BaseActivity {
    /**
     * Null until onCreate; every callback checks it before use.
     */
    public VodPlaybackController playerHelper;

    @Override
    public final boolean isPlayerActivity() {
        // Reports true, so the base activity treats this as a player screen.
        return true;
    }

    @Override
    public final void onBackPressed() {
        VodPlaybackController ph = playerHelper;
        if (ph != null) {
            PlayerViews views = ph.views;
            // The channel list closes first, then the controls; only when neither is visible does
            // the press reach the call at the end.
            if ((views != null ? views : null).channelList.getVisibility() == View.VISIBLE) {
                PlayerViews views2 = ph.views;
                (views2 != null ? views2 : null).channelList.setVisibility(View.GONE);
                return;
            }
            PlayerViews views3 = ph.views;
            if ((views3 != null ? views3 : null).controlsView.getVisibility() == View.VISIBLE) {
                PlayerViews views4 = ph.views;
                (views4 != null ? views4 : null).controlsView.setVisibility(View.GONE);
                return;
            }
        }
        a().b();
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_play_vod);

        // The controller's fields are filled here before any other callback reads them;
        // PlaybackState, PlayerViews and ProgressUpdater are inner classes bound to this
        // controller.
        VodPlaybackController ph = new VodPlaybackController(this);
        ph.inflater = LayoutInflater.from(this);
        ph.handler = new PausableHandler(this);
        ph.playbackState = ph.new PlaybackState();
        ph.views = ph.new PlayerViews();
        PlaybackState playbackState = ph.playbackState;
        // The playback state is published through a static weak reference, so the Cast helper can
        // reach it without keeping this activity alive.
        ChromecastHelper.weakVodHost = new WeakReference<>(playbackState != null ? playbackState : null);
        Handler handler = ph.handler;
        (handler != null ? handler : null).postDelayed(ph.new ProgressUpdater(), 1000L);
        playerHelper = ph;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        VodPlaybackController ph = playerHelper;
        if (ph != null) {
            PlayerViews views = ph.views;
            Handler fallbackHandler = null;
            // All seek keys are left to super.onKeyDown while the channel list is shown.
            if ((views != null ? views : null).channelList.getVisibility() != View.VISIBLE) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                    case KeyEvent.KEYCODE_BUTTON_L2:
                    case KeyEvent.KEYCODE_F7:
                    case KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD: {
                        // Backward steps grow from 1 to 2 per event once the key has auto-repeated
                        // 15 times.
                        int seekStep = keyEvent.getRepeatCount() < 15 ? 1 : 2;
                        ph.seeking = true;
                        // The first press of a run stamps startedAt with the offset clock; later
                        // presses keep the stamp of the pending offset.
                        TimeOffset previous = ph.overlayState;
                        long startedAt;
                        if (previous != null) {
                            startedAt = previous.startedAt;
                        } else {
                            startedAt = System.currentTimeMillis() + AppGlobals.timeOffset;
                        }
                        // Example: with 3 pending forward steps, one short back press gives -1 + 3
                        // = 2; from 1 pending, it gives 0 and clears the offset.
                        int steps = -seekStep + (previous != null ? previous.steps : 0);
                        // No pending offset once the steps cancel out
                        TimeOffset offset = steps == 0 ? null : new TimeOffset(steps, startedAt);
                        ph.overlayState = offset;
                        PlayerViews views2 = ph.views;
                        FluidSlider seekBar = (views2 != null ? views2 : null).seekBar;
                        long position = ph.currentPosition();
                        // The target is the current position plus the pending offset in ms;
                        // dividing by the duration, floored at 1 to avoid division by zero, gives
                        // the fraction the slider shows.
                        float target = SeekUtils.toMillis(offset) + position;
                        PlaybackState playbackState = ph.playbackState;
                        seekBar.setPosition(target / Math.max(1L, (playbackState != null ? playbackState : null).duration));
                        // The controls are shown so the previewed position is visible.
                        ph.showControls(true);
                        Handler handler = ph.handler;
                        (handler != null ? handler : fallbackHandler).postDelayed(new PlayerTimerRunnable(0, ph), 1000L);
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    case KeyEvent.KEYCODE_BUTTON_R2:
                    case KeyEvent.KEYCODE_F9:
                    case KeyEvent.KEYCODE_MEDIA_STEP_FORWARD: {
                        // Forward speeds up further, with 1 step below 15 repeats, 3 from 15 to 39
                        // and 5 from 40 on; for example, a repeat count of 20 adds 3.
                        int seekStep = keyEvent.getRepeatCount() < 15 ? 1 : keyEvent.getRepeatCount() < 40 ? 3 : 5;
                        ph.seeking = true;
                        TimeOffset previous = ph.overlayState;
                        long startedAt;
                        if (previous != null) {
                            startedAt = previous.startedAt;
                        } else {
                            startedAt = System.currentTimeMillis() + AppGlobals.timeOffset;
                        }
                        // Same accumulation as the backward case, with positive steps.
                        int steps = seekStep + (previous != null ? previous.steps : 0);
                        TimeOffset offset = steps == 0 ? null : new TimeOffset(steps, startedAt);
                        ph.overlayState = offset;
                        PlayerViews views2 = ph.views;
                        FluidSlider seekBar = (views2 != null ? views2 : null).seekBar;
                        long position = ph.currentPosition();
                        float target = SeekUtils.toMillis(offset) + position;
                        PlaybackState playbackState = ph.playbackState;
                        seekBar.setPosition(target / Math.max(1L, (playbackState != null ? playbackState : null).duration));
                        ph.showControls(true);
                        Handler handler = ph.handler;
                        (handler != null ? handler : fallbackHandler).postDelayed(new PlayerTimerRunnable(0, ph), 1000L);
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        VodPlaybackController ph = playerHelper;
        if (ph != null) {
            PlayerViews views = ph.views;
            if ((views != null ? views : null).channelList.getVisibility() != View.VISIBLE) {
                // Confirm keys, taken from KeyCodeSets, open the options menu on key up.
                if (KeyCodeSets.confirmKeys.contains(keyCode)) {
                    VodPlaybackController.showOptionsMenu(ph);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BUTTON_START || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    // Toggles playWhenReady on the action controller's player; with no player
                    // there, the key is still consumed.
                    SimpleExoPlayer p = ph.actions.controller.player;
                    if (p != null) p.setPlayWhenReady(!p.getPlayWhenReady());
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                    // Stop ends the activity, and onStop then releases the player.
                    ph.activity.finish();
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        VodPlaybackController ph = playerHelper;
        if (ph != null) {
            // Pausing the handler halts queued updates while in the background; the player is
            // paused rather than stopped, so onResume can continue with it.
            PausableHandler pausableHandler = ph.handler;
            (pausableHandler != null ? pausableHandler : null).setPaused(true);
            SimpleExoPlayer p = ph.player;
            if (p != null) p.setPlayWhenReady(false);
            // Progress is reported once playback has been paused.
            VodPlaybackController.reportProgress(ph);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        VodPlaybackController ph = playerHelper;
        if (ph != null) {
            PausableHandler pausableHandler = ph.handler;
            (pausableHandler != null ? pausableHandler : null).setPaused(false);
            SimpleExoPlayer p = ph.player;
            // A null player means a first resume or one after onStop, so a new player is built and
            // its source loaded; otherwise the existing player simply resumes.
            if (p == null) {
                PlayerViews views = ph.views;
                FrameLayout hudContainer = (views != null ? views : null).hudContainer;
                // A saved window brightness from PipDimmer is restored when present.
                Number number = PipDimmer.savedDimLevel;
                if (number != null) {
                    float level = number.floatValue();
                    WindowManager.LayoutParams layoutParams = ph.activity.getWindow().getAttributes();
                    layoutParams.screenBrightness = level;
                    ph.activity.getWindow().setAttributes(layoutParams);
                }
                Number number2 = PipDimmer.dimLevel;
                if (number2 != null) {
                    float level2 = number2.floatValue();
                    // A dim level of 1.0 or more is skipped; lower levels are applied as alpha on
                    // the HUD container.
                    if (!(level2 >= 1.0f)) {
                        PipDimmer.setDimAlpha(ph.activity, hudContainer, level2);
                    }
                }
                // PlayerBuilder returns the player and its track selector together, and both are
                // stored on the controller.
                PlayerBuilder.PlayerHolder playerHolder = PlayerBuilder.create(ph.activity, null, false, false);
                ph.player = (MediaPlayer2) playerHolder.player;
                ph.trackInfo = playerHolder.trackSelector;
                SimpleExoPlayer createdPlayer = ph.player;
                if (createdPlayer != null) {
                    // Both listeners are attached before loadSource, so events from loading reach
                    // them.
                    PlaybackStateListener listener = new PlaybackStateListener(ph);
                    createdPlayer.addListener(listener);
                }
                SimpleExoPlayer mediaPlayer2 = ph.player;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.addListener(new PlayerEventListener(ph));
                }
                SimpleExoPlayer mediaPlayer3 = ph.player;
                if (mediaPlayer3 != null) {
                    PlayerViews views2 = ph.views;
                    mediaPlayer3.setVideoSurfaceView((views2 != null ? views2 : null).surfaceView);
                }
                // Loading comes last, after the listeners and the surface are in place.
                ph.loadSource(true);
            } else {
                p.setPlayWhenReady(true);
            }
            // The controls are hidden on every resume.
            ph.showControls(false);
        }
    }

    @Override
    public final void onStop() {
        VodPlaybackController ph = playerHelper;
        if (ph != null) {
            SimpleExoPlayer mediaPlayer2 = ph.player;
            // The player is stopped, then released, and the field is cleared so the next onResume
            // builds a new one.
            if (mediaPlayer2 != null) mediaPlayer2.stop(false);
            SimpleExoPlayer mediaPlayer22 = ph.player;
            if (mediaPlayer22 != null) mediaPlayer22.release();
            ph.player = null;
        }
        // Releases any frame-rate change made for playback before the activity stops.
        RefreshRateSwitcher.releaseFrameRate(this);
        super.onStop();
    }

    @Override
    public final String getScreenName() {
        // The screen name comes from a lazily computed endpoint value.
        return (String) Endpoints.authPath.getValue();
    }
}
