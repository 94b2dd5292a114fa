/*
 * Drives the player screen's periodic refresh: run increments a tick counter, calls updateOverlays
 * and reposts itself on the activity's handler every 333 ms until the activity finishes. Each pass
 * checks for the end of an archived program, applies a delayed channel offset, re-picks the
 * display mode, shows or hides the HUD, pause marker, quick-switch view and overlay, swaps
 * background images and sets HUD margins. The tick count and the last program-end check time are
 * the shared state; setActive(false) resets both for a new playback. Times are compared on the
 * adjusted clock System.currentTimeMillis() plus AppGlobals.timeOffset.
 */
package app.framerate;

import app.activity.BackgroundImages;
import app.activity.PausableHandler;
import app.cast.BasePlayer;
import app.cast.DelayedTask;
import app.channel.actions.DateUtils;
import app.channel.actions.PlayerUtils;
import app.core.AppGlobals;
import app.epg.Dispatcher;
import app.epg.model.SeekUtils;
import app.epg.model.TimeOffset;
import app.epg.model.TvProgram;
import app.images.UriSource;
import app.menu.Settings2;
import app.tasks.ActionTask;
import app.tasks.TaskRunner;
import app.ui.actions.Suppliers;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.concurrent.Semaphore;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;
import studio.daldefen.ottnavigator.ui.views.CurrentShowView;
import studio.daldefen.ottnavigator.ui.views.HudInfoView;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;

/**
 * The superclass supplies the view field that the constructor fills.
 */
public final class HudUpdater extends HudPanel implements Runnable {
    public final PlaybackSession playerState;
    /** playerState under the name the player tasks use. */
    public final PlaybackSession session;
    public final PlayerActivity activity;
    /**
     * Fixed at construction from ShowHudFor in seconds, e.g. 5 becomes 5000 ms; later changes to
     * that setting do not reach this field, although the quick-switch check rereads the setting on
     * each pass.
     */
    public final long hudTimeoutMs;
    /**
     * Incremented once per run before updateOverlays; the display-mode check uses ticks % 4 and
     * the background image swap uses ticks % 3.
     */
    public long ticks;
    /**
     * Adjusted-clock time of the last program-end dispatch in updateHud; it limits that dispatch
     * to at most one per 20 seconds.
     */
    public long lastDelayedCheck;
    /**
     * HUD margins computed on first use; the HUD menu type picks marginEdge2 for names ending in
     * 2, marginEdge3 for a bottom type ending in 3, and marginDefault otherwise.
     */
    public final Lazy marginDefault = LazyKt.lazy(new PageCallback(this, 0));
    public final Lazy marginEdge2 = LazyKt.lazy(new TaskRunner(19, this));
    public final Lazy marginEdge3 = LazyKt.lazy(new PageCallback(this, 1));

    public HudUpdater(PlaybackSession playerState, PlayerActivity activity) {
        this.activity = activity;
        this.view = activity.getWindow().getDecorView();
        this.playerState = playerState;
        // Both fields hold the same session object.
        this.session = playerState;
        this.hudTimeoutMs = (int) Settings2.ShowHudFor.getLong(true) * 1000L;
    }

    /**
     * Marks a new playback: inactive (false) restarts the tick count, so the tick-based checks
     * (every third and fourth tick, the 3000-tick limit of auto-close clicks) count from the new
     * stream.
     */
    public final void setActive(boolean active) {
        if (!active) {
            this.ticks = 0;
            // Clearing this lets the program-end check in updateHud fire on the first eligible
            // tick instead of waiting out the 20-second gap.
            this.lastDelayedCheck = 0;
        }
    }

