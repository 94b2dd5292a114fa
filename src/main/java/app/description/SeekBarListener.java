package app.description;

import android.app.Activity;
import android.media.AudioManager;
import android.view.WindowManager;

import app.activity.PipDimmer;
import app.cast.BasePlayer;
import app.storage.DbCache;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

/**
 * The live player's side bars: kind 0 sets the window brightness, kind 1 the volume (the app's own
 * volume in percent when the overlay uses app volume, else the music stream).
 */
public final class SeekBarListener implements VerticalSeekBar.Listener {
    public final PlayerLayerOverlayView overlay;
    public final int kind;

    public SeekBarListener(PlayerLayerOverlayView overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onSeek(int value) {
        Activity activity = overlay.session.activity;
        if (kind == 0) {
            // Clamped to 20..255 so the screen never goes fully dark.
            int level = Math.max(20, Math.min(value, 255));
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            PipDimmer.brightness = attributes.screenBrightness = (float) level / 255;
            activity.getWindow().setAttributes(attributes);
            return;
        }
        if (overlay.appVolume) {
            int level = Math.max(0, Math.min(100, value));
            DbCache.setGlobal("121", Integer.toString(level));
            BasePlayer player = overlay.session.activity.player;
            if (player != null) {
                player.applyVolume();
            }
        } else {
            AudioManager audioManager = overlay.audioManager;
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        Math.max(0, Math.min(value, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))), 0);
            } catch (SecurityException e) {
            }
        }
    }
}
