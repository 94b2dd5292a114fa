/*
 * Turns key presses in the player activity into playback actions. onKeyDown records the key and
 * its time in lastKey, runs guarded bound actions at once, starts tracking keys that have
 * long-press bindings, and turns seek keys into accumulated TimeOffset steps on the activity.
 * onKeyUp acts only when the release matches the last press within two seconds, and onLongPress
 * looks up a configured long-press action. All three paths lead into runAction, which applies
 * shared gates (shouldShowAd, the session's ready flag) and then dispatches on the ButtonAction
 * ordinal. State shared with PlayerActivity and PlaybackSession, such as pendingChannel,
 * pendingItems, the overlay and the ready flag, is read and written throughout.
 */
package app.framerate;

import app.actions.ItemMenu;
import app.activity.BreadCrumb;
import app.activity.DimController;
import app.activity.PipController;
import app.cast.BasePlayer;
import app.cast.PlaylistStore;
import app.channel.actions.AppPlayerCallback;
import app.channel.actions.FeatureFlags;
import app.channel.actions.KeyCodeSets;
import app.channel.actions.PlayerUtils;
import app.channel.actions.SystemUtils;
import app.channel.actions.UiUtils;
import app.core.AppCore;
import app.dialog.ActionSheet;
import app.dialog.ActionTask2;
import app.dialog.BillingDialogPage;
import app.dialog.CacheDialog;
import app.dialog.ChannelNumberDialog;
import app.dialog.InfoDialog;
import app.dialog.ItemDetailDialog;
import app.dialog.OptionsDialogBuilder;
import app.dialog.OptionsMenu;
import app.dialog.PlaybackStarter;
import app.dialog.PlayerController;
import app.dialog.SearchDialog;
import app.dialog.SemaphoreOrRefreshTask;
import app.dialog.SettingsValueSupplier;
import app.dialog.StepCounter;
import app.epg.ActivityTask;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.FavoritesStore;
import app.epg.NameDefaulter;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.epg.model.TimeOffset;
import app.extras.StreamPicker;
import app.guide.ChannelPresenter;
import app.guide.SettingsPresenter;
import app.icons.IconRes;
import app.menu.AppFlags;
import app.menu.ButtonAction;
import app.menu.Settings2;
import app.player2.VideoPlayerView;
import epg2.EpgRecord;
import app.ranges.IndexRange;
import app.tasks.ActionHandler;
import app.tasks.ActionHandler2;
import app.tasks.ActionTask;
import app.tasks.BackgroundTask;
import app.tasks.FragmentAction;
import app.tasks.FragmentCallback;
import app.tasks.ProgramActionFunction;
import app.tasks.SwitchedAction;
import app.tasks.TaskAction;
import app.tasks.TaskRunner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;
import studio.daldefen.ottnavigator.ui.views.HudInfoView;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

/**
 * Holds one PlaybackSession and its PlayerActivity. All four session fields point to the same
 * object passed to the constructor, so a write through any one of them is seen through the others.
 */
public final class KeyHandler {
    public final PlayerActivity activity;
    public final PlaybackSession state;
    /** state under the name the stream picker reads. */
    public final PlaybackSession selection;
    /** state under the name the seek-step handler reads. */
    public final PlaybackSession session;
    /** state under the name the channel-switch task reads. */
    public final PlaybackSession host;
    /**
     * Key code and timestamp (wall clock plus AppCore.clockOffset) of the latest non-canceled
     * key-down. onKeyUp compares against it and ignores releases whose press it did not record, or
     * that come more than 2000 ms after that press.
     */
    public Pair<Integer, Long> lastKey;

    /**
     * lastKey starts at code 0 and time 0, so a key-up that arrives before any key-down fails the
     * 2000 ms window and is not acted on. Only BACK is still consumed in that case.
     */
    public KeyHandler(PlaybackSession playerState, PlayerActivity playerActivity) {
        this.activity = playerActivity;
        this.state = playerState;
        this.selection = playerState;
        this.session = playerState;
        this.host = playerState;
        this.lastKey = new Pair<>(0, 0L);
    }

