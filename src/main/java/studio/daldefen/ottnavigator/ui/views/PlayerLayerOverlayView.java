package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.AppGlobals;
import app.framerate.KeyHandler;
import app.framerate.PlaybackSession;
import app.menu.Settings2;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

/**
 * The layer over the video in the player screen: the touch layer that takes taps and swipes (by
 * screen zone), the brightness and volume bars, the clock, the pause, lock and archive markers,
 * the HUD info and the container of the archive HUD. showMode and showOverlay show the seeking,
 * volume or error HUD; it hides itself two seconds after it was last shown.
 */
public final class PlayerLayerOverlayView extends FrameLayout {

    /** The overlay fills its parent. */
    public static final int DEFAULT_SIZE = -1;
    public static final long HIDE_DELAY_MS = 2000L;

    /** What the HUD of the overlay shows. */
    public enum HudType {
        State, Seeking, Volume, Brightness, Error
    }

    /** What the key handler asks the overlay to show. */
    public enum Mode {
        Seeking, Volume, Brightness
    }

    /** What the player screen asks the overlay to show. */
    public enum OverlayType {
        Volume, Error
    }

    /** Told each time the overlay shows a HUD. */
    public interface OverlayListener {
        void onOverlayShown(HudType type);
    }

    /** Hides the HUD when its delay passes without a restart. */
    public final class HideTimer implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void restart() {
            handler.removeCallbacks(this);
            handler.postDelayed(this, HIDE_DELAY_MS);
        }

