/*
 * Runnable with two behaviours chosen by variant. Variant 0 completes a pending overlay seek on a
 * VOD controller once its time has passed; any other variant asks a TextInputLayout's edit text to
 * lay out again. The value field holds the controller or the layout to match.
 */
package app.ui.actions;

import com.google.android.material.textfield.TextInputLayout;

import app.epg.model.SeekUtils;
import app.epg.model.TimeOffset;

import app.core.AppGlobals;

public final class PlayerTimerRunnable implements Runnable {
    public final int variant;
    public final Object value;

    public PlayerTimerRunnable(int i, Object obj) {
        this.variant = i;
        this.value = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                studio.daldefen.ottnavigator.VodPlaybackController vodPlaybackController = (studio.daldefen.ottnavigator.VodPlaybackController) this.value;
                TimeOffset timeOffset = vodPlaybackController.overlayState;
                if (timeOffset != null) {
                    // The deadline is the overlay's durationMs plus one second, compared with the
                    // offset-corrected clock. Example: durationMs 5000 and a clock of 6500 give
                    // 6000 < 6500, so the seek fires; a clock of 6000 does not.
                    long deadline = timeOffset.durationMs + 1000L;
                    long now = System.currentTimeMillis();
                    long offset = AppGlobals.timeOffset;
                    if (deadline < now + offset) {
                        com.google.android.exoplayer2.BasePlayer mediaPlayer = vodPlaybackController.player;
                        if (mediaPlayer != null) {
                            // Seeks from the current position by the offset SeekUtils derives from
                            // the overlay state.
                            mediaPlayer.seekTo(vodPlaybackController.getPosition() + SeekUtils.getSeekOffsetMs(timeOffset));
                        }
                        // Clearing the state makes later runs return early until a new overlay
                        // state is set.
                        vodPlaybackController.overlayState = null;
                        vodPlaybackController.seeking = false;
                        vodPlaybackController.showControls(true);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((TextInputLayout) this.value).getEditText().requestLayout();
                return;
        }
    }
}