    /**
     * With checkProgramEnd, an archived, unpaused program whose playback has run past its duration
     * schedules an ActionTask for that program and returns early, so the HUD is not refreshed on
     * that tick. Otherwise the current show is rebound to the HUD and the seek bar follows
     * playback.
     */
    public final void updateHud(boolean checkProgramEnd) {
        TvProgram tvProgram = this.playerState.show;
        BasePlayer basePlayer = null;
        if (checkProgramEnd && !this.playerState.paused && tvProgram != null && this.playerState.isArchive()) {
            BasePlayer basePlayer2 = this.activity.player;
            if (basePlayer2 == null) {
                basePlayer2 = null;
            }
            if (basePlayer2.isOpen() && (basePlayer2.isPaused() || basePlayer2.getState() == BasePlayer.PlayerState.Ready)) {
                long shiftMs = this.playerState.shiftMs;
                BasePlayer basePlayer3 = this.activity.player;
                // Absolute position is shiftMs plus player position: shiftMs 0 and position
                // 3,601,000 on a 3,600,000 ms program passes, provided more than 20,000 ms have
                // elapsed since lastDelayedCheck.
                if (shiftMs + (basePlayer3 != null ? basePlayer3 : null).getPosition() > tvProgram.getDurationMs() && this.lastDelayedCheck + 20000 < System.currentTimeMillis() + AppGlobals.timeOffset) {
                    this.lastDelayedCheck = System.currentTimeMillis() + AppGlobals.timeOffset;
                    Dispatcher.scheduleDefault(new ActionTask(tvProgram, 19, this));
                    return;
                }
            }
        }
        PlayerHud playerHud = this.activity.hud;
        PlayerHud playerHud2 = playerHud != null ? playerHud : null;
        CurrentShowView currentShowView = playerHud2.currentShowView;
        if (currentShowView != null) {
            currentShowView.bindShow(tvProgram, playerHud2.playerInfo.isLive());
        }
        BasePlayer basePlayer4 = playerHud2.activity.player;
        if (basePlayer4 != null) {
            basePlayer = basePlayer4;
        }
        // The seek bar is moved only when nothing else owns it: no pending channel, the user is
        // not seeking, and the session is not paused.
        if (basePlayer.isOpen() && (basePlayer.isPaused() || basePlayer.getState() == BasePlayer.PlayerState.Ready) && playerHud2.playerInfo.isArchive() && playerHud2.playerInfo.activity.pendingChannel == null && !playerHud2.seeking && !playerHud2.playerInfo.paused) {
            playerHud2.setSeekPosition(basePlayer.getPosition() + playerHud2.playerInfo.shiftMs);
        }
    }