        public void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            hideHud();
        }
    }

    public PlaybackSession session;
    /** session under the name the touch layer's click reads; set with it. */
    public PlaybackSession state;
    public AudioManager audioManager;
    /** With ManualVolume the volume bar sets the player's volume (0..100), else the system's. */
    public final boolean appVolume;
    public final int minFlingVelocity;

    public final View touchLayer;
    public final View hudContainer;
    public final TextView clockText;
    public final VerticalSeekBar brightnessBar;
    public final VerticalSeekBar volumeBar;
    public final TextView markerInPause;
    public final TextView markerLocked;
    public final TextView markerArchive;
    public final HudInfoView hudInfo;
    public final HideTimer hideTimer = new HideTimer();

    public HudType hudType;
    /** When a HUD was last shown, and when the seeking HUD was last asked for (server time). */
    public long lastShownAt;
    public long hudRequestedAt;
    public boolean visible;
    public boolean showArchiveMarker;

    public PlayerLayerOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appVolume = !isInEditMode() && Settings2.ManualVolume.getBoolean(true);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

        touchLayer = new View(context);
        addView(touchLayer, new LayoutParams(-1, -1));

        hudContainer = new FrameLayout(context);
        hudContainer.setVisibility(GONE);
        addView(hudContainer, new LayoutParams(-1, -2, Gravity.BOTTOM));

        hudInfo = new HudInfoView(context, null);
        hudInfo.setVisibility(GONE);
        addView(hudInfo, new LayoutParams(-1, -2, Gravity.TOP));

        clockText = new TextView(context);
        clockText.setTextColor(Color.WHITE);
        clockText.setAlpha(0.7f);
        addView(clockText, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

        brightnessBar = new VerticalSeekBar(context);
        brightnessBar.setVisibility(GONE);
        addView(brightnessBar, new LayoutParams(-2, -1, Gravity.START));
        volumeBar = new VerticalSeekBar(context);
        volumeBar.setVisibility(GONE);
        addView(volumeBar, new LayoutParams(-2, -1, Gravity.END));

        markerInPause = marker(context, "II", Gravity.CENTER);
        markerLocked = marker(context, "LOCK", Gravity.TOP | Gravity.START);
        markerArchive = marker(context, "ARCHIVE", Gravity.BOTTOM | Gravity.START);
    }

    private TextView marker(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x80000000);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(-2, -2, gravity));
        return view;
    }

    public final TextView getCurrent_time_overlay() {
        return clockText;
    }

    public final VerticalSeekBar getSeek_bar_volume() {
        return volumeBar;
    }

    public final VerticalSeekBar getSeek_bar_brightness() {
        return brightnessBar;
    }

    public final View getMarkerInPause$tv_release() {
        return markerInPause;
    }

    public final View getMarkerLocked$tv_release() {
        return markerLocked;
    }

    public final HudInfoView getHudInfo() {
        return hudInfo;
    }

    public final HudType getHudType() {
        return hudType;
    }

    public final long getHudRequestedAt() {
        return hudRequestedAt;
    }

    public final void setHudType(HudType hudType) {
        this.hudType = hudType;
    }

    /** The archive marker shows while an archive stream plays and the setting is on. */
    public final void setShowArchiveMarker(boolean show) {
        showArchiveMarker = show;
        markerArchive.setVisibility(show && session != null && session.isArchive() ? VISIBLE : GONE);
    }

    public final void showMode(Mode mode) {
        long now = System.currentTimeMillis() + AppGlobals.timeOffset;
        if (mode == Mode.Seeking) {
            hudRequestedAt = now;
        }
        show(HudType.valueOf(mode.name()));
    }

    /** null hides what the overlay shows. */
    public final void showOverlay(OverlayType type) {
        if (type == null) {
            hideHud();
            return;
        }
        show(HudType.valueOf(type.name()));
    }

    private void show(HudType type) {
        hudType = type;
        lastShownAt = System.currentTimeMillis() + AppGlobals.timeOffset;
        visible = true;
        volumeBar.setVisibility(type == HudType.Volume ? VISIBLE : GONE);
        brightnessBar.setVisibility(type == HudType.Brightness ? VISIBLE : GONE);
        hudInfo.setVisibility(type == HudType.Seeking || type == HudType.Error ? VISIBLE : GONE);
        if (type != HudType.Error) {
            hideTimer.restart();
        } else {
            hideTimer.cancel();
        }
        if (session != null && session.callback != null) {
            session.callback.onOverlayShown(type);
        }
    }

    public final void hideHud() {
        hideTimer.cancel();
        hudType = null;
        visible = false;
        volumeBar.setVisibility(GONE);
        brightnessBar.setVisibility(GONE);
        hudInfo.setVisibility(GONE);
    }

    /**
     * The zone of a point: its row (t, c, b) and column (l, c, r) by thirds of the view, named
     * "tl", "t", "tr", "l", "c", "r", "bl", "b", "br".
     */
    public static String zoneAt(PlayerLayerOverlayView view, Float x, Float y) {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        int column = Math.min((int) (x * 3 / width), 2);
        int row = Math.min((int) (y * 3 / height), 2);
        String vertical = row == 0 ? "t" : row == 2 ? "b" : "";
        String horizontal = column == 0 ? "l" : column == 2 ? "r" : "";
        String zone = vertical + horizontal;
        return zone.isEmpty() ? "c" : zone;
    }

    /**
     * Runs the swipe action of the zone: a horizontal swipe the one of its row (SwipeHorT, C, B),
     * a vertical one the one of its column (SwipeVerL, C, R).
     */
    public static void handleFling(PlayerLayerOverlayView view, String zone, boolean horizontal) {
        Settings2 setting;
        if (horizontal) {
            setting = zone.startsWith("t") ? Settings2.SwipeHorT : zone.startsWith("b") ? Settings2.SwipeHorB : Settings2.SwipeHorC;
        } else {
            setting = zone.endsWith("l") ? Settings2.SwipeVerL : zone.endsWith("r") ? Settings2.SwipeVerR : Settings2.SwipeVerC;
        }
        PlayerActivity activity = view.session.activity;
        KeyHandler keyHandler = activity.keyHandler;
        if (keyHandler != null) {
            keyHandler.runAction(setting.currentValue(), PlayerActivity.gravityForName(zone));
        }
    }
}