    @SuppressLint("InlinedApi")
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A canceled event goes back to the system untouched, and lastKey keeps its previous
        // value.
        if (event.isCanceled()) {
            return false;
        }
        // Recorded before any early return, so even presses consumed below become the reference
        // for the matching key-up.
        lastKey = new Pair<>(keyCode, System.currentTimeMillis() + AppCore.clockOffset);
        Set<Integer> confirmKeys = KeyCodeSets.confirmKeys;
        // While the quick-switch view holds a pending switch, the confirm-key press is swallowed
        // here, and onKeyUp runs the pending switch on release.
        if (confirmKeys.contains(keyCode) && activity.quickSwitchView.hasPendingSwitch()) {
            return true;
        }
        // resolveKeyAction yields ButtonAction.Unbind when nothing is bound to this key for the
        // current session.
        ButtonAction action = PlayerUtils.resolveKeyAction(keyCode, state);
        if (action != ButtonAction.Unbind) {
            Function0<Boolean> guard = action.guard;
            // An action whose guard returns true runs on the press itself. On release, onKeyUp
            // finds the same guard true and only consumes the key, so the action fires once.
            // Actions with no guard, or whose guard returns false, wait for the key-up.
            if (guard != null && guard.invoke().booleanValue()) {
                runAction(action, null);
                return true;
            }
        }
        // Tracked keys get their long press handled in onLongPress
        if (confirmKeys.contains(keyCode) || keyCode == 19 || keyCode == 20 || keyCode == 82) {
            // Confirm keys, D-pad up/down and MENU are always consumed here, so they never reach
            // the seek or digit handling below.
            event.startTracking();
            return true;
        }
        // D-pad left/right are tracked only on live playback or when an action is bound.
        // Otherwise, for example in archive playback with no binding, they fall through so their
        // repeats drive the seek stepping below.
        if ((keyCode == 21 || keyCode == 22) && (state.isLive() || action != ButtonAction.Unbind)) {
            event.startTracking();
            return true;
        }
        // A bound action whose guard did not pass is consumed now and runs on key-up.
        if (action != ButtonAction.Unbind) {
            return true;
        }
        // While session.ready is set, every remaining unbound key is swallowed. runAction also
        // refuses everything but BlockScreen while this flag is set.
        if (state.ready) {
            return true;
        }
        // Backward seek keys: D-pad left, media rewind and three further codes. Stepping happens
        // only when pendingItems is empty.
        if (keyCode == 21 || keyCode == 275 || keyCode == 89 || keyCode == 137 || keyCode == 104) {
            if (activity.pendingItems.isEmpty()) {
                if (state.isArchive()) {
                    // A held key steps by 1 for the first 15 repeats and by 2 after that.
                    int step = event.getRepeatCount() < 15 ? 1 : 2;
                    TimeOffset pending = activity.pendingChannel;
                    long time = System.currentTimeMillis() + AppCore.clockOffset;
                    // Steps add onto the pending offset. With nothing pending and repeat 0, steps
                    // is -1. A pending +1 plus this -1 gives 0, which clears pendingChannel
                    // instead of storing a zero offset.
                    int steps = -step + (pending != null ? pending.seekSteps : 0);
                    activity.pendingChannel = steps == 0 ? null : new TimeOffset(steps, time);
                    activity.overlayView.showMode(PlayerLayerOverlayView.Mode.Seeking);
                } else if (state.isLive()) {
                    // In live playback, only time-shifted channels react, through scheduleRetry
                    // with false.
                    if (state.channel.timeShifted) {
                        PlayerUtils.scheduleRetry(state, false);
                    }
                }
            }
            // HUD timers are reset for every backward seek key, even when nothing was stepped. The
            // argument is true only when HudInfoView.canShowProgram() is false.
            activity.resetHudTimers(!HudInfoView.canShowProgram());
            return true;
        }
        // Forward seek keys: D-pad right, media fast-forward and three further codes. They step
        // only in archive playback with no pending items.
        if (keyCode == 22 || keyCode == 274 || keyCode == 90 || keyCode == 139 || keyCode == 105) {
            if (activity.pendingItems.isEmpty() && state.isArchive()) {
                // Seek faster the longer the key is held
                int step = event.getRepeatCount() < 15 ? 1 : event.getRepeatCount() < 40 ? 3 : 5;
                TimeOffset pending = activity.pendingChannel;
                long time = System.currentTimeMillis() + AppCore.clockOffset;
                // Example: repeat count 20 gives step 3, and added to a pending +4 that makes +7.
                // Opposite keys can cancel out to 0, which clears the pending offset.
                int steps = step + (pending != null ? pending.seekSteps : 0);
                activity.pendingChannel = steps == 0 ? null : new TimeOffset(steps, time);
                activity.overlayView.showMode(PlayerLayerOverlayView.Mode.Seeking);
            }
            activity.resetHudTimers(!HudInfoView.canShowProgram());
            return true;
        }
        // Codes 7 through 16 are KEYCODE_0 to KEYCODE_9. A digit press is consumed only when the
        // ButtonsNo09 setting reads false and shouldShowAd() returns true; otherwise the method
        // returns false. The number dialog itself opens on key-up.
        if (7 <= keyCode && keyCode < 17) {
            if (!Settings2.ButtonsNo09.getBoolean(true) && BaseApplication.instance.shouldShowAd()) {
                return true;
            }
        } else {
            // KEYCODE_MEDIA_NEXT and KEYCODE_MEDIA_PREVIOUS call the two timeshift helpers
            // directly, without the timeShifted check that ordinals 61 and 62 apply in runAction.
            if (keyCode == 87) {
                PlayerUtils.startTimeshift(state, activity);
                return true;
            }
            if (keyCode == 88) {
                PlayerUtils.startTimeshiftIfEnabled(state, activity);
                return true;
            }
        }
        // Keys not handled above go back to the framework.
        return false;
    }

    /**
     * Acts on a release only when it matches lastKey's code within 2000 ms of that press. A
     * release that fails this test is consumed only for key code 4 (BACK); every other key returns
     * false.
     */
    @SuppressLint("InlinedApi")
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.isCanceled()) {
            return false;
        }
        if (lastKey.getFirst().intValue() == keyCode
                && lastKey.getSecond().longValue() + 2000 >= System.currentTimeMillis() + AppCore.clockOffset) {
            // Releasing a confirm key while a quick switch is pending runs that switch's runnable,
            // if present, and consumes the key either way.
            if (KeyCodeSets.confirmKeys.contains(keyCode)) {
                if (activity.quickSwitchView.hasPendingSwitch()) {
                    ChannelInfoQuickSwitchView quickSwitchView = activity.quickSwitchView;
                    if (quickSwitchView.hasPendingSwitch()) {
                        ChannelInfoQuickSwitchView.SwitchRunnable switchRunnable = quickSwitchView.pendingSwitch;
                        if (switchRunnable != null) {
                            switchRunnable.run();
                        }
                        return true;
                    }
                }
            }
            PlaybackSession session = state;
            ButtonAction action = PlayerUtils.resolveKeyAction(keyCode, session);
            // A guard that returns true means the action already ran on key-down, so the release
            // is only consumed. Otherwise the action runs now and its result is returned.
            if (action != ButtonAction.Unbind) {
                Function0<Boolean> guard = action.guard;
                if (guard != null && guard.invoke().booleanValue()) {
                    return true;
                }
                return runAction(action, null);
            }
            // KEYCODE_SLASH opens the quick menu when modifier flag 1 (META_SHIFT_ON) is held, and
            // the channel menu otherwise.
            if (keyCode == 76) {
                if (event.hasModifiers(1)) {
                    new PlayerController(session).showQuickMenu();
                } else {
                    new PlayerController(session).showChannelMenu(null);
                }
                return true;
            }
            // KEYCODE_MEDIA_AUDIO_TRACK and KEYCODE_CAPTIONS both open channel info, and code 241
            // opens the group menu. These branches do not consume the key: after acting, control
            // reaches the final return false.
            if (keyCode == 222) {
                new PlayerController(session).showChannelInfo(null);
            } else if (keyCode == 175) {
                new PlayerController(session).showChannelInfo(null);
            } else if (keyCode == 241) {
                new PlayerController(session).showGroupMenu(null);
            } else if (7 <= keyCode && keyCode < 17 && !Settings2.ButtonsNo09.getBoolean(true)) {
                if (BaseApplication.instance.shouldShowAd()) {
                    BreadCrumb breadCrumb = session.breadcrumb;
                    ChannelGroup group;
                    if (breadCrumb == null || (group = breadCrumb.toBrowsePage()) == null) {
                        group = session.channel.group;
                    }
                    new ChannelNumberDialog(session.activity, group, keyCode - 7, new TaskAction(group, 25, this));
                } else {
                    // When shouldShowAd() returns false, a message is shown instead, and the digit
                    // is still consumed.
                    UiUtils.showMessage(activity, BaseApplication.instance.getString(2131952064), null);
                }
                return true;
            }
            return false;
        }
        return keyCode == 4;
    }

    /**
     * Maps a tracked key to its long-press binding in Settings2. Confirm keys, D-pad
     * left/right/up/down and MENU each have their own setting. Any other key returns false; for a
     * mapped key the result of runAction is ignored and true is returned.
     */
    public final boolean onLongPress(int keyCode) {
        ButtonAction action;
        if (KeyCodeSets.confirmKeys.contains(keyCode)) {
            action = Settings2.PlayBtnOkLong.getAction();
        } else if (keyCode == 21) {
            action = Settings2.PlayBtnLeftLong.getAction();
        } else if (keyCode == 22) {
            action = Settings2.PlayBtnRightLong.getAction();
        } else if (keyCode == 19) {
            action = Settings2.PlayBtnUpLong.getAction();
        } else if (keyCode == 20) {
            action = Settings2.PlayBtnDownLong.getAction();
        } else if (keyCode == 82) {
            action = Settings2.PlayBtnMenuLong.getAction();
        } else {
            action = null;
        }
        if (action == null) {
            return false;
        }
        runAction(action, null);
        return true;
    }

    /**
     * Runs one ButtonAction and reports whether the key was consumed. It is reached from key-down,
     * key-up and long press. num is read only by the ordinal 55 case.
     */
    public final boolean runAction(ButtonAction action, Integer num) {
        // Unbind does nothing and lets the key through.
        if (action == ButtonAction.Unbind) {
            return false;
        }
        PlaybackSession session = state;
        // Actions flagged needsPlayer require shouldShowAd() to return true. Otherwise a message
        // is shown unless Dispatcher.scheduled is set, and the key is still consumed.
        if (action.needsPlayer) {
            if (!BaseApplication.instance.shouldShowAd()) {
                if (!Dispatcher.scheduled) {
                    UiUtils.showMessage(session.activity, BaseApplication.instance.getString(2131952064), null);
                }
                return true;
            }
        }
        // While the session's ready flag is set, every action except BlockScreen only shows a
        // message. The ordinal 40 case flips that flag.
        if (session.ready && action != ButtonAction.BlockScreen) {
            UiUtils.showMessage(activity, BaseApplication.instance.getString(2131952485), null);
            return true;
        }
        // Taken from the action's toggle flag and handed to resetHudTimers after the switch. Cases
        // 20 and 21 clear it when they hide the HUD. Paths that return early skip the reset
        // entirely.
        int showHud = action.toggle ? 1 : 0;
        // ordinal() follows ButtonAction's declaration order; any ordinal without a case returns
        // false.
        switch (action.ordinal()) {
            case 1: {
                // Acts only when hasNoPendingError() holds. TvGuidePrefer chooses between
                // reconnectStream and a PlaybackStarter; case 2 makes the same choice, passing the
                // favorites group.
                if (activity.hasNoPendingError()) {
                    if (Settings2.TvGuidePrefer.getBoolean(true)) {
                        PlayerUtils.reconnectStream(state, null, 6);
                    } else {
                        new PlaybackStarter(state, 0, null, null, 30).startPlayback(activity);
                    }
                }
                break;
            }
            case 2: {
                if (activity.hasNoPendingError()) {
                    if (Settings2.TvGuidePrefer.getBoolean(true)) {
                        ChannelGroup value = (ChannelGroup) GroupOpener.favoritesProvider.getValue();
                        PlayerUtils.reconnectStream(state, value, 4);
                    } else {
                        ChannelGroup value = (ChannelGroup) GroupOpener.favoritesProvider.getValue();
                        new PlaybackStarter(state, 1, value, null, 20).startPlayback(activity);
                    }
                }
                break;
            }
            case 3: {
                // Same two paths as case 2 but with the recents group, and gated on an empty
                // pendingItems instead of hasNoPendingError().
                if (activity.pendingItems.isEmpty()) {
                    if (Settings2.TvGuidePrefer.getBoolean(true)) {
                        ChannelGroup value = (ChannelGroup) GroupOpener.recentsProvider.getValue();
                        PlayerUtils.reconnectStream(state, value, 4);
                    } else {
                        ChannelGroup value = (ChannelGroup) GroupOpener.recentsProvider.getValue();
                        new PlaybackStarter(state, 1, value, null, 20).startPlayback(activity);
                    }
                }
                break;
            }
            case 4: {
                if (activity.pendingItems.isEmpty()) {
                    new PlaybackStarter(state, 1, null, null, 24).startPlayback(activity);
                }
                break;
            }
            case 5: {
                PlayerUtils.reconnectStream(state, null, 6);
                break;
            }
            case 6: {
                // Cycle to the next index, wrapping back to 1
                int currentIndex = session.activity.player.currentIndex + 1;
                // Example: with IndexRange().last at 3 and current index 3, the next value 4 is
                // out of range and wraps to 1; a value below 1 also resets to 1. The channel entry
                // is updated with the new index before the player stores it and refreshes its
                // layout.
                int last = new IndexRange().last;
                if (1 > currentIndex || currentIndex > last) {
                    currentIndex = 1;
                }
                Channel channel = session.channel;
                channel.getChannelEntry().update(new NameDefaulter(currentIndex));
                BasePlayer player = session.activity.player;
                player.currentIndex = currentIndex;
                player.refreshLayout();
                break;
            }
            case 7: {
                // API level 26 and above call enterPip() on the activity; older devices only get a
                // message.
                if (Build.VERSION.SDK_INT >= 26) {
                    session.getActivity().enterPip();
                    break;
                }
                UiUtils.showMessageDefault(UiUtils.INSTANCE, session.getActivity(),
                        BaseApplication.AppHolder.getInstance().getString(2131951984));
                break;
            }
            case 8: {
                // The other channel comes from AppState.mainChannelRef if it still holds one,
                // otherwise from the session's cachedPair. It is dropped when it equals the
                // current channel.
                Reference mainChannelRef = AppState.mainChannelRef;
                Channel other;
                if (mainChannelRef == null || (other = (Channel) mainChannelRef.get()) == null) {
                    Pair cachedPair = session.cachedPair;
                    if (cachedPair != null) {
                        other = (Channel) cachedPair.getFirst();
                    } else {
                        other = null;
                    }
                }
                Channel candidate = other == null || other.equals(session.channel) ? null : other;
                Channel current = session.channel;
                // StreamPicker receives the candidate plus the current channel as a one-element
                // list, or an empty list when there is no current channel. A non-null pick is
                // scheduled on the PipController.
                Channel pickStream = StreamPicker.pickStream(activity, candidate,
                        current != null ? Collections.singletonList(current) : EmptyList.INSTANCE);
                if (pickStream != null) {
                    ((PipController) activity.pipController.getValue()).scheduleStart(pickStream);
                } else {
                    // With no pick and more than one source, a PairCombiner is created. It
                    // receives combinerRef, which is then set to the combiner itself, so the
                    // combiner can reach itself when invoked.
                    if (PlaylistStore.hasMultipleSources()) {
                        Ref.ObjectRef combinerRef = new Ref.ObjectRef();
                        PairCombiner pairCombiner = new PairCombiner(this, 0, combinerRef);
                        combinerRef.element = pairCombiner;
                        BreadCrumb breadCrumb = session.breadcrumb;
                        pairCombiner.invoke(breadCrumb != null ? breadCrumb.toBrowsePage() : null, session.channel);
                    }
                }
                break;
            }
            case 9: {
                // The player is finished before StudioActivity starts. The intent carries the
                // current channel's searchKey and, when the PipController's current item exists
                // and differs from it, that item's key as channel2.
                session.activity.finish();
                Intent intent = new Intent(session.activity, StudioActivity.class);
                intent.putExtra("channel", session.channel.searchKey);
                Channel channel2 = ((PipController) activity.pipController.getValue()).getCurrentItem();
                if (channel2 != null && !channel2.equals(session.channel)) {
                    intent.putExtra("channel2", channel2.searchKey);
                }
                session.activity.startActivity(intent);
                break;
            }
            case 10: {
                PipController pipController = (PipController) activity.pipController.getValue();
                // A PipController paused for a switch has its pause toggled before playback stops.
                if (pipController.pausedForSwitch) {
                    pipController.togglePause();
                }
                pipController.stopPlayback();
                break;
            }
            case 11: {
                if (((PipController) activity.pipController.getValue()).isShown()) {
                    ((PipController) activity.pipController.getValue()).playCurrentItem();
                }
                break;
            }
            case 12: {
                new PlayerController(session).showQuickMenu();
                break;
            }
            // Cases 13 to 15 differ only in the toast kind passed first (2, 1, 3) and the string
            // resource shown.
            case 13: {
                PlayerController playerController = new PlayerController(session);
                playerController.showToast(2, BaseApplication.instance.getString(2131952223), false);
                break;
            }
            case 14: {
                PlayerController playerController = new PlayerController(session);
                playerController.showToast(1, BaseApplication.instance.getString(2131952221), false);
                break;
            }
            case 15: {
                PlayerController playerController = new PlayerController(session);
                playerController.showToast(3, BaseApplication.instance.getString(2131952222), false);
                break;
            }
            case 16: {
                new PlayerController(session).showGroupMenu(null);
                break;
            }
            case 17: {
                ItemMenu.buildMenuWithDefaults(session.channel, session.activity, null, null, null, 28);
                break;
            }
            case 18: {
                PlayerController.ActionHelper.show(activity, session.getStreamInfo(false));
                break;
            }
            case 19: {
                new StepCounter().start(activity, new SwitchedAction(15, this));
                break;
            }
            case 20: {
                // Same one-step accumulation as the D-pad seek: a pending +1 plus this -1 gives 0
                // and clears pendingChannel.
                if (session.isArchive()) {
                    TimeOffset pending = activity.pendingChannel;
                    long time = AppCore.clockOffset + System.currentTimeMillis();
                    int steps = -1 + (pending != null ? pending.seekSteps : 0);
                    activity.pendingChannel = steps == 0 ? null : new TimeOffset(steps, time);
                    activity.overlayView.showMode(PlayerLayerOverlayView.Mode.Seeking);
                    // When the program HUD can be shown, it is hidden at once (View.GONE,
                    // hudShownUntil 0), and showHud is cleared so resetHudTimers receives false.
                    if (HudInfoView.canShowProgram()) {
                        activity.hudShownUntil = 0L;
                        activity.hud.setVisibility(8);
                        showHud = 0;
                    }
                } else {
                    if (session.channel.timeShifted) {
                        // Live time-shifted channels instead schedule an AppPlayerCallback with
                        // the SeekStepSec setting in milliseconds; for example, 10 seconds gives
                        // 10000.
                        int seekMillis = (int) Settings2.SeekStepSec.getLong(true) * 1000;
                        Dispatcher.scheduleDefault(new AppPlayerCallback(session, false, seekMillis));
                    }
                }
                break;
            }
            case 21: {
                // Forward counterpart of case 20: +1 step with the same HUD handling, acting only
                // in archive playback.
                if (session.isArchive()) {
                    TimeOffset pending = activity.pendingChannel;
                    long time = AppCore.clockOffset + System.currentTimeMillis();
                    int steps = (pending != null ? pending.seekSteps : 0) + 1;
                    activity.pendingChannel = steps == 0 ? null : new TimeOffset(steps, time);
                    activity.overlayView.showMode(PlayerLayerOverlayView.Mode.Seeking);
                    if (HudInfoView.canShowProgram()) {
                        activity.hudShownUntil = 0L;
                        activity.hud.setVisibility(8);
                        showHud = 0;
                    }
                }
                break;
            }
            case 22: {
                // When adjustVolume reports false, the method returns false, so the key goes to
                // the system and neither the overlay nor the HUD timers change. Cases 23 and 25
                // behave the same way.
                if (!SystemUtils.adjustVolume(-1, session.getActivity().getPlayer())) {
                    return false;
                }
                activity.getOverlay().showMode(PlayerLayerOverlayView.Mode.Volume);
                break;
            }
            case 23: {
                if (!SystemUtils.adjustVolume(1, session.getActivity().getPlayer())) {
                    return false;
                }
                activity.getOverlay().showMode(PlayerLayerOverlayView.Mode.Volume);
                break;
            }
            case 24: {
                // Makes the volume seek bar fully opaque, visible (0 is View.VISIBLE) and focused;
                // case 37 does the same for the brightness bar.
                activity.overlayView.getSeek_bar_volume().setAlpha(1.0f);
                activity.overlayView.getSeek_bar_volume().setVisibility(0);
                activity.overlayView.getSeek_bar_volume().requestFocus();
                break;
            }
            case 25: {
                if (!SystemUtils.toggleMute(session.getActivity().getPlayer())) {
                    return false;
                }
                activity.getOverlay().showMode(PlayerLayerOverlayView.Mode.Volume);
                break;
            }
            case 26: {
                if (activity.hasNoPendingError()) {
                    if (Settings2.TvGuidePrefer.getBoolean(true)) {
                        PlayerUtils.reconnectStream(state, null, 6);
                    } else {
                        PlaybackSession playerState = state;
                        new PlaybackStarter(playerState, 5, null, playerState.getChannel(), 12).startPlayback(activity);
                    }
                }
                break;
            }
            case 27: {
                // Archive playback restarts the channel through startStreamWithDefaults. A live
                // time-shifted channel schedules a TaskRunner on the dispatcher instead.
                if (session.isArchive()) {
                    PlayerActivity.startStreamWithDefaults(session.getActivity(), 0, null, session.getChannel(), null,
                            0, 0L, false, 112);
                } else if (session.getChannel().isTimeShifted()) {
                    Dispatcher.scheduleDefault(new TaskRunner(18, this));
                }
                break;
            }
            case 28: {
                // Cases 28 and 29 call scheduleRetry with true and false respectively, and only
                // for live time-shifted channels.
                if (session.isLive() && session.getChannel().isTimeShifted()) {
                    PlayerUtils.scheduleRetry(state, true);
                }
                break;
            }
            case 29: {
                if (session.isLive() && session.getChannel().isTimeShifted()) {
                    PlayerUtils.scheduleRetry(state, false);
                }
                break;
            }
            case 30: {
                new PlayerController(session).showOptions(activity);
                break;
            }
            case 31: {
                // Cases 31 and 32 open the quick switch with false and true, both gated on
                // hasNoPendingError().
                if (activity.hasNoPendingError()) {
                    activity.showQuickSwitch(false);
                }
                break;
            }
            case 32: {
                if (activity.hasNoPendingError()) {
                    activity.showQuickSwitch(true);
                }
                break;
            }
            case 33: {
                // Requires shouldShowAd() to return true; otherwise only a message is shown.
                if (BaseApplication.AppHolder.findInstance().shouldShowAd()) {
                    Pair pair = session.cachedPair;
                    findOther: {
                        // The cached pair is used unless its channel is the current one, in which
                        // case the recents search below runs.
                        if (pair != null) {
                            if (Intrinsics.areEqual(pair.getFirst(), session.channel)) {
                                pair = null;
                            }
                            if (pair != null) {
                                break findOther;
                            }
                        }
                        // Fall back to the first recent channel other than the current one
                        Iterator iterator = ChannelRepository2.queryChannels(Dispatcher.fetchTask,
                                (ChannelGroup) GroupOpener.recentsProvider.getValue(), false, false, false, false, 62)
                                .iterator();
                        Object next;
                        // Stops at the first recent channel that differs from the current one, or
                        // yields null when the list runs out, in which case nothing happens.
                        do {
                            if (!iterator.hasNext()) {
                                next = null;
                                break;
                            }
                            next = iterator.next();
                        } while (Intrinsics.areEqual((Channel) next, session.channel));
                        Channel recent = (Channel) next;
                        if (recent != null) {
                            // A channel found this way has no breadcrumb, so one is built below.
                            pair = new Pair<>(recent, null);
                        } else {
                            pair = null;
                        }
                    }
                    if (pair != null) {
                        BreadCrumb breadCrumb = (BreadCrumb) pair.getSecond();
                        Object first = pair.getFirst();
                        // A missing breadcrumb is rebuilt from the channel's group key (null when
                        // it has no group) and its searchKey.
                        if (breadCrumb == null) {
                            Channel channel = (Channel) first;
                            ChannelGroup group = channel.group;
                            String groupKey = group != null ? group.key : null;
                            breadCrumb = new BreadCrumb(groupKey, channel.searchKey);
                        }
                        PlayerActivity playerActivity = session.activity;
                        // When the PipController view is shown, a sheet offers three entries.
                        // Their texts join the current, PipController and other channel names with
                        // arrow characters, and each entry carries its own task. Otherwise the
                        // other channel starts directly in the player.
                        if (((PipController) playerActivity.pipController.getValue()).isShown()) {
                            Channel channel = (Channel) first;
                            ActionSheet actionSheet = new ActionSheet(6, null, channel.getDisplayName(), false);
                            String title = BaseApplication.instance.getString(2131952396);
                            String currentName = session.channel.getDisplayName();
                            Channel pipItem = ((PipController) playerActivity.pipController.getValue()).getCurrentItem();
                            ActionSheet.addItem(actionSheet, title,
                                    currentName + " \u21ad " + (pipItem != null ? pipItem.getDisplayName() : null),
                                    null, false, false, new IconRes(61), null, null, null, null, false, null, null, null,
                                    false, new SemaphoreOrRefreshTask(1, session), 65500);
                            ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131952410),
                                    session.channel.getDisplayName() + " \u2b95 " + channel.getDisplayName(),
                                    null, false, false, new IconRes(15), null, null, null, null, false, null, null, null,
                                    false, new BackgroundTask(session, pair, breadCrumb, 19), 65500);
                            String title2 = BaseApplication.instance.getString(2131952397);
                            Channel pipItem2 = ((PipController) playerActivity.pipController.getValue()).getCurrentItem();
                            String pipName = null;
                            if (pipItem2 != null) {
                                pipName = pipItem2.getDisplayName();
                            }
                            ActionSheet.addItem(actionSheet, title2,
                                    pipName + " \u2b95 " + channel.getDisplayName(), null, false, false,
                                    new IconRes(60), null, null, null, null, false, null, null, null, false,
                                    new ActionTask2(session, 13, pair), 65500);
                            actionSheet.show(playerActivity);
                        } else {
                            Channel channel = (Channel) first;
                            PlayerActivity.startStreamWithDefaults(session.activity, 0, null, channel, breadCrumb, 0, 0L,
                                    false, 112);
                        }
                    }
                } else {
                    UiUtils.showMessage(session.activity, BaseApplication.instance.getString(2131952064), null);
                }
                break;
            }
            case 34: {
                // Pauses when the player reports it is playing, and resumes otherwise.
                if (session.getActivity().getPlayer().isPlaying()) {
                    session.getActivity().getPlayer().setPaused(true);
                } else {
                    session.getActivity().getPlayer().setPaused(false);
                }
                break;
            }
            case 35: {
                // Search opens only when FeatureFlags.isEnabled() and shouldShowAd() both hold.
                // With the flag off, nothing happens at all.
                if (FeatureFlags.isEnabled()) {
                    if (BaseApplication.AppHolder.getInstance().shouldShowAd()) {
                        new SearchDialog(activity, null, false, true, true, null, null, 102);
                    } else {
                        UiUtils.showMessageDefault(UiUtils.INSTANCE, session.getActivity(),
                                BaseApplication.AppHolder.getInstance().getString(2131952064));
                    }
                }
                break;
            }
            case 36: {
                break;
            }
            case 37: {
                activity.overlayView.getSeek_bar_brightness().setAlpha(1.0f);
                activity.overlayView.getSeek_bar_brightness().setVisibility(0);
                activity.overlayView.getSeek_bar_brightness().requestFocus();
                break;
            }
            case 38:
                new SearchDialog(activity, null, false, true, false, null, null, 118);
                break;
            case 39:
                new CacheDialog(activity, null);
                break;
            case 40: {
                // ready ^= true flips the flag and yields the new value, so the message appears
                // only when the flag becomes set. The locked marker is visible exactly while it is
                // set.
                if (session.ready ^= true) {
                    UiUtils.showMessage(activity, BaseApplication.instance.getString(2131952485), null);
                }
                activity.overlayView.getMarkerLocked$tv_release().setVisibility(!session.ready ? 8 : 0);
                break;
            }
            case 41: {
                // Picks the group of the first recent channel whose group differs from the current
                // one. If none differs, the current group is kept, or the favorites group when the
                // channel has none. Example: recents in groups A, A, B while on A picks B.
                if (activity.pendingItems.isEmpty()) {
                    ChannelGroup group = session.channel.group;
                    Iterable channels = ChannelRepository2.queryChannels(Dispatcher.fetchTask,
                            (ChannelGroup) GroupOpener.recentsProvider.getValue(), false, false, false, false, 62);
                    ArrayList groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
                    for (Channel channel : (Iterable<Channel>) channels) {
                        groups.add(channel.group);
                    }
                    // First recent group that differs from the current one
                    Object found = null;
                    for (Object item : groups) {
                        if (!Intrinsics.areEqual((ChannelGroup) item, group)) {
                            found = item;
                            break;
                        }
                    }
                    ChannelGroup picked = (ChannelGroup) found;
                    if (picked == null) {
                        if (group == null) {
                            group = (ChannelGroup) GroupOpener.favoritesProvider.getValue();
                        }
                    } else {
                        group = picked;
                    }
                    new PlaybackStarter(state, 1, group, null, 20).startPlayback(activity);
                }
                break;
            }
            case 42: {
                // The favorite toggle runs only when the Favorite setting, read as an int, is 0 or
                // more. Each message appends a string resource to the channel's display name.
                if ((int) Settings2.Favorite.getLong(true) >= 0) {
                    if (FavoritesStore.isFavorite(session.channel)) {
                        FavoritesStore.setFavorite(session.channel, false);
                        String displayName = session.channel.getDisplayName();
                        UiUtils.showMessage(activity,
                                displayName + ": " + BaseApplication.instance.getString(2131952390), null);
                    } else {
                        FavoritesStore.setFavorite(session.channel, true);
                        String displayName = session.channel.getDisplayName();
                        UiUtils.showMessage(activity,
                                displayName + ": " + BaseApplication.instance.getString(2131952391), null);
                    }
                }
                break;
            }
            case 43: {
                PlayerActivity playerActivity = session.activity;
                FrameLayout layout = playerActivity.videoContainer;
                DimController.show(playerActivity, layout, null);
                break;
            }
            case 44: {
                new PlayerController(session).showSettings(session);
                break;
            }
            case 45: {
                session.activity.finish();
                break;
            }
            case 46: {
                // Only the first active playlist entry is shown; an empty list shows nothing.
                PlaylistStore.Entry entry = (PlaylistStore.Entry) CollectionsKt.firstOrNull(PlaylistStore.activeEntries);
                if (entry != null) {
                    new InfoDialog(entry, true, null, null, 12).show(activity);
                }
                break;
            }
            case 47: {
                // getStreamInfo(true) may yield null, and then no dialog opens. Case 18 passes
                // false instead.
                EpgRecord streamInfo = session.getStreamInfo(true);
                if (streamInfo != null) {
                    new ItemDetailDialog(streamInfo, AppFlags.tvMode).show(activity);
                }
                break;
            }
            case 48: {
                new PlayerController(session).showPlaybackOptions();
                break;
            }
            case 49: {
                // Fewer than two supported modes shows a message instead of a choice. Otherwise
                // the list is sorted with DisplayModeComparator and reversed, and each entry reads
                // like 1920×1080, 60.0 fps, with its Display.Mode handed to an ActionTask.
                List modes = DisplayModes.getSupportedModes(activity);
                if (modes.size() < 2) {
                    UiUtils.showMessage(activity, BaseApplication.instance.getString(2131952342), null);
                } else {
                    ActionSheet actionSheet = new ActionSheet(6, null, BaseApplication.instance.getString(2131952636), false);
                    for (Display.Mode mode : (List<Display.Mode>) CollectionsKt.reversed(
                            CollectionsKt.sortedWith(modes, new DisplayModeComparator<>()))) {
                        ActionSheet.addItem(actionSheet,
                                mode.getPhysicalWidth() + "\u00d7" + mode.getPhysicalHeight() + ", "
                                + mode.getRefreshRate() + " fps", null, null, false, false, null, null, null, null,
                                null, false, null, null, null, false, new ActionTask(this, 16, mode), 65534);
                    }
                    actionSheet.show(activity);
                }
                break;
            }
            case 50: {
                ItemMenu.openMenuGuarded(session.channel, activity, null, null, null);
                break;
            }
            case 51: {
                ChannelPresenter channelPresenter = new ChannelPresenter(activity);
                ActionHandler2 actionHandler2 = new ActionHandler2(12, this);
                new BillingDialogPage(channelPresenter, null, actionHandler2, 2).show(activity);
                break;
            }
            case 52: {
                SettingsValueSupplier settingsValueSupplier = new SettingsValueSupplier(11);
                SettingsPresenter settingsPresenter = new SettingsPresenter(activity, settingsValueSupplier);
                ActionHandler actionHandler = new ActionHandler(3, this);
                new BillingDialogPage(settingsPresenter, actionHandler, null, 4).show(activity);
                break;
            }
            case 53: {
                ActionSheet actionSheet = new ActionSheet(2, null, BaseApplication.instance.getString(2131951895), true);
                // One sheet entry per Settings2.entriesMap entry: the value is a function called
                // to produce the label, and the key goes to that entry's ProgramActionFunction.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) Settings2.entriesMap.getValue()).entrySet()) {
                    String key = (String) entry.getKey();
                    ActionSheet.addItem(actionSheet, (CharSequence) ((Function0) entry.getValue()).invoke(), null, null,
                            false, false, null, null, null, null, null, false, null, null, null, false,
                            new ProgramActionFunction(this, 18, key), 65534);
                }
                actionSheet.show(activity);
                break;
            }
            case 54: {
                OptionsMenu.showOptions(14, activity, null);
                break;
            }
            case 55: {
                // A caller can choose the options dialog value through num; null falls back to 17.
                int value = num != null ? num.intValue() : 17;
                new OptionsDialogBuilder(value, session).show();
                break;
            }
            case 56: {
                long delay = Integer.valueOf(-1).longValue();
                Runnable restart = new Runnable() {
                    @Override
                    public final void run() {
                        // Reopens the current channel with the session's breadcrumb. Any exception
                        // is passed to AppCore.logError instead of escaping the main-thread
                        // callback.
                        try {
                            KeyHandler handler = KeyHandler.this;
                            PlayerActivity playerActivity = handler.activity;
                            PlaybackSession playerState = handler.state;
                            PlayerActivity.startStreamWithDefaults(playerActivity, 0, null, playerState.channel,
                                    playerState.breadcrumb, 7, 0L, false, 96);
                        } catch (Exception e) {
                            AppCore.logError(e, null);
                        }
                    }
                };
                // The restart is queued on the main handler, and is delayed only when delay is
                // positive.
                if (delay <= 0L) {
                    ((Handler) AppCore.mainHandler.getValue()).post(restart);
                } else {
                    ((Handler) AppCore.mainHandler.getValue()).postDelayed(restart, delay);
                }
                break;
            }
            case 57: {
                notSupported: {
                    // Speed options appear only for archive playback on a player that is not a
                    // VideoPlayerView; every other case shows a message.
                    if (session.isArchive()) {
                        BasePlayer player = activity.player;
                        if (!(player instanceof VideoPlayerView)) {
                            new PlayerController(session).showSpeedOptions();
                            break notSupported;
                        }
                    }
                    UiUtils.showMessage(activity, BaseApplication.instance.getString(2131951991), null);
                }
                break;
            }
            case 58: {
                // Cases 58 to 60 store a timestamped action in MainFragment.pendingResult and then
                // finish the player; they differ only in the action object.
                Long time = AppCore.clockOffset + System.currentTimeMillis();
                MainFragment.pendingResult = new Pair<>(time, new FragmentAction(4));
                session.activity.finish();
                break;
            }
            case 59: {
                Long time = AppCore.clockOffset + System.currentTimeMillis();
                MainFragment.pendingResult = new Pair<>(time, new FragmentCallback(17));
                session.activity.finish();
                break;
            }
            case 60: {
                Long time = AppCore.clockOffset + System.currentTimeMillis();
                MainFragment.pendingResult = new Pair<>(time, new FragmentCallback(16));
                session.activity.finish();
                break;
            }
            case 61: {
                if (session.channel.timeShifted) {
                    PlayerUtils.startTimeshift(session, activity);
                }
                break;
            }
            case 62: {
                if (session.channel.timeShifted) {
                    PlayerUtils.startTimeshiftIfEnabled(session, activity);
                }
                break;
            }
            case 63: {
                PlayerActivity playerActivity = session.activity;
                Dispatcher.scheduleDefault(new ActivityTask(playerActivity, 7));
                break;
            }
            default:
                return false;
        }
        // Reached by every case that breaks out of the switch; the action counts as handled.
        activity.resetHudTimers(showHud != 0);
        return true;
    }
}
