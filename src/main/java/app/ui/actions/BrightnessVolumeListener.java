/*
 * Turns a vertical seek bar's value into either window brightness or a volume level, chosen by the
 * kind given at construction: kind 0 drives brightness and every other kind drives volume.
 * Brightness is written to the activity window's attributes and copied into PipDimmer.brightness.
 * Volume goes either to the player plus a stored setting, or to the system music stream, depending
 * on the views' softwareVolume flag. Both paths end by passing the matching bar and counter to
 * PlayerViews.showFor.
 */
package app.ui.actions;

import android.app.Activity;
import android.media.AudioManager;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicInteger;

import app.activity.PipDimmer;
import app.media.MediaPlayer2;
import app.storage.DbCache;
import studio.daldefen.ottnavigator.VodPlaybackController;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

public final class BrightnessVolumeListener implements VerticalSeekBar.Listener {
    public final int kind;
    public final VodPlaybackController.PlayerViews views;
    public final VodPlaybackController controller;

    public BrightnessVolumeListener(VodPlaybackController.PlayerViews views, VodPlaybackController controller, int kind) {
        this.kind = kind;
        this.views = views;
        this.controller = controller;
    }

    @Override
    public final void onSeek(int value) {
        switch (this.kind) {
            case 0:
                {
                    // Clamped to 20..255, so the lowest level is 20/255 rather than zero; for
                    // example 5 becomes 20 and 300 becomes 255.
                    int level = Math.max(20, Math.min(value, 255));
                    VodPlaybackController.PlayerViews views = this.views;
                    VodPlaybackController.PlayerViews.showFor(views.brightnessBar, views.brightnessCounter);
                    Activity activity = this.controller.activity;
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    // The cast applies to level before the division, so this is float division
                    // giving a value in 0..1: 128 gives about 0.502 and 255 gives 1.0.
                    PipDimmer.brightness = attributes.screenBrightness = (float) level / 255;
                    activity.getWindow().setAttributes(attributes);
                    return;
                }
            default:
                {
                    VodPlaybackController.PlayerViews views = this.views;
                    boolean softwareVolume = views.softwareVolume;
                    VodPlaybackController controller = this.controller;
                    if (softwareVolume) {
                        // Software volume uses a 0..100 scale. It is stored as a string under the
                        // global key "121" and handed to the player as 0..1, so 75 becomes 0.75;
                        // with no player only the stored value changes.
                        int level = Math.max(0, Math.min(100, value));
                        DbCache.setGlobal("121", Integer.toString(level));
                        MediaPlayer2 player = controller.player;
                        if (player != null) {
                            player.setVolume(level / 100.0F);
                        }
                    } else {
                        try {
                            // Otherwise the system music stream (3) is set, clamped to that
                            // stream's maximum. A SecurityException leaves the volume unchanged,
                            // and the bar is still shown.
                            AudioManager audioManager = (AudioManager) controller.activity.getSystemService("audio");
                            audioManager.setStreamVolume(3,
                                    Math.max(0, Math.min(value, audioManager.getStreamMaxVolume(3))), 0);
                        } catch (SecurityException e) {}
                    }
                    AtomicInteger counter = views.volumeCounter;
                    VodPlaybackController.PlayerViews.showFor(views.volumeBar, counter);
                    return;
                }
        }
    }
}
