/*
 * Hosts the full-screen player. onCreate resolves the intent's channel, builds the
 * PlaybackSession, key handler, player, HUD, overlay and quick-switch view, and starts the HUD
 * timers. It then starts the stream through the static startStreamWithDefaults, which applies mask
 * bits and calls startPlayback. startPlayback runs a PlaybackTask on the main thread, and that
 * task ends in a PlayerTask with a PlaybackCallback; session, player, hud and overlayView are
 * shared with these tasks and the views. Key events reach keyHandler only while requestCodes is
 * empty. Stream failures go through handleStreamError's retry, ban-count and channel-fallback
 * rules, and the lifecycle methods pause and resume the player, the PiP backend and the
 * PausableHandler.
 */
package studio.daldefen.ottnavigator;

import app.activity.BaseActivity;
import app.activity.BreadCrumb;
import app.activity.PausableHandler;
import app.activity.PipController;
import app.activity.PipDimmer;

import app.actions.ClickDispatcher2;

import app.cast.Analytics;
import app.cast.BasePlayer;
import app.cast.ChromecastHelper;
import app.cast.PlaylistStore;
import app.cast.StreamSource;

import app.channel.actions.Endpoints;
import app.channel.actions.PlayerUtils;
import app.channel.actions.SystemUtils;
import app.channel.actions.UiUtils;

import app.checks.Checks;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.EmptyList;
import kotlin.ranges.RangesKt;

import app.compat.PipParams;

import app.core.AppGlobals;
import app.core.CacheMap;

import app.debug.DebugSession;

import app.description.GestureTouchListener;
import app.description.OverlayGestureListener;
import app.description.OverlayLoader;
import app.description.ProgramSeekTask;
import app.description.SeekBarListener;

import app.dialog.ActionTask2;
import app.dialog.DeferredTask;

import app.drawee.ControllerBuilder;
import app.drawee.ControllerSupplier;
import app.drawee.DraweeConfig;

import app.epg.AppStartup;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.EpgEvents;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.epg.model.TimeOffset;
import app.epg.model.TvProgram;

import kotlin.text.StringsKt;

import app.framerate.BanTracker;
import app.framerate.HudUpdater;
import app.framerate.KeyHandler;
import app.framerate.PlaybackSession;
import app.framerate.PlaybackTimer;
import app.framerate.RefreshRateSwitcher;
import app.framerate.StreamErrorHandler;
import app.framerate.TaskQueue;

import com.facebook.imagepipeline.request.ImageRequest;


import app.listeners.ControllerListener;

import app.menu.Settings2;

import app.player2.VideoPlayerView;



import app.requests.PlaybackRequest;

import app.tasks.ActionTask;

import app.text.StringSearch;

import app.time.Delays;

import app.ui.actions.PlayerSeekTask;
import app.ui.actions.PlayerShowControls;
import app.ui.actions.PlayerViewSupplier;
import app.ui.actions.Suppliers;
import app.ui.actions.ValueSupplier;

import player.VideoBackend;

import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Rational;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;
import studio.daldefen.ottnavigator.ui.views.HudInfoView;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;
import kotlin.ranges.IntRange;