    /**
     * Does one pass of HUD and overlay upkeep; steps run in order, so the pending channel offset
     * is applied before the HUD reads the player position.
     */
    public final void updateOverlays() {
        TimeOffset pendingChannel = this.activity.pendingChannel;
        // A pending offset is applied only once it is more than 1000 ms old and the session is
        // archived; e.g. requested at 50,000 and now 51,001 applies it, and it is then cleared so
        // it runs once.
        if (pendingChannel != null && pendingChannel.requestedAt + 1000L < System.currentTimeMillis() + AppGlobals.timeOffset && this.playerState.isArchive()) {
            PlayerActivity playerActivity = this.activity;
            long shiftMs = this.playerState.shiftMs;
            BasePlayer basePlayer = playerActivity.player;
            if (basePlayer == null) {
                basePlayer = null;
            }
            long positionMs = basePlayer.getPosition() + shiftMs;
            // Seeks to the current absolute position (player position plus shiftMs) moved by the
            // offset SeekUtils derives from the pending entry.
            playerActivity.seekTo(SeekUtils.offsetOf(pendingChannel) + positionMs);
            this.activity.pendingChannel = null;
        }
        BasePlayer basePlayer2 = this.activity.player;
        if (basePlayer2 == null) {
            basePlayer2 = null;
        }
        long tick = this.ticks;
        // Re-evaluates the display mode on every fourth tick while playing.
        if (basePlayer2.getState() == BasePlayer.PlayerState.Ready && !basePlayer2.isPaused() && tick % 4 == 0) {
            PlaybackSession session = basePlayer2.session;
            // The returned mode is stored back, so the next check passes the mode now in effect.
            session.displayMode = RefreshRateSwitcher.updateDisplayMode(session.activity, session.displayMode, basePlayer2.videoWidth, basePlayer2.videoHeight, basePlayer2.getFrameRate(), session.config.refreshRateMode);
        }
        if (this.playerState.needsRefresh(this.ticks)) {
            Semaphore semaphore = PlayerUtils.refreshLock;
            // The task receives the session and the current tick count.
            Dispatcher.scheduleDefault(new DelayedTask(this.playerState, this.ticks, 1));
        }
        PlayerLayerOverlayView playerLayerOverlayView = this.activity.overlayView;
        if (playerLayerOverlayView == null) {
            playerLayerOverlayView = null;
        }
        View markerInPause$tv_release = playerLayerOverlayView.getMarkerInPause$tv_release();
        BasePlayer basePlayer3 = this.playerState.activity.player;
        if (basePlayer3 == null) {
            basePlayer3 = null;
        }
        // The pause marker is visible (0) only when the player is Ready and paused; otherwise it
        // is gone (8).
        markerInPause$tv_release.setVisibility(basePlayer3.getState() == BasePlayer.PlayerState.Ready && basePlayer3.isPaused() ? 0 : 8);
        ChannelInfoQuickSwitchView channelInfoQuickSwitchView = this.activity.quickSwitchView;
        if (channelInfoQuickSwitchView == null) {
            channelInfoQuickSwitchView = null;
        }
        // Without a pending quick switch the view is hidden; with one, the switch is applied after
        // the larger of ShowHudFor in ms and QuickSwitchDelay has passed since the last input.
        if (!channelInfoQuickSwitchView.hasPendingSwitch()) {
            channelInfoQuickSwitchView.setVisibility(8);
        } else {
            long lastInputAt = channelInfoQuickSwitchView.lastInputAt;
            // E.g. ShowHudFor 5 gives 5000 and QuickSwitchDelay 3000, so the switch waits 5000 ms
            // after lastInputAt.
            if (Math.max((long) (Integer.valueOf((int) Settings2.ShowHudFor.getLong(true)).doubleValue() * 1000L),
                    Integer.valueOf((int) Settings2.QuickSwitchDelay.getLong(true)).longValue()) + lastInputAt
                    < System.currentTimeMillis() + AppGlobals.timeOffset) {
                channelInfoQuickSwitchView.applySwitch(true);
                // Both indexes are reset to -1 after the switch is applied.
                channelInfoQuickSwitchView.pendingIndex = -1;
                channelInfoQuickSwitchView.selectedIndex = channelInfoQuickSwitchView.pendingIndex;
            }
        }
        boolean hudKeepMenu = Settings2.HudKeepMenu.getBoolean(true);
        // The HUD stays up only when HudKeepMenu is on and the activity flags contain 1.
        boolean keepMenuShown = hudKeepMenu && this.activity.flags.contains(1);
        BasePlayer basePlayer4 = this.activity.player;
        if (basePlayer4 == null) {
            basePlayer4 = null;
        }
        if (basePlayer4.isOpen()) {
            updateHud(true);
            long currentTimeMillis = System.currentTimeMillis() + AppGlobals.timeOffset;
            PlayerActivity playerActivity2 = this.activity;
            // The HUD times out once the time since hudShownUntil exceeds hudTimeoutMs:
            // hudShownUntil 10,000, now 16,000 and timeout 5000 gives 6000 > 5000.
            boolean hudTimedOut = currentTimeMillis - playerActivity2.hudShownUntil > this.hudTimeoutMs;
            BasePlayer basePlayer5 = playerActivity2.player;
            if (basePlayer5 == null) {
                basePlayer5 = null;
            }
            boolean isReady = basePlayer5.getState() == BasePlayer.PlayerState.Ready;
            BasePlayer basePlayer6 = this.activity.player;
            if (basePlayer6 == null) {
                basePlayer6 = null;
            }
            boolean isPaused = basePlayer6.isPaused();
            // A timed-out HUD is hidden only while the player is Ready and playing and the menu is
            // not kept, so it stays visible while paused or buffering.
            if (hudTimedOut) {
                PlayerHud playerHud = this.activity.hud;
                if ((playerHud != null ? playerHud : null).getShown() && !isPaused && isReady && !keepMenuShown) {
                    PlayerHud playerHud2 = this.activity.hud;
                    if (playerHud2 == null) {
                        playerHud2 = null;
                    }
                    playerHud2.setVisibility(8);
                }
            }
            // Before the timeout, or while the menu is kept, a hidden HUD is made visible again.
            if (!hudTimedOut || keepMenuShown) {
                PlayerHud playerHud3 = this.activity.hud;
                if (!(playerHud3 != null ? playerHud3 : null).getShown()) {
                    PlayerHud playerHud4 = this.activity.hud;
                    (playerHud4 != null ? playerHud4 : null).setVisibility(0);
                }
            }
            PlayerLayerOverlayView playerLayerOverlayView2 = this.activity.overlayView;
            if (playerLayerOverlayView2 == null) {
                playerLayerOverlayView2 = null;
            }
            // The clock text is refreshed only while visible; ShowClockInPlWS selects a format
            // with seconds, otherwise hour and minute follow DateUtils.use12Hour.
            if (playerLayerOverlayView2.clockText.getVisibility() == 0) {
                playerLayerOverlayView2.clockText.setText(Settings2.ShowClockInPlWS.getBoolean(true)
                        ? DateUtils.formatTimeWithSeconds(System.currentTimeMillis() + AppGlobals.timeOffset)
                        : DateUtils.formatHourMinute(System.currentTimeMillis() + AppGlobals.timeOffset, DateUtils.use12Hour));
            }
            // An Error overlay is always hidden here. A player that is not Ready switches the
            // overlay to State and hides it. When Ready, the hide timer is restarted if the
            // overlay was last shown at least 2000 ms ago or has no type; otherwise the overlay is
            // hidden.
            if (playerLayerOverlayView2.hudType == PlayerLayerOverlayView.HudType.Error) {
                playerLayerOverlayView2.hideHud();
            } else {
                PlaybackSession playerSession = playerLayerOverlayView2.session;
                BasePlayer sessionPlayer = (playerSession != null ? playerSession : null).activity.player;
                if ((sessionPlayer != null ? sessionPlayer : null).getState() != BasePlayer.PlayerState.Ready) {
                    playerLayerOverlayView2.setHudType(PlayerLayerOverlayView.HudType.State);
                    playerLayerOverlayView2.hideHud();
                } else if (playerLayerOverlayView2.lastShownAt + 2000 <= System.currentTimeMillis() + AppGlobals.timeOffset || playerLayerOverlayView2.hudType == null) {
                    playerLayerOverlayView2.hideTimer.restart();
                } else {
                    playerLayerOverlayView2.hideHud();
                }
            }
            // The overlay's HUD container is visible only when the overlay is visible and its
            // session is archived.
            View view = playerLayerOverlayView2.hudContainer;
            int containerVisibility;
            if (playerLayerOverlayView2.visible) {
                PlaybackSession overlaySession = playerLayerOverlayView2.session;
                containerVisibility = (overlaySession != null ? overlaySession : null).isArchive() ? 0 : 8;
            } else {
                containerVisibility = 8;
            }
            view.setVisibility(containerVisibility);
            // On ticks 2, 5, 8 and so on, when Suppliers.enabled, a random index from
            // BackgroundImages.range selects a URI. That URI becomes a full-fetch Fresco request,
            // and the activity's retaining supplier is pointed at it so the background loads the
            // new image; a null request skips the swap.
            if (Suppliers.enabled && this.ticks % 3 == 2) {
                UriSource uriSource = BackgroundImages.source;
                IntRange range = BackgroundImages.range;
                com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequest.fromUri(uriSource.get(RangesKt.random(range, kotlin.random.Random.Default)));
                if (imageRequest != null) {
                    com.facebook.datasource.RetainingDataSourceSupplier imageRequestHolder = (com.facebook.datasource.RetainingDataSourceSupplier) this.activity.imageLoaderHolder.getValue();
                    com.facebook.imagepipeline.core.ImagePipelineFactory imagePipelineFactory = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance();
                    com.facebook.imagepipeline.core.ImagePipeline imagePipeline = imagePipelineFactory.getImagePipeline();
                    com.facebook.common.internal.Supplier pipelineRequest = imagePipeline.getDataSourceSupplier(imageRequest, null, com.facebook.imagepipeline.request.ImageRequest.RequestLevel.FULL_FETCH);
                    imageRequestHolder.replaceSupplier(pipelineRequest);
                }
            }
        } else {
            // While the player is not open, the HUD is always shown.
            PlayerHud playerHud3 = this.activity.hud;
            (playerHud3 != null ? playerHud3 : null).setVisibility(0);
        }
        PlayerLayerOverlayView playerLayerOverlayView3 = this.activity.overlayView;
        if (playerLayerOverlayView3 == null) {
            playerLayerOverlayView3 = null;
        }
        // During the first 1000 ms after a Seeking overlay is requested, e.g. requested at 50,000
        // and now 50,800, the HUD is hidden if HudInfoView.canShowProgram() allows it.
        if (playerLayerOverlayView3.getHudType() == PlayerLayerOverlayView.HudType.Seeking) {
            PlayerLayerOverlayView playerLayerOverlayView4 = this.activity.overlayView;
            if (playerLayerOverlayView4 == null) {
                playerLayerOverlayView4 = null;
            }
            if (playerLayerOverlayView4.getHudRequestedAt() + (long) (Integer.valueOf(1).doubleValue() * 1000L) >= System.currentTimeMillis() + AppGlobals.timeOffset) {
                if (HudInfoView.canShowProgram()) {
                    PlayerHud playerHud5 = this.activity.hud;
                    (playerHud5 != null ? playerHud5 : null).setVisibility(8);
                }
            }
        }
        // HudKeepMenu margins: both margins are reset to 0 first. An edget type then sets only the
        // top margin and an edgeb type only the bottom margin; other menu types keep both at 0.
        if (hudKeepMenu) {
            boolean contains = this.activity.flags.contains(1);
            PlayerActivity playerActivity3 = this.activity;
            View view2 = playerActivity3.hud;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) (view2 == null ? null : view2).getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            String string = Settings2.HudMenuType.getString(true);
            if (string != null) {
                switch (string) {
                    case "edget":
                    case "edget2":
                        View view3 = playerActivity3.hud;
                        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) (view3 == null ? null : view3).getLayoutParams();
                        PlayerHud playerHud5 = playerActivity3.hud;
                        if (!(playerHud5 != null ? playerHud5 : null).getShown()) {
                            layoutParams2.topMargin = 0;
                        } else if (!contains || layoutParams2.topMargin <= 0) {
                            if (!contains) {
                                layoutParams2.topMargin = 0;
                            } else {
                                // With flag 1 set, "edget2" takes marginEdge2 and "edget" takes
                                // marginDefault.
                                layoutParams2.topMargin = ((Number) (StringsKt.endsWith(string, "2", false) ? this.marginEdge2 : this.marginDefault).getValue()).intValue();
                            }
                        }
                        break;
                    case "edgeb":
                    case "edgeb2":
                    case "edgeb3":
                        View view4 = playerActivity3.hud;
                        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) (view4 == null ? null : view4).getLayoutParams();
                        PlayerHud playerHud6 = playerActivity3.hud;
                        if (!(playerHud6 != null ? playerHud6 : null).getShown()) {
                            layoutParams3.bottomMargin = 0;
                        } else if (!keepMenuShown || layoutParams3.bottomMargin <= 0) {
                            if (!contains) {
                                layoutParams3.bottomMargin = 0;
                            } else {
                                char lastChar = StringsKt.last(string);
                                // The last character picks the margin: '2' gives marginEdge2, '3'
                                // gives marginEdge3, anything else gives marginDefault.
                                layoutParams3.bottomMargin = ((Number) (lastChar != '2' ? lastChar != '3' ? this.marginDefault : this.marginEdge3 : this.marginEdge2).getValue()).intValue();
                            }
                        }
                        break;
                }
            }
        }
        PlayerHud playerHud7 = this.activity.hud;
        // HUD info is refreshed with the tick count only while the HUD is shown.
        if ((playerHud7 != null ? playerHud7 : null).getShown()) {
            playerHud7.updateInfo(this.ticks);
        }
    }

    @Override
    public final void run() {
        // Incrementing first means the first pass after setActive(false) sees tick 1, so the % 3
        // == 2 swap first runs on pass 2 and the % 4 == 0 display check first runs on pass 4.
        this.ticks++;
        try {
            updateOverlays();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
        PlayerActivity playerActivity = this.activity;
        // A finishing activity ends the loop, since no further post is made.
        if (playerActivity.isFinishing()) {
            return;
        }
        // Runs again every 333 ms while the activity is alive.
        ((PausableHandler) playerActivity.handlerHolder.getValue()).postDelayed(this, 333L);
    }
}
