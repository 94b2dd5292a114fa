/*
 * Drives a small second player in the R.id.pip frame over the main player, and the frame's
 * visibility is the only "shown" flag. scheduleStart posts a StartTask to the main handler. That
 * task calls attachPlayer to choose a backend and surface, then points the backend at the channel.
 * stopPlayback resets and detaches the backend and hides the frame. playCurrentItem swaps the PIP
 * channel with the main one. The size and position menus write settings through PipOptionAction,
 * which calls updateLayoutParams and reopens the same menu.
 */
package app.activity;

import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.cast.BasePlayer;
import app.channel.actions.DeviceInfo;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.dialog.ActionSheet;
import app.dialog.ParentMenu;
import app.epg.model.Channel;
import app.epg.model.DeferredCallback;
import app.framerate.PlaybackSession;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.menu.Settings2;
import app.storage.DbCache;
import app.vlc.SoftVlcSupport;

import player.ExoVideoBackend;
import player.VideoBackend;
import player.VideoViewBackend;
import player.VlcVideoBackend;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * PIP (Picture-in-Picture) overlay — mini video thumbnail on top of content.
 */
public final class PipController implements navigation.MediaSessionHelper {

    public final PlayerActivity activity;
    public final PlaybackSession model;
    /**
     * isShown reads this frame's visibility. The constructor hides it, and only attachPlayer and
     * stopPlayback change it.
     */
    public final FrameLayout container;

    public PipController(PlaybackSession model, PlayerActivity activity) {
        this.activity = activity;
        this.model = model;
        FrameLayout frame = activity.findViewById(R.id.pip);
        frame.setVisibility(View.GONE);
        this.container = frame;
    }
    public VideoBackend player;
    public SurfaceView surfaceView;
    /**
     * Held weakly, so the channel can be collected; getCurrentItem and playCurrentItem then see
     * null and do nothing.
     */
    public WeakReference<Channel> currentItem;
    public boolean useVideoView;
    public boolean paused;
    /** paused under the name KeyHandler reads: the PIP's mute toggle is on. Kept with paused in togglePause. */
    public boolean pausedForSwitch;
    public boolean hintShown;

    public final boolean isShown() {
        return container.getVisibility() == View.VISIBLE;
    }

    public final Channel getCurrentItem() {
        if (!isShown()) return null;
        WeakReference<Channel> ref = currentItem;
        return ref != null ? ref.get() : null;
    }