public final class PlayerActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;
    /** NO_FLAGS under the name ValueSupplier reads it by. */
    public static final int defaultLayer = NO_FLAGS;
    /** NO_FLAGS under the names other callers read before calling into the activity; the value is not used. */
    public static final int DEFAULT_STATE = NO_FLAGS;
    public static final int launchFlags = NO_FLAGS;
    public static final int playerId = NO_FLAGS;
    public static final int instanceCount = NO_FLAGS;

    /**
     * Time of the last HUD timer reset. Like every time here it uses the offset clock,
     * System.currentTimeMillis plus AppGlobals.timeOffset.
     */
    public long lastUpdateTime;
    /**
     * Base of the HUD's show period: onBackPressed compares it plus ShowHudFor seconds with now,
     * and setting it to 0 ends the period.
     */
    public long hudShownUntil;
    public PlaybackSession session;
    /**
     * Volatile because PlaybackTask replaces it while other threads read it.
     */
    public volatile BasePlayer player;
    public PlayerLayerOverlayView overlayView;
    public ChannelInfoQuickSwitchView quickSwitchView;
    public PlayerHud hud;
    public View effectView;
    public FrameLayout videoContainer;
    /**
     * Set by seekBy; onPlayerTick treats a touch within the last 3000 ms as recent.
     */
    public long lastHudTouch;
    public boolean seekPending;
    public boolean scrubPending;
    public boolean holdPending;
    /**
     * Cleared by startChannelStream on every stream start.
     */
    public volatile TimeOffset pendingChannel;
    public KeyHandler keyHandler;
    public HudUpdater effectController;
    /**
     * Compared with StreamErrorHandler.maxRetries; reset to 0 when the previous error is more than
     * 60000 ms old.
     */
    public int retryCount;
    public long lastErrorTime;
    public TaskQueue shortcutHandler;
    /**
     * Time of the last back press that showed the launcher message; a second press within 2000 ms
     * goes on to exit.
     */
    public long lastLauncherPress;
    /**
     * Time of the last archive leave message; a second back press within 2000 ms passes that
     * check.
     */
    public long lastLeavePrompt;
    /**
     * Stays true until onCreate has a channel and a session. While it is true,
     * onConfigurationChanged and onNewIntent do nothing.
     */
    public boolean initialized = true;
    /**
     * Lazily built PausableHandler that runs the HUD updater, playback timer and quick switch. It
     * is paused in onPause and onStop and resumed in onResume.
     */
    public final Lazy handlerHolder = LazyKt.lazy(new DeferredTask(4, this));
    /**
     * The lazy effect image view; applyVideoEffect creates it even when only hiding it.
     */
    public final Lazy effectViewHolder = LazyKt.lazy(new PlayerViewSupplier(this, 0));
    public final Lazy imageLoaderHolder = LazyKt.lazy(new ValueSupplier(15));
    /**
     * The lazy PipController for the secondary channel that onCreate can open from the channel2
     * extra.
     */
    public final Lazy mediaSessionHolder = LazyKt.lazy(new PlayerViewSupplier(this, 1));
    /** The PiP controller, under the names KeyHandler, ScreenModel, ActionTask2 and PlayerTask read it by. */
    public final Lazy pipController = mediaSessionHolder;
    /**
     * The same lazy PiP controller under a second name.
     */
    public final Lazy pipControllerLazy = mediaSessionHolder;
    /** requestCodes under the name KeyHandler reads: while any is pending, seek and group keys do nothing. */
    public final java.util.Set<Integer> pendingItems = requestCodes;
    /** requestCodes under the name the HUD ticker reads (HudKeepMenu checks code 1). */
    public final java.util.Set<Integer> flags = requestCodes;
    /** overlayView under the name PipDimmer reads; set with it in onCreate. */
    public PlayerLayerOverlayView layerOverlay;
    /** quickSwitchView and shortcutHandler under the names the dialogs and tasks read; set with them in onCreate. */
    public ChannelInfoQuickSwitchView quickSwitch;
    public TaskQueue taskQueue;
    /** The mask VideoPlayerView reads before each handleStreamError call: no extra flags. */
    public static final int errorMode = NO_FLAGS;

    /**
     * Closes out the previous stream before a new one starts. It clears the overlay, optionally
     * blanks the picture, reports the old stream, drops any pending quick switch and logs the new
     * stream.
     */
    public static final void startChannelStream(PlayerActivity activity, int mode, Channel item, TvProgram program) {
        activity.overlayView.showOverlay(null);
        // With BlackOnChSwitch on, PlayerShowControls runs at once on the main looper and is
        // otherwise posted to the main handler.
        if (Settings2.BlackOnChSwitch.getBoolean(true)) {
            long delay = -1L;
            PlayerShowControls showControls = new PlayerShowControls(activity);
            if (Checks.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                showControls.run();
            } else if (delay <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(showControls);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(showControls, delay);
            }
        }
        PlaybackSession playbackSession = activity.session;
        // Only a stream that started, and ran more than 1000 ms, is reported. Archive streams
        // report the player position plus shiftMs; live ones are reported as removed.
        if (playbackSession.startTime != 0L) {
            if (playbackSession.startTime + 1000L < System.currentTimeMillis() + AppGlobals.timeOffset) {
                if (activity.session.isArchive()) {
                    PlaybackSession current = activity.session;
                    Channel channel = current.channel;
                    TvProgram tvProgram = current.show;
                    long shift = current.shiftMs;
                    EpgEvents.notifyPlayback(channel, tvProgram, activity.player.getPosition() + shift);
                } else {
                    EpgEvents.notifyRemoved(activity.session.channel);
                }
            }
        }
        ChannelInfoQuickSwitchView channelInfoQuickSwitchView = activity.quickSwitchView;
        // A pending quick switch is hidden and its selection reset so it cannot fire onto the new
        // stream.
        if (channelInfoQuickSwitchView.hasPendingSwitch()) {
            activity.quickSwitchView.hide(true);
            activity.quickSwitchView.selectedIndex = -1;
        }
        activity.pendingChannel = null;
        String channelKey = item.searchKey;
        // The analytics line is "mode: key/start/type". For example, mode 1, key abc, programme
        // startSec 3600 and no playlist type give "1: abc/3600/?". Without a programme the start
        // part is empty.
        Object programTime = program != null ? Long.valueOf(program.startSec) : "";
        String sourceEntry = "?";
        StreamSource findEntryForItem = PlaylistStore.findEntryForItem(item);
        if (findEntryForItem != null) {
            PlaylistStore.Entry entry = findEntryForItem.channel;
            if (entry != null) {
                sourceEntry = entry.type;
                if (sourceEntry == null) {
                    sourceEntry = "?";
                }
            }
        }
        Analytics.trackActivity("stream", mode + ": " + channelKey + "/" + programTime + "/" + sourceEntry);
    }

    /**
     * A true mode marks a real start. Child mode is then read from ChildModeGuard's cache or, on
     * first use, from the ChildMode setting, which is then cached and shared. Outside child mode
     * the application is told that playback started.
     */
    public static final void applyPlaybackStart(PlayerActivity activity, boolean mode) {
        activity.effectController.setActive(false);
        activity.hud.reset();
        if (mode) {
            Boolean cached = ChildModeGuard.childModeCache;
            boolean childMode;
            if (cached != null) {
                childMode = cached;
            } else {
                childMode = Settings2.ChildMode.getBoolean(true);
                ChildModeGuard.childModeCache = childMode;
                ChildModeGuard.share(ChildModeGuard.childModeCache);
            }
            if (!childMode) {
                BaseApplication.Companion.onPlaybackStarted();
            }
        }
        if (mode) {
            PlaybackSession playbackSession = activity.session;
            // With an active playlist store, queue and tracks are reset to the empty list. Any
            // request built from the session is then posted as ActionTask2 kind 14 after 20000.
            if (PlaylistStore.isActive()) {
                playbackSession.queue = EmptyList.INSTANCE;
                playbackSession.tracks = playbackSession.queue;
                PlaybackRequest request = playbackSession.buildRequest(false);
                if (request != null) {
                    AppGlobals.postDelayed(20000L, new ActionTask2(playbackSession, 14, request));
                }
            }
        }
    }

    @SuppressLint({"RtlHardcoded"})
    public static int gravityForName(String str) {
        // Matches the position code by hash and then by equals, as a string switch does. Each of
        // b, l, r, t, bl, br, tl and tr returns its own gravity value; any other string returns
        // 17.
        switch (str.hashCode()) {
            case 98:
                if (str.equals("b")) {
                    return 81;
                }
                break;
            case 108:
                if (str.equals("l")) {
                    return 19;
                }
                break;
            case 114:
                if (str.equals("r")) {
                    return 21;
                }
                break;
            case 116:
                if (str.equals("t")) {
                    return 49;
                }
                break;
            case 3146:
                if (str.equals("bl")) {
                    return 83;
                }
                break;
            case 3152:
                if (str.equals("br")) {
                    return 85;
                }
                break;
            case 3704:
                if (str.equals("tl")) {
                    return 51;
                }
                break;
            case 3710:
                if (str.equals("tr")) {
                    return 53;
                }
                break;
        }
        return 17;
    }

    /** startStreamWithDefaults under the name the reminder's channel pick (SettingsTask kind 17) calls. */
    public static void open(PlayerActivity activity, int mode, TvProgram program, Channel item, BreadCrumb parentCrumb, int flags, long position, boolean keepAlive, int mask) {
        startStreamWithDefaults(activity, mode, program, item, parentCrumb, flags, position, keepAlive, mask);
    }

    public static void startStreamWithDefaults(PlayerActivity activity, int mode, TvProgram program, Channel item, BreadCrumb parentCrumb, int flags, long position, boolean keepAlive, int mask) {
        // Mask bits override the arguments: 16 clears flags, 32 zeroes the position and 64 clears
        // keepAlive. For example, mask 96 (32 + 64) starts at 0 without keepAlive, while mask 64
        // keeps the position, as onCreate does with the intent's shift.
        if ((mask & 16) != 0) {
            flags = 0;
        }
        if ((mask & 32) != 0) {
            position = 0L;
        }
        if ((mask & 64) != 0) {
            keepAlive = false;
        }
        activity.startPlayback(mode, program, item, parentCrumb, flags, position, keepAlive);
    }

    /** startStreamWithDefaults for a start that names its origin rather than its breadcrumb. */
    public static void startPlayback(PlayerActivity activity, int mode, TvProgram program, Channel item, app.activity.PlaybackOrigin origin, int flags, long position, boolean keepAlive, int mask) {
        startStreamWithDefaults(activity, mode, program, item, origin != null ? origin.breadcrumb : null, flags, position, keepAlive, mask);
    }

    /** startStreamWithDefaults under the names the play actions call it by. */
    public static void startStream(PlayerActivity activity, int mode, TvProgram program, Channel item, BreadCrumb parentCrumb, int flags, long position, boolean keepAlive, int mask) {
        startStreamWithDefaults(activity, mode, program, item, parentCrumb, flags, position, keepAlive, mask);
    }

    public static void startWithDefaults(PlayerActivity activity, int mode, TvProgram program, Channel item, BreadCrumb parentCrumb, int flags, long position, boolean keepAlive, int mask) {
        startStreamWithDefaults(activity, mode, program, item, parentCrumb, flags, position, keepAlive, mask);
    }

    public static void openStream(PlayerActivity activity, int mode, TvProgram program, Channel item, BreadCrumb parentCrumb, int flags, long position, boolean keepAlive, int mask) {
        startStreamWithDefaults(activity, mode, program, item, parentCrumb, flags, position, keepAlive, mask);
    }

    public static void launchDvrPlayback(PlayerActivity activity, int mode, TvProgram program, Channel item, BreadCrumb parentCrumb, int flags, long position, boolean keepAlive, int mask) {
        startStreamWithDefaults(activity, mode, program, item, parentCrumb, flags, position, keepAlive, mask);
    }

    public static void play$default(PlayerActivity activity, int mode, TvProgram program, Channel item, BreadCrumb parentCrumb, int flags, long position, boolean keepAlive, int mask) {
        startStreamWithDefaults(activity, mode, program, item, parentCrumb, flags, position, keepAlive, mask);
    }

    public static void startChannelDefault(PlayerActivity activity, Channel item, TvProgram program, BreadCrumb parentCrumb, long position, boolean keepAlive, int mask) {
        // This variant has its own bit layout: 4 drops the breadcrumb, 8 zeroes the position and
        // 16 clears keepAlive, before playChannel.
        if ((mask & 4) != 0) {
            parentCrumb = null;
        }
        if ((mask & 8) != 0) {
            position = 0L;
        }
        if ((mask & 16) != 0) {
            keepAlive = false;
        }
        activity.playChannel(item, program, parentCrumb, position, keepAlive);
    }

    /**
     * Only snow, grain and scratch load an effect image and make the view visible. null or any
     * other name hides the view with GONE.
     */
    public final void applyVideoEffect(String name) {
        Lazy holder = effectViewHolder;
        if (name != null) {
            switch (name.hashCode()) {
                case 3535235:
                    if (name.equals("snow")) {
                        SimpleDraweeView effectImage = (SimpleDraweeView) holder.getValue();
                        effectImage.setImageRequest(ImageRequest.fromUri(Endpoints.effectUri("snow")));
                        effectImage.setVisibility(0);
                        return;
                    }
                    break;
                case 98615419:
                    if (name.equals("grain")) {
                        SimpleDraweeView effectImage = (SimpleDraweeView) holder.getValue();
                        effectImage.setImageRequest(ImageRequest.fromUri(Endpoints.effectUri("grain")));
                        effectImage.setVisibility(0);
                        return;
                    }
                    break;
                case 1926279930:
                    if (name.equals("scratch")) {
                        SimpleDraweeView effectImage = (SimpleDraweeView) holder.getValue();
                        effectImage.setImageRequest(ImageRequest.fromUri(Endpoints.effectUri("scratch")));
                        effectImage.setVisibility(0);
                        return;
                    }
                    break;
            }
        }
        ((SimpleDraweeView) holder.getValue()).setVisibility(8);
    }

    public final BasePlayer getPlayer() {
        BasePlayer it = this.player;
        return it == null ? null : it;
    }

    public final PlayerLayerOverlayView getOverlay() {
        PlayerLayerOverlayView it = this.overlayView;
        return it == null ? null : it;
    }

    /**
     * A tap on the touch layer (ClickDispatcher2 kind 1) passes !session.ready: unless the screen is
     * locked, the HUD shows and its timers restart.
     */
    public final void setActivePlayer(boolean showHud) {
        if (showHud) {
            resetHudTimers(true);
            hud.setVisibility(0);
        }
    }

    /**
     * Restarts HUD timing at now. showProgram also restarts hudShownUntil, and the seek, scrub and
     * hold pending flags are always cleared.
     */
    public final void resetHudTimers(boolean showProgram) {
        this.lastUpdateTime = System.currentTimeMillis() + AppGlobals.timeOffset;
        if (showProgram) {
            this.hudShownUntil = this.lastUpdateTime;
        }
        this.seekPending = false;
        this.scrubPending = false;
        this.holdPending = false;
    }

    /**
     * True when requestCodes is empty, the same test the key handlers make before using
     * keyHandler.
     */
    public final boolean hasNoPendingError() {
        return requestCodes.isEmpty();
    }

    /**
     * z true handles a stream that ended: mode 0 fails with kind 3, mode 1 with a programme
     * chooses by time, and other modes do nothing. z false handles an error: the message is shown,
     * then StreamErrorHandler's retry budget decides between the error overlay, a delayed retry
     * and another channel.
     */
    public final void handleStreamError(String str, boolean z) {
        String retryError = str;
        PlaybackSession playbackSession = this.session;
        StreamErrorHandler streamErrorHandler = new StreamErrorHandler(playbackSession);
        Integer noRetries = 0;
        if (z) {
            TvProgram program2 = playbackSession.show;
            int mode = playbackSession.mode;
            if (mode != 0) {
                // shift is the point reached in the programme, the player position plus shiftMs.
                // If the programme has not ended and that point is over 30000 ms behind now, it
                // restarts there; a programme begun 20 minutes ago and played to minute 10
                // restarts at minute 10. Within 30 s of now the channel fails with kind 2, and
                // after the programme's end timeshift starts.
                if (mode == 1 && program2 != null) {
                    long shift = playbackSession.activity.player.getPosition() + playbackSession.shiftMs;
                    if (program2.getEndMs() >= System.currentTimeMillis() + AppGlobals.timeOffset
                            && program2.getStartMs() + shift < System.currentTimeMillis() + AppGlobals.timeOffset - 30000L) {
                        StreamErrorHandler.startProgram(streamErrorHandler, program2, shift);
                    } else if (program2.getEndMs() >= System.currentTimeMillis() + AppGlobals.timeOffset) {
                        StreamErrorHandler.handleFailure(streamErrorHandler, playbackSession.channel, 2);
                    } else {
                        PlayerUtils.startTimeshift(playbackSession, playbackSession.activity);
                    }
                }
            } else {
                StreamErrorHandler.handleFailure(streamErrorHandler, null, 3);
            }
        } else {
            if (str == null) {
                retryError = null;
            } else if ((DebugSession.active != null || AppState.enabled)
                    && StringSearch.contains(str, "Unable to resolve host", false)) {
                retryError = "" + StringsKt.trim(StringsKt.substringAfter(str, '"', str)).toString() + StringsKt.substringBefore(str, '"', str);
            }
            if (retryError != null) {
                UiUtils.showMessageSafely(playbackSession.activity, retryError, null);
            }
            int maxRetries = streamErrorHandler.maxRetries;
            PlayerLayerOverlayView.OverlayType errorType = PlayerLayerOverlayView.OverlayType.Error;
            // A maxRetries of -1 means no retrying: the error overlay shows and the error is
            // reported.
            if (maxRetries == -1) {
                playbackSession.activity.overlayView.showOverlay(errorType);
                streamErrorHandler.report(retryError);
            } else {
                // An error more than 60000 ms after the previous one restarts the retry count.
                if (playbackSession.activity.lastErrorTime + 60000 < System.currentTimeMillis() + AppGlobals.timeOffset) {
                    playbackSession.activity.retryCount = 0;
                }
                playbackSession.activity.lastErrorTime = System.currentTimeMillis() + AppGlobals.timeOffset;
                ChannelRepository2 channels = Dispatcher.fetchTask;
                BanTracker banTracker = channels.banTracker;
                Channel b2 = playbackSession.channel;
                CacheMap cacheMap = banTracker.cache;
                String searchKey = b2.searchKey;
                // Ban entries are kept per channel searchKey; a missing one is created and stored
                // under the map's lock, and size is refreshed.
                Object obj = cacheMap.get(searchKey);
                if (obj == null) {
                    cacheMap.lock.lock();
                    try {
                        obj = new BanTracker.BanEntry(0);
                        cacheMap.map.put(searchKey, obj);
                        cacheMap.size = cacheMap.map.size();
                    } finally {
                        cacheMap.lock.unlock();
                    }
                }
                BanTracker.BanEntry entry = (BanTracker.BanEntry) obj;
                // The count restarts at 1 if the last ban was over 3600000 ms ago and grows by one
                // otherwise. Errors at minutes 0 and 30 give 2; a third at minute 95 gives 1.
                if (entry.lastBanTime + 3600000L < System.currentTimeMillis() + AppGlobals.timeOffset) {
                    entry.count = 1;
                } else {
                    entry.count++;
                }
                entry.lastBanTime = System.currentTimeMillis() + AppGlobals.timeOffset;
                // The retry budget is used up; with maxRetries 0 and retryCount 0 this holds on
                // the first error. Archive streams fail with kind 3, a budget of 0 moves to
                // another channel, and a positive budget shows the error overlay.
                if (playbackSession.activity.retryCount >= streamErrorHandler.maxRetries) {
                    if (playbackSession.isArchive()) {
                        StreamErrorHandler.handleFailure(streamErrorHandler, null, 3);
                    } else if (streamErrorHandler.maxRetries == 0) {
                        // Prefer the previously played channel, else the first other channel of the group
                        Pair pendingPair = playbackSession.pendingPair;
                        Channel nextChannel;
                        found:
                        {
                            // A pendingPair whose first element is the failing channel is dropped,
                            // so the stored channel is used only when it differs.
                            if (pendingPair != null) {
                                if (Checks.areEqual(pendingPair.getFirst(), playbackSession.channel)) {
                                    pendingPair = null;
                                }
                                if (pendingPair != null) {
                                    nextChannel = (Channel) pendingPair.getFirst();
                                    if (nextChannel != null) {
                                        break found;
                                    }
                                }
                            }
                            // Otherwise the first channel of the failing channel's group that
                            // differs from the session's channel is taken.
                            Iterator iterator = ChannelRepository2.listChannels$default(channels, playbackSession.channel.group, false, false, false, false, 62).iterator();
                            Object candidate = null;
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (!Checks.areEqual((Channel) next, streamErrorHandler.session.channel)) {
                                    candidate = next;
                                    break;
                                }
                            }
                            nextChannel = (Channel) candidate;
                        }
                        // When no other channel is found, the activity finishes.
                        if (nextChannel != null) {
                            streamErrorHandler.setRetries(noRetries);
                            BreadCrumb breadCrumb = streamErrorHandler.session.breadcrumb;
                            ChannelGroup channelGroup;
                            // A flagged channel stays in the favourites group when the current
                            // breadcrumb's category is the favourites key; otherwise its own group
                            // is used. The new breadcrumb pairs that group's key with the
                            // channel's searchKey.
                            if (ChannelRepository.anyFlagged(nextChannel)) {
                                String category = breadCrumb != null ? breadCrumb.category : null;
                                if (Checks.areEqual(category, ((ChannelGroup) GroupOpener.favorites.getValue()).key)) {
                                    channelGroup = (ChannelGroup) GroupOpener.favorites.getValue();
                                } else {
                                    channelGroup = nextChannel.group;
                                }
                            } else {
                                channelGroup = nextChannel.group;
                            }
                            String groupKey = null;
                            if (channelGroup != null) {
                                groupKey = channelGroup.key;
                            } else {
                                ChannelGroup ownGroup = nextChannel.group;
                                if (ownGroup != null) {
                                    groupKey = ownGroup.key;
                                }
                            }
                            streamErrorHandler.switchChannel(nextChannel, new BreadCrumb(groupKey, nextChannel.searchKey));
                        } else {
                            streamErrorHandler.session.activity.finish();
                        }
                    } else {
                        streamErrorHandler.setRetries(noRetries);
                        playbackSession.activity.overlayView.showOverlay(errorType);
                        streamErrorHandler.report(retryError);
                    }
                } else {
                    // With budget left, the retry is posted after the RetryAfter setting times a
                    // random 1, 2 or 3; a setting of 5 gives 5, 10 or 15. ActionTask kind 18
                    // receives the channel.
                    streamErrorHandler.setRetries(null);
                    Channel channel2 = playbackSession.channel;
                    int retryAfterSeconds = (int) Settings2.RetryAfter.getLong(true);
                    IntRange range = new IntRange(1, 3);
                    AppGlobals.postDelayed((long) (RangesKt.random(range, kotlin.random.Random.Default) * retryAfterSeconds), new ActionTask(streamErrorHandler, 18, channel2));
                }
            }
        }
    }

    /**
     * Periodic tick: refreshes the player, and engines other than VideoPlayerView get the session
     * speed in archive and 1.0 otherwise. Unless PlayDisableHudOnUpdate is set, hudShownUntil
     * moves to now. The exception is a HUD touch within 3000 ms while HudInfoView.canShowProgram
     * is true, which clears lastHudTouch instead. The effect view is hidden on every tick.
     */
    public final void onPlayerTick() {
        player.refresh(true);
        BasePlayer current = this.player;
        if (!(current instanceof VideoPlayerView)) {
            BasePlayer it2 = this.player;
            double speed;
            if (session.isArchive()) {
                speed = session.playbackSpeed;
            } else {
                speed = 1.0;
            }
            it2.setSpeed(speed);
        }
        if (!Settings2.PlayDisableHudOnUpdate.getBoolean(true)) {
            if (this.lastHudTouch + 3000L >= System.currentTimeMillis() + AppGlobals.timeOffset) {
                this.overlayView.getHudInfo().getClass();
                if (HudInfoView.canShowProgram()) {
                    this.lastHudTouch = 0L;
                } else {
                    this.hudShownUntil = System.currentTimeMillis() + AppGlobals.timeOffset;
                }
            } else {
                this.hudShownUntil = System.currentTimeMillis() + AppGlobals.timeOffset;
            }
        }
        View it4 = this.effectView;
        if (it4 != null) {
            it4.setVisibility(8);
        }
    }

    /**
     * Runs the PlaybackTask inline when already on the main looper and otherwise posts it to the
     * main handler. delay is -1, so no post is delayed.
     */
    public final void startPlayback(int mode, TvProgram program, Channel item, BreadCrumb parentCrumb, int flags, long startPosition, boolean keepAlive) {
        long delay = -1L;
        PlaybackTask playbackTask = new PlaybackTask(item, this, mode, program, parentCrumb, flags, keepAlive, startPosition);
        if (Checks.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            playbackTask.run();
        } else if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(playbackTask);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(playbackTask, delay);
        }
    }

    /** playChannel for a programme typed by its supertype (model.Program); every programme is a TvProgram. */
    public final void playChannel(Channel item, model.Program program, BreadCrumb parentCrumb, long startPosition, boolean keepAlive) {
        playChannel(item, (TvProgram) program, parentCrumb, startPosition, keepAlive);
    }

    /**
     * Plays a programme in mode 1; a null programme does nothing. keepAlive becomes flags 3 (else
     * 0), while mask 64 forces the start's own keepAlive to false. Without a breadcrumb, one is
     * built from the channel's group key and searchKey.
     */
    public final void playChannel(Channel item, TvProgram program, BreadCrumb parentCrumb, long startPosition, boolean keepAlive) {
        if (program == null) {
            return;
        }
        int mode = keepAlive ? 3 : 0;
        BreadCrumb it;
        if (parentCrumb == null) {
            ChannelGroup group = item.group;
            it = new BreadCrumb(group != null ? group.key : null, item.searchKey);
        } else {
            it = parentCrumb;
        }
        startStreamWithDefaults(this, 1, program, item, it, mode, startPosition, false, 64);
    }

    /**
     * Fills five rows around the adjacent channel in the given direction and schedules a switch to
     * it after QuickSwitchDelay. Nothing is shown when findAdjacentChannel returns null.
     */
    public final void showQuickSwitch(boolean next) {
        this.quickSwitchView.hide(false);
        ChannelInfoQuickSwitchView channelInfoQuickSwitchView2 = this.quickSwitchView;
        // Both input timestamps of the view restart at now.
        channelInfoQuickSwitchView2.switchDelay = System.currentTimeMillis() + AppGlobals.timeOffset;
        channelInfoQuickSwitchView2.lastInputAt = channelInfoQuickSwitchView2.switchDelay;
        Triple it = channelInfoQuickSwitchView2.findAdjacentChannel(next);
        if (it != null) {
            Channel selected = (Channel) it.getFirst();
            int selectedIndex = ((Number) it.getSecond()).intValue();
            List quickScrollList = (List) it.getThird();
            channelInfoQuickSwitchView2.selectedIndex = selectedIndex;
            Channel prevSecondary;
            // Neighbours wrap around the list. For 5 channels and index 0 the rows show 3, 4, 0, 1
            // and 2; for index 4 they show 2, 3, 4, 0 and 1. Lists of 3 or fewer hide both outer
            // rows.
            if (quickScrollList.size() <= 3) {
                prevSecondary = null;
            } else if (selectedIndex > 1) {
                prevSecondary = (Channel) quickScrollList.get(selectedIndex - 2);
            } else if (selectedIndex == 1) {
                prevSecondary = (Channel) quickScrollList.get(quickScrollList.size() - 1);
            } else {
                prevSecondary = (Channel) quickScrollList.get(quickScrollList.size() - 2);
            }
            Channel current = (Channel) quickScrollList.get(selectedIndex > 0 ? selectedIndex - 1 : quickScrollList.size() - 1);
            Channel next2 = (Channel) quickScrollList.get(selectedIndex >= quickScrollList.size() - 1 ? 0 : selectedIndex + 1);
            Channel nextSecondary;
            if (quickScrollList.size() <= 3) {
                nextSecondary = null;
            } else {
                int size = quickScrollList.size();
                int newIndex = selectedIndex + 2;
                if (newIndex >= 0 && newIndex < size) {
                    nextSecondary = (Channel) quickScrollList.get(newIndex);
                } else if (selectedIndex + 1 == quickScrollList.size()) {
                    nextSecondary = (Channel) quickScrollList.get(1);
                } else {
                    nextSecondary = (Channel) quickScrollList.get(0);
                }
            }
            Lazy lazyViews = channelInfoQuickSwitchView2.lazyViews;
            ChannelRepository2 channels = Dispatcher.fetchTask;
            if (prevSecondary == null) {
                ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).secondPreviousRow.root.setVisibility(8);
            } else {
                ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).secondPreviousRow.root.setVisibility(0);
                ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).secondPreviousRow.icon.bindChannel(prevSecondary);
                ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).secondPreviousRow.name.setText(prevSecondary.getDisplayName());
                ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).secondPreviousRow.program.setText(ChannelRepository2.findCurrentProgram$default(channels, prevSecondary, false, 0L, 6).getDisplayTitle());
            }
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).previousRow.root.setVisibility(0);
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).previousRow.icon.bindChannel(current);
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).previousRow.name.setText(current.getDisplayName());
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).previousRow.program.setText(ChannelRepository2.findCurrentProgram$default(channels, current, false, 0L, 6).getDisplayTitle());
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).currentRow.setVisibility(0);
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).currentIcon.bindChannel(selected);
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).currentName.setText(selected.getDisplayName());
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).currentProgram.setText(ChannelRepository2.findCurrentProgram$default(channels, selected, false, 0L, 6).getDisplayTitle());
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).nextRow.root.setVisibility(0);
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).nextRow.icon.bindChannel(next2);
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).nextRow.name.setText(next2.getDisplayName());
            ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).nextRow.program.setText(ChannelRepository2.findCurrentProgram$default(channels, next2, false, 0L, 6).getDisplayTitle());
            if (nextSecondary == null) {
                ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).secondNextRow.root.setVisibility(8);
            } else {
                ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).secondNextRow.root.setVisibility(0);
                ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).secondNextRow.icon.bindChannel(nextSecondary);
                ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).secondNextRow.name.setText(nextSecondary.getDisplayName());
                ((ChannelInfoQuickSwitchView.ViewHolder) lazyViews.getValue()).secondNextRow.program.setText(ChannelRepository2.findCurrentProgram$default(channels, nextSecondary, false, 0L, 6).getDisplayTitle());
            }
            // The switch runnable is posted on the pausable handler, so it waits while the
            // activity is paused; it is kept in pendingSwitch.
            ChannelInfoQuickSwitchView.SwitchRunnable switchRunnable = channelInfoQuickSwitchView2.new SwitchRunnable(selected);
            PlaybackSession playbackState = channelInfoQuickSwitchView2.playbackState;
            ((PausableHandler) playbackState.activity.handlerHolder.getValue()).postDelayed(switchRunnable, Settings2.QuickSwitchDelay.getLong(true));
            channelInfoQuickSwitchView2.pendingSwitch = switchRunnable;
            channelInfoQuickSwitchView2.setVisibility(0);
        }
    }

    /** seekBy under the name HudUpdater calls when a pending seek is committed. */
    public final void seekTo(long position) {
        seekBy(position);
    }

    /** The HUD seek slider's release: seeks to that position of the show. */
    public final void invokeSkipToLocator(long position) {
        seekBy(position);
    }

    /**
     * Called before another program or channel is launched in this activity: the HUD timers
     * restart, as the click handlers do before a launch.
     */
    public final void prepare(boolean showProgram) {
        resetHudTimers(showProgram);
    }

    public final void prepareForSwitch(boolean showProgram) {
        resetHudTimers(showProgram);
    }

    /** The end of a stream, as the VideoView engine reports it: handled as a stream error. */
    public final void onPlaybackEnded(String message, boolean ended) {
        handleStreamError(message, ended);
    }

    /** Releases the current playback engine. */
    public final void release() {
        BasePlayer current = this.player;
        if (current != null) {
            current.release();
        }
    }

    /**
     * The checks run in order. A negative offset with a programme goes to PlayerSeekTask. An
     * archive offset past now restarts live with mode 0, flags 1 and mask 96. An offset beyond the
     * programme's duration goes to ProgramSeekTask kind 1, and anything else, including any offset
     * without a programme, seeks the player. Seeking 15 minutes into a programme begun 10 minutes
     * ago switches to live.
     */
    public final void seekBy(long offset) {
        this.lastHudTouch = System.currentTimeMillis() + AppGlobals.timeOffset;
        PlaybackSession session2 = this.session;
        TvProgram program = session2.show;
        if (program != null && offset < 0L) {
            Dispatcher.scheduleDefault(new PlayerSeekTask(this, program, offset));
        } else if (program != null && session2.isArchive() && program.getStartMs() + offset > System.currentTimeMillis() + AppGlobals.timeOffset) {
            PlaybackSession current = this.session;
            startStreamWithDefaults(this, 0, program, current.channel, current.breadcrumb, 1, 0L, false, 96);
        } else if (program != null && offset > program.getDurationMs()) {
            Dispatcher.scheduleDefault(new ProgramSeekTask(this, program, offset, 1));
        } else {
            this.player.seekTo(offset);
        }
        this.overlayView.getHudInfo().getClass();
        // When the HUD info cannot show the programme, the HUD timers restart with showProgram
        // true.
        if (!HudInfoView.canShowProgram()) {
            resetHudTimers(true);
        }
    }

    /**
     * On API 26 and up, when not already in PiP, asks for 16:9 PiP; a refused request is ignored.
     */
    public final void enterPip() {
        if (Build.VERSION.SDK_INT >= 26 && !isInPictureInPictureMode()) {
            PictureInPictureParams.Builder builder = PipParams.builder().setAspectRatio(new Rational(16, 9));
            try {
                enterPictureInPictureMode(builder.build());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each check can consume the press. session.ready only shows a message, and a HUD still inside
     * its ShowHudFor seconds (5 gives 5000 ms) is ended by zeroing hudShownUntil. When registered
     * with ArchiveAskLeave on, an archive stream needs a second press within 2000 ms, and the
     * Launcher setting needs the same for any stream. Only then does the back navigator exit.
     */
    @Override
    public final void onBackPressed() {
        if (this.session.ready) {
            UiUtils.showMessageSafely(this, BaseApplication.instance.getString(2131952485), null);
            return;
        }
        if (this.hud.getShown()) {
            if (this.hudShownUntil + (long) (((int) Settings2.ShowHudFor.getLong(true)) * 1000.0) >= System.currentTimeMillis() + AppGlobals.timeOffset) {
                this.hudShownUntil = 0L;
                return;
            }
        }
        if (BaseApplication.instance.isRegistered() && Settings2.ArchiveAskLeave.getBoolean(true)) {
            if (this.lastLeavePrompt + 2000 < System.currentTimeMillis() + AppGlobals.timeOffset) {
                if (this.session.isArchive()) {
                    UiUtils.showMessageSafely(this, BaseApplication.instance.getString(2131952431), null);
                    this.lastLeavePrompt = System.currentTimeMillis() + AppGlobals.timeOffset;
                    return;
                }
            }
        }
        if (Settings2.Launcher.getBoolean(true)) {
            if (this.lastLauncherPress + 2000 < System.currentTimeMillis() + AppGlobals.timeOffset) {
                UiUtils.showMessageSafely(this, BaseApplication.instance.getString(2131952431), null);
                this.lastLauncherPress = System.currentTimeMillis() + AppGlobals.timeOffset;
                return;
            }
        }
        getBackNavigator().exit();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A true initialized means onCreate has not built the player, so there is nothing to
        // resize; failures while resizing are ignored.
        if (this.initialized) {
            return;
        }
        try {
            // A zero dp size leaves that dimension as it was.
            if (newConfig.screenWidthDp != 0) {
                this.player.viewWidth = UiUtils.dpToPx(newConfig.screenWidthDp);
            }
            if (newConfig.screenHeightDp != 0) {
                this.player.viewHeight = UiUtils.dpToPx(newConfig.screenHeightDp);
            }
            this.player.refreshLayout();
        } catch (Exception e) {
        }
    }

    /**
     * The order matters: the session exists before the key handler, player, HUD, overlay and quick
     * switch bind to it, and the views exist before the stream starts at the end. An intent
     * without a known channel finishes at once and leaves initialized true.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelRepository2 channels = Dispatcher.fetchTask;
        Channel channel = ChannelRepository2.findChannel(channels, getIntent().getStringExtra("channel"));
        if (channel == null) {
            finish();
            return;
        }
        this.initialized = false;
        this.session = new PlaybackSession(this, channel);
        this.session.loadFromIntent(getIntent(), channel);
        // The cast helper holds the session only weakly.
        ChromecastHelper.weakChannelHost = new WeakReference<>(this.session);
        this.keyHandler = new KeyHandler(this.session, this);
        long currentTimeMillis = System.currentTimeMillis() + AppGlobals.timeOffset;
        this.lastUpdateTime = currentTimeMillis;
        this.hudShownUntil = currentTimeMillis;
        setContentView(studio.daldefen.ottnavigator.R.layout.activity_player);
        this.player = BasePlayer.Companion.createInstance(null, this.session);
        PlayerHud playerHud = (PlayerHud) findViewById(studio.daldefen.ottnavigator.R.id.hudView);
        this.hud = playerHud;
        playerHud.bindPlayer(this.session, this);
        PlayerLayerOverlayView playerLayerOverlayView = (PlayerLayerOverlayView) findViewById(studio.daldefen.ottnavigator.R.id.overlayView);
        this.overlayView = playerLayerOverlayView;
        this.layerOverlay = playerLayerOverlayView;
        PlaybackSession state = this.session;
        playerLayerOverlayView.session = state;
        playerLayerOverlayView.state = state;
        playerLayerOverlayView.audioManager = (AudioManager) state.activity.getSystemService("audio");
        VerticalSeekBar brightnessBar = playerLayerOverlayView.brightnessBar;
        // The brightness bar runs from 0 to 255, starting at the system brightness setting, or 0
        // when that cannot be read.
        brightnessBar.setMax(255);
        ContentResolver contentResolver = BaseApplication.instance.getContentResolver();
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Exception e) {
        }
        brightnessBar.setProgress(brightness);
        brightnessBar.setListener(new SeekBarListener(playerLayerOverlayView, 0));
        VerticalSeekBar volumeBar = playerLayerOverlayView.volumeBar;
        int maxVolume;
        // App-level volume uses a 0 to 100 scale starting at the cached limit. Otherwise the
        // system stream's maximum is the scale and OverlayLoader kind 1 is scheduled.
        if (playerLayerOverlayView.appVolume) {
            volumeBar.setProgress(AppStartup.getCachedLimit());
            maxVolume = 100;
        } else {
            Dispatcher.scheduleDefault(new OverlayLoader(playerLayerOverlayView, 1));
            maxVolume = playerLayerOverlayView.audioManager.getStreamMaxVolume(3);
        }
        volumeBar.setMax(maxVolume);
        volumeBar.setListener(new SeekBarListener(playerLayerOverlayView, 1));
        GestureDetector detector = new GestureDetector(playerLayerOverlayView.session.activity, new OverlayGestureListener(playerLayerOverlayView));
        View touchLayer = playerLayerOverlayView.touchLayer;
        touchLayer.setOnTouchListener(new GestureTouchListener(0, detector));
        touchLayer.setOnClickListener(new ClickDispatcher2(1, playerLayerOverlayView));
        ChannelInfoQuickSwitchView channelInfoQuickSwitchView = (ChannelInfoQuickSwitchView) findViewById(studio.daldefen.ottnavigator.R.id.quickSwitchChannel);
        this.quickSwitchView = channelInfoQuickSwitchView;
        this.quickSwitch = channelInfoQuickSwitchView;
        channelInfoQuickSwitchView.playbackState = this.session;
        ((ChannelInfoQuickSwitchView.ViewHolder) channelInfoQuickSwitchView.lazyViews.getValue()).currentIcon.setBackground(null);
        // With a quick-switch delay of 100 or less, the quick-switch view is made fully
        // transparent.
        if ((int) Settings2.QuickSwitchDelay.getLong(true) <= 100) {
            channelInfoQuickSwitchView.setAlpha(0.0f);
        }
        // A channel2 extra that names a known channel opens that channel in the PiP controller.
        String piped = getIntent().getStringExtra("channel2");
        if (piped != null) {
            Channel channel2 = ChannelRepository2.findChannel(channels, piped);
            if (channel2 != null) {
                ((PipController) mediaSessionHolder.getValue()).show(channel2);
            }
        }
        this.videoContainer = (FrameLayout) findViewById(studio.daldefen.ottnavigator.R.id.videoContainer);
        // With Suppliers.enabled, the effect view shows a controller whose listener is the lazy
        // image loader; otherwise the VideoEffect setting chooses the effect.
        if (Suppliers.enabled) {
            SimpleDraweeView debugView = (SimpleDraweeView) this.effectViewHolder.getValue();
            ControllerSupplier supplier = DraweeConfig.builderSupplier;
            ControllerBuilder builder = new ControllerBuilder(supplier.context, supplier.controllerFactory, supplier.imagePipeline, null, null);
            builder.callerContext = null;
            builder.controllerListener = (ControllerListener) this.imageLoaderHolder.getValue();
            debugView.setController(builder.build());
            debugView.setVisibility(0);
        } else {
            applyVideoEffect(Settings2.VideoEffect.getString(true));
        }
        this.effectView = findViewById(studio.daldefen.ottnavigator.R.id.vEffect);
        // The HUD updater starts after 333 ms and the playback timer after Delays.of(1), both on
        // the pausable handler so they stop while it is paused.
        this.effectController = new HudUpdater(this.session, this);
        ((PausableHandler) handlerHolder.getValue()).postDelayed(this.effectController, 333L);
        ((PausableHandler) handlerHolder.getValue()).postDelayed(new PlaybackTimer(this), Delays.of(Integer.valueOf(1)));
        this.shortcutHandler = new TaskQueue(this);
        this.taskQueue = this.shortcutHandler;
        // The stream of the intent starts as onNewIntent starts it, at the shift the intent gave.
        startStreamWithDefaults(this, state.mode, state.show, state.channel, state.breadcrumb, state.flags, state.shiftMs, false, 64);
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        KeyHandler handler = this.keyHandler;
        boolean result;
        // Scroll events from the matched sources change the volume one step per event. Negative
        // axis 9 values lower it and positive values raise it, both showing the volume overlay; a
        // zero value is still consumed. Anything else goes to super.
        if ((event.getSource() & 0x2002) != 0 && event.getAction() == MotionEvent.ACTION_SCROLL) {
            float value = event.getAxisValue(9);
            PlayerLayerOverlayView.OverlayType volumeType = PlayerLayerOverlayView.OverlayType.Volume;
            if (value < 0.0f) {
                handler.activity.overlayView.showOverlay(volumeType);
                result = SystemUtils.adjustVolume(-1, handler.state.activity.player);
            } else if (value > 0.0f) {
                handler.activity.overlayView.showOverlay(volumeType);
                result = SystemUtils.adjustVolume(1, handler.state.activity.player);
            } else {
                result = true;
            }
        } else {
            result = false;
        }
        return result || super.onGenericMotionEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Keys go to keyHandler only while requestCodes is empty. An exception is logged and
            // the key falls through to super.
            if (requestCodes.isEmpty()) {
                if (this.keyHandler.onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        try {
            // Same gate as onKeyDown, for long presses.
            if (requestCodes.isEmpty()) {
                if (this.keyHandler.onLongPress(keyCode)) {
                    return true;
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            // Same gate as onKeyDown, for key releases.
            if (requestCodes.isEmpty()) {
                if (this.keyHandler.onKeyUp(keyCode, event)) {
                    return true;
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Ignored until onCreate has set up the session. An intent that loadFromIntent accepts
        // restarts the stream from position 0 (mask 96).
        if (!this.initialized) {
            if (this.session.loadFromIntent(intent, null)) {
                PlaybackSession playbackSession = this.session;
                startStreamWithDefaults(this, playbackSession.mode, playbackSession.show, playbackSession.channel, playbackSession.breadcrumb, playbackSession.flags, 0L, false, 96);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.quickSwitchView.hide(true);
        int sdk = Build.VERSION.SDK_INT;
        // In multi-window or PiP the activity stays on screen, so saving, timers, the player and
        // the PiP backend carry on.
        boolean isInMultiWindow = sdk >= 24 ? isInMultiWindowMode() : false;
        boolean isInPipMode = sdk >= 26 && isInPictureInPictureMode();
        if (!isInMultiWindow && !isInPipMode) {
            // Stores the archive position (player position plus shiftMs), or reports the live
            // channel as removed.
            if (this.session.isArchive()) {
                PlaybackSession playbackSession = this.session;
                Channel channel = playbackSession.channel;
                TvProgram tvProgram = playbackSession.show;
                long shift = playbackSession.shiftMs;
                EpgEvents.notifyPlayback(channel, tvProgram, this.player.getPosition() + shift);
            } else {
                EpgEvents.notifyRemoved(this.session.channel);
            }
            ((PausableHandler) handlerHolder.getValue()).setPaused(true);
            // A finishing activity stops the player; otherwise the player is only paused.
            if (isFinishing()) {
                this.player.stop();
            } else {
                this.player.onPause();
            }
            PipController pipController = (PipController) mediaSessionHolder.getValue();
            if (pipController.isShown()) {
                VideoBackend videoBackend = pipController.player;
                if (videoBackend != null) {
                    videoBackend.pause();
                }
            }
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // In PiP the view size comes from the new configuration's dp; on leaving PiP it comes from
        // the full screen size.
        if (isInPictureInPictureMode) {
            this.player.viewWidth = UiUtils.dpToPx(newConfig.screenWidthDp);
            this.player.viewHeight = UiUtils.dpToPx(newConfig.screenHeightDp);
        } else {
            Pair screenSize = UiUtils.getScreenSize(this.session.activity);
            this.player.viewWidth = ((Number) screenSize.getFirst()).intValue();
            this.player.viewHeight = ((Number) screenSize.getSecond()).intValue();
        }
        this.player.refreshLayout();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FrameLayout view = this.videoContainer;
        Number brightness = PipDimmer.brightness;
        // Brightness and any dim level below 1 stored by PipDimmer are reapplied to the window and
        // the video container.
        if (brightness != null) {
            float value = brightness.floatValue();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.screenBrightness = value;
            getWindow().setAttributes(layoutParams);
        }
        Number dimLevel = PipDimmer.dimLevel;
        if (dimLevel != null) {
            float alpha = dimLevel.floatValue();
            if (!(alpha >= 1.0f)) {
                PipDimmer.applyDim(this, view, alpha);
            }
        }
        int sdk = Build.VERSION.SDK_INT;
        boolean isInMultiWindow = sdk >= 24 ? isInMultiWindowMode() : false;
        boolean isInPipMode = sdk >= 26 && isInPictureInPictureMode();
        // The player and PiP backend resume only outside multi-window and PiP, matching onPause.
        if (!isInMultiWindow && !isInPipMode) {
            this.player.resume(false);
            PipController pipController = (PipController) mediaSessionHolder.getValue();
            if (pipController.isShown()) {
                VideoBackend videoBackend = pipController.player;
                if (videoBackend != null) {
                    videoBackend.play();
                }
            }
        }
        // HUD timers restart before the handler is unpaused, so the HUD updater starts from a
        // fresh time.
        resetHudTimers(true);
        ((PausableHandler) handlerHolder.getValue()).setPaused(false);
    }

    @Override
    public final void onStop() {
        ((PausableHandler) handlerHolder.getValue()).setPaused(true);
        // The handler is paused before the player stops; the PiP backend then stops and the frame
        // rate is released before super.onStop.
        this.player.stop();
        PipController pipController = (PipController) mediaSessionHolder.getValue();
        if (pipController.isShown()) {
            VideoBackend videoBackend = pipController.player;
            if (videoBackend != null) {
                videoBackend.stop();
            }
        }
        RefreshRateSwitcher.releaseFrameRate(this);
        super.onStop();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= 26) {
            // Leaving the app opens PiP when registered and AutoSystemPiP is on.
            if (BaseApplication.instance.isRegistered() && Settings2.AutoSystemPiP.getBoolean(true)) {
                enterPip();
            }
        }
    }

    /**
     * Replaces the view that onPlayerTick hides on each tick.
     */
    public final void setViewEffectBlack$tv_release(View view) {
        this.effectView = view;
    }

    @Override
    public final String getScreenName() {
        return (String) Endpoints.screenName.getValue();
    }

    /** The work that finishes a start once the player task has opened the stream. */
    public interface PlayerCallback extends kotlin.jvm.functions.Function0 {
    }
}