    public final void updateLayoutParams() {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) container.getLayoutParams();
        String pos = Settings2.PictureInPicturePos.getString(true);
        // Top-end is kept when the setting is null or holds a code that is not listed below.
        int gravity = Gravity.END | Gravity.TOP;
        if (pos != null) {
            switch (pos) {
                case "br": gravity = Gravity.END | Gravity.BOTTOM; break;
                case "bl": gravity = Gravity.START | Gravity.BOTTOM; break;
                case "tr": gravity = Gravity.END | Gravity.TOP; break;
                case "tl": gravity = Gravity.START | Gravity.TOP; break;
                case "tc": gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; break;
                case "bc": gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM; break;
                case "cr": gravity = Gravity.END | Gravity.CENTER_VERTICAL; break;
                case "cl": gravity = Gravity.START | Gravity.CENTER_VERTICAL; break;
            }
        }
        params.gravity = gravity;
        // The setting is a percentage of each screen side. For example, 25 on a 1920x1080 screen
        // gives 0.25, so the window is 480x270 and keeps the screen's aspect ratio.
        double sizePct = (int) Settings2.PictureInPictureSize.getLong(true) * 0.01;
        Pair screen = UiUtils.getScreenSize(activity);
        int screenW = ((Number) screen.getFirst()).intValue();
        int screenH = ((Number) screen.getSecond()).intValue();
        int w = (int) (screenW * sizePct);
        int h = (int) (screenH * sizePct);
        params.width = w;
        params.height = h;
        // The surface gets the same pixel size as the frame. Before attachPlayer has run there is
        // no surface and only the frame is resized.
        SurfaceView sv = surfaceView;
        if (sv != null) {
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(w, h);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            sv.setLayoutParams(lp);
        }
    }

    public final void showPositionMenu(ParentMenu parentMenu) {
        String currentPos = Settings2.PictureInPicturePos.getString(true);
        String title = BaseApplication.application.getString(2131951916);
        ActionSheet dialog = new ActionSheet(4,
            new DeferredCallback(parentMenu, 5), title, false);
        // Each entry maps a position code to a string resource; a resource id of 0 gives an empty
        // label. The row whose code equals the stored setting is flagged, and choosing a row is
        // handled by PipOptionAction kind 1.
        for (Map.Entry<String, Integer> entry : Settings2.pipPositions.getValue().entrySet()) {
            int labelRes = entry.getValue();
            String label = labelRes == 0 ? "" : BaseApplication.application.getString(labelRes);
            boolean isSelected = Intrinsics.areEqual(currentPos, entry.getKey());
            ActionSheet.addItem(dialog, label, null, null, false, false, null, null, null, null,
                isSelected, isSelected, null, null, null, false,
                new PipOptionAction(entry, this, parentMenu, 1), 62462);
        }
        dialog.show(activity);
    }

    public final void showSizeMenu(ParentMenu parentMenu) {
        String currentSize = Settings2.PictureInPictureSize.getString(true);
        String title = BaseApplication.application.getString(2131951917);
        ActionSheet dialog = new ActionSheet(4,
            new DeferredCallback(parentMenu, 4), title, false);
        // Size entries carry their label text directly, and their keys are compared against the
        // size setting read as a string.
        for (Map.Entry<String, String> entry : Settings2.pipSizes.getValue().entrySet()) {
            String label = entry.getValue();
            boolean isSelected = Intrinsics.areEqual(currentSize, entry.getKey());
            ActionSheet.addItem(dialog, label, null, null, false, false, null, null, null, null,
                isSelected, isSelected, null, null, null, false,
                new PipOptionAction(entry, this, parentMenu, 0), 62462);
        }
        dialog.show(activity);
    }

    /** Puts the player activity into the system picture-in-picture mode with the given parameters. */
    public static void enterPip(PlayerActivity activity, android.app.PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    /** Shows [channel] in the PIP window: scheduleStart under the name PlayerActivity calls. */
    public final void show(Channel channel) {
        scheduleStart(channel);
    }

    /** Start playing [channel] in the PIP window, posted to the main handler. */
    public final void scheduleStart(Channel channel) {
        int delay = -1;
        // Posted to the main handler rather than run inline, so attachPlayer and the source setup
        // run on a later main-thread turn with the channel captured here.
        Runnable task = new StartTask(channel, this);
        if (delay <= 0) {
            AppGlobals.mainHandler.getValue().post(task);
        } else {
            AppGlobals.mainHandler.getValue().postDelayed(task, (long) delay);
        }
    }

    /** Stop PIP playback and hide the PIP window. */
    public final void stopPlayback() {
        // Does nothing while hidden, so a second call has no effect.
        if (!isShown()) return;
        VideoBackend p = player;
        if (p != null) p.reset();
        SurfaceView sv = surfaceView;
        FrameLayout frame = container;
        frame.removeView(sv);
        VideoBackend p2 = player;
        if (p2 != null) p2.surfaceView = null;
        frame.setVisibility(View.GONE);
        // Clears the global entry that StartTask fills with the channel's search key.
        DbCache.putGlobal("136", "");
        player = null;
        surfaceView = null;
    }

    /** The PIP window's swap action (TaskRunner kind 27): playCurrentItem. */
    public final void perform() {
        playCurrentItem();
    }

    public final void togglePause() {
        if (!isShown()) return;
        // Both flags flip together. Both the main player and the PIP backend then toggle mute,
        // each from its own current state.
        paused = !paused;
        pausedForSwitch = paused;
        BasePlayer bp = activity.player;
        bp.toggleMute();
        VideoBackend v = player;
        if (v != null) v.toggleMute();
    }

    public final void playCurrentItem() {
        if (!isShown()) return;
        WeakReference<Channel> ref = currentItem;
        Channel item = ref != null ? ref.get() : null;
        if (item == null) return;
        PlaybackSession s = model;
        // Swapping only happens for live playback and only when the PIP channel differs from the
        // main one.
        if (!s.isLive()) return;
        if (item.equals(s.channel)) return;
        VideoBackend p = player;
        // A surface-backed PIP player is torn down so attachPlayer builds a new one. Otherwise the
        // frame stays shown, attachPlayer returns early, and StartTask re-points the existing
        // backend.
        if (p != null && p.isSurfaceBacked()) {
            stopPlayback();
        }
        // s.channel is captured in the StartTask here, before the main player is switched to the
        // PIP item. Because the task is posted, the main stream switch below runs first, and the
        // PIP then starts the previous main channel.
        scheduleStart(s.channel);
        PlayerActivity.startStreamWithDefaults(activity, 0, null, item,
            null, 0, 0L, false, 112);
    }

    public static void attachPlayer(PipController controller) {
        // An already visible PIP keeps its current backend and surface.
        if (controller.isShown()) return;
        // The backend is chosen from the PIP codec setting, then the general codec, and then the
        // device: if both settings are 0, the choice is 1 unless the device prefers VideoView,
        // which gives 0. A choice of 3 without VLC support falls back to 1. Values 1, 3 and 6 use
        // a plain SurfaceView; 5 and any unlisted value use VideoView.
        int backend = Settings2.PictureInPictureCodec.intValue();
        if (backend == 0) backend = Settings2.Codec.intValue();
        if (backend == 0) {
            backend = !DeviceInfo.prefersVideoView() ? 1 : 0;
        }
        if (backend == 3 && !SoftVlcSupport.isAvailable()) {
            backend = 1;
        }
        VideoBackend backendImpl;
        switch (backend) {
            case 5:
                controller.useVideoView = true;
                backendImpl = new VideoViewBackend(controller.activity);
                break;
            case 3:
                controller.useVideoView = false;
                backendImpl = new VlcVideoBackend(controller.activity);
                break;
            case 6:
                controller.useVideoView = false;
                backendImpl = new ExoVideoBackend(controller.activity);
                break;
            case 1:
                controller.useVideoView = false;
                backendImpl = VideoBackend.VideoBackendFactory.create(controller.activity);
                break;
            default:
                controller.useVideoView = true;
                backendImpl = new VideoViewBackend(controller.activity);
                break;
        }
        backendImpl.initialize();
        SurfaceView sv;
        // The view type must match useVideoView, because it is stored below in the backend's
        // videoView or surfaceView field.
        if (controller.useVideoView) {
            sv = new VideoView(controller.activity);
        } else {
            sv = new SurfaceView(controller.activity);
        }
        controller.player = backendImpl;
        controller.surfaceView = sv;
        // Runs after surfaceView is assigned so that the new surface is sized along with the
        // frame.
        controller.updateLayoutParams();
        FrameLayout container = controller.container;
        container.setVisibility(View.VISIBLE);
        // The surface takes no clicks or focus so input still reaches the player UI, and the
        // media-overlay Z order draws it above the main video surface.
        sv.setClickable(false);
        sv.setFocusable(false);
        sv.setEnabled(false);
        sv.setZOrderMediaOverlay(true);
        container.addView(sv);
        if (controller.useVideoView) {
            backendImpl.videoView = (VideoView) sv;
        } else {
            backendImpl.surfaceView = sv;
        }
    }
}
