/*
 * Runs a screen that plays several channels at once, each in a ChannelPreviewView kept in the
 * players list and shown inside playerContainer. Channels arrive through addChannel or
 * restoreChannels and leave through removePlayer, which releases the player and posts the view's
 * detach and a relayout to the main handler. layoutPlayers places views either as a grid chosen by
 * count or as one maximized view with a side column. updateOverlay numbers the views and schedules
 * a HudHideTask keyed to updateCounter. Remote keys and action sheets change which view is active
 * or maximized, while the lifecycle methods pause, release and reload every player.
 */
package studio.daldefen.ottnavigator;

import app.cast.Analytics;

import app.epg.Dispatcher;
import app.epg.ChannelRepository2;
import app.epg.DeferredAction2;
import app.epg.EpgEvents;
import app.epg.model.Channel;

import app.playlist3.ChannelComparator;

import app.activity.BaseActivity;
import app.activity.PipDimmer;

import app.actions.ClickDispatcher2;

import app.description.ChannelPreviewView;

import app.dialog.ActionSheet;
import app.dialog.ActionTask;
import app.dialog.ActionTask2;
import app.dialog.DialogCallback;
import app.dialog.PlayerSelectDialog;
import app.dialog.SearchDialog;

import app.channel.actions.FeatureFlags;
import app.channel.actions.KeyCodeSets;
import app.channel.actions.UiUtils;

import app.extras.StreamPicker;

import app.tasks.ActionHandler;

import app.epg2.EpgActionHandler;
import epg2.EpgRecord;

import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;

import app.ui.actions.StudioChannelAction;
import app.ui.actions.StudioChannelPickerAction;
import app.ui.actions.StudioRestoreAction;
import app.ui.actions.StudioIndexedAction;
import app.ui.actions.StudioMaximizeAction;
import app.ui.actions.StudioMenuAction;
import app.ui.actions.StudioRefreshRunnable;
import app.ui.actions.ValueSupplier;

import app.menu.Settings2;

import app.core.AppGlobals;

import app.icons.IconRes;

import player.VideoBackend;

import app.handlers.SelectionHandler;

import app.background.BackgroundTasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class StudioActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /** DEFAULT_VALUE under the names the actions read it by (they read it only to load this class). */
    public static final int ZERO_INDEX = DEFAULT_VALUE;
    public static final int currentMode = DEFAULT_VALUE;
    /** DEFAULT_VALUE under the name the guide's add-channel callback reads (read only, to load this class). */
    public static final int state = DEFAULT_VALUE;
    /**
     * Views in display order. A view's index here is the number shown on it, the number in the
     * menus, and the digit key that opens its options. Being a CopyOnWriteArrayList, its iterators
     * walk a snapshot, so views added or removed during the many loops over it do not make those
     * loops throw.
     */
    public final CopyOnWriteArrayList<ChannelPreviewView> players = new CopyOnWriteArrayList<>();
    @Override
    public final boolean isPlayerActivity() { return true; }
    /**
     * The view whose player setActivePlayer last raised to full volume. It may be null, and
     * removePlayer clears it when that view goes.
     */
    public ChannelPreviewView activePlayer;
    /**
     * The view layoutPlayers draws large, with the others in a side column; null means the plain
     * grid. Left and right key releases set it, while the down key and removePlayer clear it.
     */
    public ChannelPreviewView maximizedPlayer;
    /**
     * Incremented by every updateOverlay call. A HudHideTask hides the overlays only if its token
     * still matches, so only the most recently scheduled hide has any effect.
     */
    public final AtomicInteger updateCounter = new AtomicInteger();
    /**
     * Width and height of the 16:9 area worked out in onCreate, not of the raw screen. Every size
     * and margin in layoutPlayers is a fraction of these.
     */
    public int screenWidth, screenHeight;
    /**
     * Parent of every ChannelPreviewView. The posted refresh and hide tasks also watch it through
     * a weak reference and do nothing once it is detached.
     */
    public FrameLayout playerContainer;
    /**
     * The view that onResume dims through PipDimmer.setDimAlpha.
     */
    public FrameLayout rootLayout;
    /** rootLayout under the name the preview switch lays out again; set with it. */
    public FrameLayout contentLayout;

    /** addChannel under the name the channel picker calls. */
    public static void addChannel$default(StudioActivity activity, Channel channel, EpgRecord epg, int mask) {
        addChannel(activity, channel, epg, mask);
    }

    /**
     * Adds one new view, but only if StreamPicker.pick, given the requested channel and the
     * channels already on screen, returns a channel; a null result changes nothing. This method
     * lays nothing out, so the new view stays 0×0 until a layoutPlayers pass; restoreChannels
     * posts one refresh after all its adds.
     */
    public static void addChannel(StudioActivity activity, Channel channel, EpgRecord epg, int mask) {
        ViewGroup group = null;
        // Bit value 2 drops the guide record so the channel starts live. For example, mask 6 (2|4)
        // clears epg, while mask 4 keeps it, and the analytics branch below then follows that
        // choice.
        if ((mask & 2) != 0) {
            epg = null;
        }
        CopyOnWriteArrayList<ChannelPreviewView> list = activity.players;
        // Only views that already have a channel contribute; views still without one are left out
        // of the list handed to the picker.
        ArrayList openChannels = new ArrayList<>();
        for (ChannelPreviewView preview : list) {
            Channel openChannel = preview.getChannel();
            if (openChannel != null) {
                openChannels.add(openChannel);
            }
        }
        // From here on the returned channel, not the requested one, is tracked, dispatched and
        // loaded.
        Channel picked = StreamPicker.pick(activity, channel, openChannels);
        if (picked != null) {
            if (epg == null) {
                Analytics.trackLive();
            } else {
                Analytics.trackEpg();
            }
            Analytics.trackAction("add");
            EpgEvents.dispatch(6, null, picked);
            ChannelPreviewView preview = new ChannelPreviewView(activity);
            // The view starts with zero width and height; layoutPlayers later assigns its size and
            // gravity.
            preview.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
            ViewGroup container = activity.playerContainer;
            (container != null ? container : group).addView(preview);
            // The view is appended after it joins the container, so it takes the last index, and
            // with it the highest number and digit key.
            list.add(preview);
            // epg is null here when bit 2 of mask was set. The DeferredAction2 is built from the
            // activity and this view.
            preview.loadChannel(picked, epg, new DeferredAction2(1, activity, preview, false));
        }
    }

    /** restoreChannels under the name the saved-layout sheet's pick (ActionTask2 kind 24) calls. */
    public static void handleSelection(StudioActivity activity, String ids) {
        restoreChannels(activity, ids);
    }

    /**
     * Replaces every view with the channels in a comma-separated id list. Ids that
     * ChannelRepository2.findChannel cannot resolve are dropped. If fewer than two channels
     * resolve, including when ids is null, the screen stays as it is and only a message is shown.
     * Example: "a,b,zz" with zz unknown resolves two channels, so all current views are removed
     * and two new ones are added.
     */
    public static void restoreChannels(StudioActivity activity, String ids) {
        List list;
        if (ids != null) {
            Iterable iterable = StringsKt.split(ids, new char[]{','}, false, 0);
            ArrayList found = new ArrayList<>();
            list = found;
            for (String id : (Iterable<String>) iterable) {
                Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, id);
                if (channel != null) {
                    found.add(channel);
                }
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        int size = list.size();
        FrameLayout layout = null;
        if (size >= 2) {
            // Each removal passes skipRelayout true, so removePlayer posts only the view detach
            // and no refresh per view. A single refresh follows once all channels are added. The
            // loop walks a copy because removePlayer changes players.
            for (Iterator iterator1 = new ArrayList<>(activity.players).iterator(); iterator1.hasNext();) {
                ChannelPreviewView preview = (ChannelPreviewView) iterator1.next();
                activity.removePlayer(preview, true);
            }
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Mask 6 makes each restored channel start live, with no guide record.
                addChannel(activity, (Channel) iterator.next(), null, 6);
            }
            Lazy handlerLazy = AppGlobals.mainHandler;
            FrameLayout container = activity.playerContainer;
            FrameLayout target = container != null ? container : layout;
            // -1 is not positive, so the refresh goes through post. It is queued on the main
            // handler after the detach tasks that removePlayer posted above, so the old views
            // leave the container before the new set is laid out and labelled.
            long longValue = Integer.valueOf(-1).longValue();
            WeakReference reference = new WeakReference<>(target);
            StudioRefreshRunnable refresh = new StudioRefreshRunnable(reference, activity);
            if (longValue <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(refresh);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(refresh, longValue);
            }
        } else {
            // Fewer than two channels resolved: no view was removed, and only the message is
            // shown.
            UiUtils uiUtils = UiUtils.INSTANCE;
            Context context = BaseApplication.instance;
            UiUtils.showMessage(activity, (context == null ? null : context).getString(2131951993), null);
        }
    }

    /**
     * Plays channel in a new view (addChannel), from the programme on air at startTime (epoch ms)
     * when one is given; mask as addChannel's.
     */
    public static void playChannel(StudioActivity activity, Channel channel, Long startTime, int mask) {
        addChannel(activity, channel, recordAt(channel, startTime), mask);
    }

    /** Plays channel in the given view (setChannel), from the programme at startTime when given. */
    public static void playInPanel(StudioActivity activity, app.panel.PlayerPanel panel, Channel channel, Long startTime, int mask) {
        // The panel must be a ChannelPreviewView at run time, or this cast throws
        // ClassCastException.
        setChannel(activity, (ChannelPreviewView) (Object) panel, channel, recordAt(channel, startTime), mask);
    }

    /** The guide record of the programme on channel at startTime, or null without a time. */
    public static EpgRecord recordAt(Channel channel, Long startTime) {
        // No time means live playback, so no guide record is looked up.
        if (startTime == null) {
            return null;
        }
        // Milliseconds from the corrected current time (device clock plus AppGlobals.timeOffset)
        // to startTime; the value is negative for a past start. For example, a start ten minutes
        // ago gives -600000. findCurrentProgram receives this offset to find the programme at that
        // moment.
        long offset = startTime - (System.currentTimeMillis() + app.core.AppGlobals.timeOffset);
        app.epg.model.TvProgram program = app.epg.ChannelRepository2.findCurrentProgram(app.epg.Dispatcher.fetchTask, channel, true, offset, 0);
        // A time with no matching programme also yields null, so the channel then plays live.
        return program != null ? program.toEpgEvent() : null;
    }

    /** setChannel under the name the view's reload action calls. */
    public static void loadChannel(StudioActivity activity, ChannelPreviewView preview, Channel channel, EpgRecord epg, int mask) {
        setChannel(activity, preview, channel, epg, mask);
    }

    /** setChannel under the name the guide's replace action calls. */
    public static void loadChannel$default(StudioActivity activity, ChannelPreviewView preview, Channel channel, EpgRecord epg, int mask) {
        setChannel(activity, preview, channel, epg, mask);
    }

    public static void setChannel(StudioActivity activity, ChannelPreviewView preview, Channel channel, EpgRecord epg, int mask) {
        // Here bit value 4 drops epg, and bit 2 is ignored. Masks 4 and 6 load live, while 0 and 2
        // keep the given record.
        EpgRecord selectedEpg = (mask & 4) != 0 ? null : epg;
        preview.loadChannel(channel, selectedEpg, new DeferredAction2(1, activity, preview, false));
    }

    /**
     * With no view, opens a PlayerSelectDialog with no channel preselected and handlers bound to
     * the activity (SelectionHandler kind 11, DialogCallback kind 3). With a view, opens it on
     * that view's channel and category, with a ChannelComparator and EpgActionHandler bound to the
     * view. The up key and digit keys past the last view use this method.
     */
    public final void showPlayerMenu(ChannelPreviewView preview) {
        if (preview == null) {
            new PlayerSelectDialog(null, null, null, new SelectionHandler(11, this), new DialogCallback(3, this), null, false, 207).show(this);
        } else {
            Channel channel;
            PlayerSelectDialog dialog;
            dialog = new PlayerSelectDialog((channel = preview.getChannel()) != null ? channel.category : null, null, preview.getChannel(),
                    new ChannelComparator(this, 3, preview), new EpgActionHandler(this, 1, preview), null, false, 198);
            dialog.show(this);
        }
    }

    /**
     * Tears down one view. If the view is in players, it stops and releases the view's player,
     * clears activePlayer and maximizedPlayer if either pointed at it, and posts the view's detach
     * to the main handler. With skipRelayout false, the detach task then posts a RefreshTask to
     * lay out and relabel the remaining views.
     */
    public final void removePlayer(final ChannelPreviewView preview, final boolean skipRelayout) {
        CopyOnWriteArrayList<ChannelPreviewView> list = players;
        // remove returns false for a view that is not listed, so a second call for the same view
        // returns here without touching its player again.
        if (!list.remove(preview)) {
            return;
        }
        Analytics.trackAction("remove");
        VideoBackend player = preview.player;
        player.stop();
        // loaded set to true marks the player as released; onResume sees it and reloads the
        // channel instead of calling play.
        preview.loaded = true;
        player.release();
        // If one view, or three or more, remain, activePlayer stays null, and no remaining view is
        // raised to full volume here.
        if (Intrinsics.areEqual(activePlayer, preview)) {
            activePlayer = null;
            // The view is already removed here, so this means two views remain. The first of them
            // is set to full volume and becomes activePlayer.
            if (list.size() == 2) {
                Iterator<ChannelPreviewView> iterator = list.iterator();
                ChannelPreviewView remaining;
                do {
                    if (!iterator.hasNext()) {
                        remaining = null;
                        break;
                    }
                    remaining = iterator.next();
                } while (Intrinsics.areEqual(remaining, preview));
                if (remaining != null) {
                    activePlayer = remaining;
                    VideoBackend remainingPlayer = remaining.getPlayer();
                    if (remainingPlayer != null) {
                        remainingPlayer.setVolume(1.0F);
                    }
                }
            }
        }
        // With this cleared, the next layoutPlayers pass falls back to the grid.
        if (Intrinsics.areEqual(maximizedPlayer, preview)) {
            maximizedPlayer = null;
        }
        Lazy handlerLazy = AppGlobals.mainHandler;
        long longValue = Integer.valueOf(-1).longValue();
        // Android only allows view hierarchy changes on the main thread, and posting to the main
        // handler runs the detach there.
        Runnable detach = new Runnable() {
            @Override
            public final void run() {
                StudioActivity activity = StudioActivity.this;
                try {
                    ViewGroup group = activity.playerContainer;
                    (group == null ? null : group).removeView(preview);
                    if (!skipRelayout) {
                        Lazy lazy = AppGlobals.mainHandler;
                        FrameLayout layout = activity.playerContainer;
                        if (layout == null) {
                            layout = null;
                        }
                        long delay = Integer.valueOf(-1).longValue();
                        // A null container leaves the reference null, which RefreshTask treats as
                        // "run anyway". Otherwise RefreshTask skips when the container has been
                        // collected or detached.
                        WeakReference reference = layout != null ? new WeakReference<>(layout) : null;
                        RefreshTask refresh = new RefreshTask(reference, activity);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(refresh);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(refresh, delay);
                        }
                    }
                } catch (Exception e) {
                    // A failure here is only logged; the view then stays in the container and no
                    // refresh is posted.
                    AppGlobals.logError(e, null);
                }
            }
        };
        if (longValue <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(detach);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(detach, longValue);
        }
    }

    /**
     * Sizes and places every view by rewriting its FrameLayout params. It uses the maximized
     * layout when maximizedPlayer is in players, and otherwise a grid chosen by the count. It does
     * nothing while Dispatcher.paused, or when the count is 0 or above 20, so any view past the
     * twentieth keeps its current params. All arithmetic is integer division on screenWidth and
     * screenHeight.
     */
    public final void layoutPlayers() {
        if (Dispatcher.paused) {
            return;
        }
        CopyOnWriteArrayList<ChannelPreviewView> list = players;
        int size = list.size();
        ChannelPreviewView maximized = maximizedPlayer;
        // A percentage for the maximized view; the side views get the rest. For example, 70 gives
        // the main view 70% and each side view 30% of both width and height.
        int mainPercent = (int) Settings2.StudioMaximizeSize.getLong(true);
        int sidePercent = 100 - mainPercent;
        if (1 <= size && size < 21) {
            Iterator<ChannelPreviewView> iterator = list.iterator();
            ChannelPreviewView mainView;
            // Searches players for maximizedPlayer. When maximizedPlayer is null or no longer
            // listed, the loop ends with mainView null and the grid branch below is used.
            do {
                if (!iterator.hasNext()) {
                    mainView = null;
                    break;
                }
                mainView = iterator.next();
            } while (!Intrinsics.areEqual(mainView, maximized));
            if (mainView != null) {
                ArrayList<ChannelPreviewView> others = new ArrayList<>();
                for (ChannelPreviewView other : list) {
                    if (!Intrinsics.areEqual(other, maximized)) {
                        others.add(other);
                    }
                }
                // Margins are reset because a view may still carry grid or side-column margins
                // from an earlier pass.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                // A lone view ignores the setting and fills 95%, centred (gravity 17 is CENTER).
                // Otherwise the main view sits on the start edge, centred vertically (8388627 is
                // START|CENTER_VERTICAL).
                if (size == 1) {
                    layoutParams.width = screenWidth * 95 / 100;
                    layoutParams.height = screenHeight * 95 / 100;
                    layoutParams.gravity = 17;
                } else {
                    layoutParams.width = screenWidth * mainPercent / 100;
                    layoutParams.height = screenHeight * mainPercent / 100;
                    layoutParams.gravity = 8388627;
                }
                mainView.setLayoutParams(layoutParams);
                Iterator<ChannelPreviewView> otherIterator = others.iterator();
                int index = 0;
                while (otherIterator.hasNext()) {
                    int next = index + 1;
                    ChannelPreviewView sideView = otherIterator.next();
                    FrameLayout.LayoutParams sideParams = (FrameLayout.LayoutParams) sideView.getLayoutParams();
                    sideParams.setMargins(0, 0, 0, 0);
                    sideParams.width = screenWidth * sidePercent / 100;
                    sideParams.height = screenHeight * sidePercent / 100;
                    int otherCount = others.size();
                    // The side column sits on the end edge. One side view is centred vertically
                    // (8388629 is END|CENTER_VERTICAL), and two are split around the centre line.
                    // Three or more are stacked from the top (8388661 is END|TOP), one side height
                    // apart.
                    if (otherCount != 1) {
                        if (otherCount != 2) {
                            sideParams.gravity = 8388661;
                            // Example: screenHeight 1080 and sidePercent 30 give index 2 a top
                            // margin of (2*1080*30)/100 = 648. index % 5 restarts the stack every
                            // five views, so index 5 takes index 0's slot.
                            sideParams.topMargin = index % 5 * screenHeight * sidePercent / 100;
                        } else {
                            sideParams.gravity = 8388629;
                            if (index == 0) {
                                // Example: a side height of 324 (1080 at 30%) gives the first view
                                // a bottom margin of 162 and the second a top margin of 162. Under
                                // vertical centring, this places them directly above and below the
                                // centre line.
                                sideParams.bottomMargin = screenHeight * sidePercent / 100 / 2;
                            } else {
                                sideParams.topMargin = screenHeight * sidePercent / 100 / 2;
                            }
                        }
                    } else {
                        sideParams.gravity = 8388629;
                    }
                    sideView.setLayoutParams(sideParams);
                    index = next;
                }
                return;
            }
            // Grid mode: each view's slot depends only on its index in players and on the total
            // count.
            Iterator<ChannelPreviewView> gridIterator = list.iterator();
            int index = 0;
            while (gridIterator.hasNext()) {
                int next = index + 1;
                ChannelPreviewView cell = gridIterator.next();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cell.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                if (size == 1) {
                    layoutParams.gravity = 17;
                    layoutParams.width = screenWidth * 95 / 100;
                    layoutParams.height = screenHeight * 95 / 100;
                } else if (size == 2) {
                    // Two views get half the width and height each: index 0 at
                    // START|CENTER_VERTICAL and index 1 at END|CENTER_VERTICAL, side by side
                    // across the middle.
                    layoutParams.gravity = index != 0 ? index != 1 ? 0 : 8388629 : 8388627;
                    layoutParams.width = screenWidth / 2;
                    layoutParams.height = screenHeight / 2;
                } else {
                    // 8388659 is START|TOP, the top-left slot. The 3–4 and 5–9 cases use it for
                    // index 0, and the larger grids use it for every cell and place cells by
                    // margins.
                    int gravity = 8388659;
                    // Three or four views fill quarters in this order: top-left, top-right
                    // (END|TOP), bottom-left (8388691, START|BOTTOM) and bottom-right (8388693,
                    // END|BOTTOM). With three views, the bottom-right quarter stays empty.
                    if (3 <= size && size < 5) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        gravity = 0;
                                    } else {
                                        gravity = 8388693;
                                    }
                                } else {
                                    gravity = 8388691;
                                }
                            } else {
                                gravity = 8388661;
                            }
                        }
                        layoutParams.gravity = gravity;
                        layoutParams.width = screenWidth / 2;
                        layoutParams.height = screenHeight / 2;
                    } else if (5 <= size && size < 10) {
                        switch (index) {
                            case 0:
                                break;
                            case 1:
                                gravity = 49;
                                break;
                            case 2:
                                gravity = 8388661;
                                break;
                            case 3:
                                gravity = 8388627;
                                break;
                            case 4:
                                gravity = 17;
                                break;
                            case 5:
                                gravity = 8388629;
                                break;
                            case 6:
                                gravity = 8388691;
                                break;
                            case 7:
                                gravity = 81;
                                break;
                            case 8:
                                gravity = 8388693;
                                break;
                            default:
                                gravity = 0;
                                break;
                        }
                        layoutParams.gravity = gravity;
                        layoutParams.width = screenWidth / 3;
                        layoutParams.height = screenHeight / 3;
                    } else if (10 <= size && size < 13) {
                        int cellWidth = screenWidth / 4;
                        int cellHeight = screenHeight / 3;
                        layoutParams.gravity = 8388659;
                        switch (index) {
                            case 0:
                                layoutParams.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                layoutParams.setMargins(cellWidth, 0, 0, 0);
                                break;
                            case 2:
                                layoutParams.setMargins(cellWidth * 2, 0, 0, 0);
                                break;
                            case 3:
                                layoutParams.setMargins(cellWidth * 3, 0, 0, 0);
                                break;
                            case 4:
                                layoutParams.setMargins(0, cellHeight, 0, 0);
                                break;
                            case 5:
                                layoutParams.setMargins(cellWidth, cellHeight, 0, 0);
                                break;
                            case 6:
                                layoutParams.setMargins(cellWidth * 2, cellHeight, 0, 0);
                                break;
                            case 7:
                                layoutParams.setMargins(cellWidth * 3, cellHeight, 0, 0);
                                break;
                            case 8:
                                layoutParams.setMargins(0, cellHeight * 2, 0, 0);
                                break;
                            case 9:
                                layoutParams.setMargins(cellWidth, cellHeight * 2, 0, 0);
                                break;
                            case 10:
                                layoutParams.setMargins(cellWidth * 2, cellHeight * 2, 0, 0);
                                break;
                            case 11:
                                layoutParams.setMargins(cellWidth * 3, cellHeight * 2, 0, 0);
                                break;
                            default:
                                break;
                        }
                        layoutParams.width = cellWidth;
                        layoutParams.height = cellHeight;
                    } else if (13 <= size && size < 16) {
                        int cellWidth = screenWidth / 5;
                        int cellHeight = screenHeight / 3;
                        layoutParams.gravity = 8388659;
                        switch (index) {
                            case 0:
                                layoutParams.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                layoutParams.setMargins(cellWidth, 0, 0, 0);
                                break;
                            case 2:
                                layoutParams.setMargins(cellWidth * 2, 0, 0, 0);
                                break;
                            case 3:
                                layoutParams.setMargins(cellWidth * 3, 0, 0, 0);
                                break;
                            case 4:
                                layoutParams.setMargins(cellWidth * 4, 0, 0, 0);
                                break;
                            case 5:
                                layoutParams.setMargins(0, cellHeight, 0, 0);
                                break;
                            case 6:
                                layoutParams.setMargins(cellWidth, cellHeight, 0, 0);
                                break;
                            case 7:
                                layoutParams.setMargins(cellWidth * 2, cellHeight, 0, 0);
                                break;
                            case 8:
                                layoutParams.setMargins(cellWidth * 3, cellHeight, 0, 0);
                                break;
                            case 9:
                                layoutParams.setMargins(cellWidth * 4, cellHeight, 0, 0);
                                break;
                            case 10:
                                layoutParams.setMargins(0, cellHeight * 2, 0, 0);
                                break;
                            case 11:
                                layoutParams.setMargins(cellWidth, cellHeight * 2, 0, 0);
                                break;
                            case 12:
                                layoutParams.setMargins(cellWidth * 2, cellHeight * 2, 0, 0);
                                break;
                            case 13:
                                layoutParams.setMargins(cellWidth * 3, cellHeight * 2, 0, 0);
                                break;
                            case 14:
                                layoutParams.setMargins(cellWidth * 4, cellHeight * 2, 0, 0);
                                break;
                            default:
                                break;
                        }
                        layoutParams.width = cellWidth;
                        layoutParams.height = cellHeight;
                    } else if (16 <= size && size < 21) {
                        int cellWidth = screenWidth / 5;
                        int cellHeight = screenHeight / 4;
                        layoutParams.gravity = 8388659;
                        switch (index) {
                            case 0:
                                layoutParams.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                layoutParams.setMargins(cellWidth, 0, 0, 0);
                                break;
                            case 2:
                                layoutParams.setMargins(cellWidth * 2, 0, 0, 0);
                                break;
                            case 3:
                                layoutParams.setMargins(cellWidth * 3, 0, 0, 0);
                                break;
                            case 4:
                                layoutParams.setMargins(cellWidth * 4, 0, 0, 0);
                                break;
                            case 5:
                                layoutParams.setMargins(0, cellHeight, 0, 0);
                                break;
                            case 6:
                                layoutParams.setMargins(cellWidth, cellHeight, 0, 0);
                                break;
                            case 7:
                                layoutParams.setMargins(cellWidth * 2, cellHeight, 0, 0);
                                break;
                            case 8:
                                layoutParams.setMargins(cellWidth * 3, cellHeight, 0, 0);
                                break;
                            case 9:
                                layoutParams.setMargins(cellWidth * 4, cellHeight, 0, 0);
                                break;
                            case 10:
                                layoutParams.setMargins(0, cellHeight * 2, 0, 0);
                                break;
                            case 11:
                                layoutParams.setMargins(cellWidth, cellHeight * 2, 0, 0);
                                break;
                            case 12:
                                layoutParams.setMargins(cellWidth * 2, cellHeight * 2, 0, 0);
                                break;
                            case 13:
                                layoutParams.setMargins(cellWidth * 3, cellHeight * 2, 0, 0);
                                break;
                            case 14:
                                layoutParams.setMargins(cellWidth * 4, cellHeight * 2, 0, 0);
                                break;
                            case 15:
                                layoutParams.setMargins(0, cellHeight * 3, 0, 0);
                                break;
                            case 16:
                                layoutParams.setMargins(cellWidth, cellHeight * 3, 0, 0);
                                break;
                            case 17:
                                layoutParams.setMargins(cellWidth * 2, cellHeight * 3, 0, 0);
                                break;
                            case 18:
                                layoutParams.setMargins(cellWidth * 3, cellHeight * 3, 0, 0);
                                break;
                            case 19:
                                layoutParams.setMargins(cellWidth * 4, cellHeight * 3, 0, 0);
                                break;
                            default:
                                break;
                        }
                        layoutParams.width = cellWidth;
                        layoutParams.height = cellHeight;
                    }
                }
                // Setting the params again makes the view request a new layout pass with the
                // changed values.
                cell.setLayoutParams(layoutParams);
                index = next;
            }
            return;
        }
    }

    /**
     * Shows each view's 1-based number and, when the view has a channel, its holder with icon,
     * channel name and programme title. It then schedules a HudHideTask to hide them after
     * Settings2.ShowHudFor seconds. The token is the counter value from this call's increment, so
     * any later call turns earlier hides into no-ops; the overlay therefore stays up for the full
     * time after the last call.
     */
    @SuppressLint(value = {"SetTextI18n"})
    public final void updateOverlay() {
        int incrementAndGet = this.updateCounter.incrementAndGet();
        Iterator it = this.players.iterator();
        int i = 0;
        while (it.hasNext()) {
            ChannelPreviewView channelPreviewView = (ChannelPreviewView) it.next();
            int i2 = i + 1;
            // i only goes below zero if the int index overflows, and then throwIndexOverflow
            // throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            channelPreviewView.getTextIndex().setText(String.valueOf(i2));
            // 0 is View.VISIBLE; HudHideTask later sets both overlay views back to GONE.
            channelPreviewView.getTextIndex().setVisibility(0);
            Channel channel = channelPreviewView.getChannel();
            if (channel != null) {
                // A view without a channel shows only its number, and its holder keeps whatever
                // visibility it had.
                channelPreviewView.getTextHolder().setVisibility(0);
                channelPreviewView.getChannelIcon().bind(channel);
                channelPreviewView.getChannelTitle().setText(channel.getDisplayName());
                TextView showTitle = channelPreviewView.getShowTitle();
                EpgRecord epg = channelPreviewView.getEpg();
                String displayTitle = epg != null ? epg.getDisplayTitle() : null;
                // When there is no guide record, or it has no display title, falls back to
                // ChannelRepository2.getProgram for the channel and shows that entry's getGenres()
                // text.
                if (displayTitle == null) {
                    displayTitle = ChannelRepository2.getProgram(Dispatcher.fetchTask, channel, false, 0L, 6).getGenres();
                }
                showTitle.setText(displayTitle);
            }
            i = i2;
        }
        Lazy handlerLazy = AppGlobals.mainHandler;
        FrameLayout frameLayout = this.playerContainer;
        if (frameLayout == null) {
            frameLayout = null;
        }
        // Seconds from the setting times 1000; for example, 5 gives 5000 ms. A value of 0 or less
        // posts the hide at once, so the overlay disappears on the next pass of the main loop.
        long longValue = Integer.valueOf((int) Settings2.ShowHudFor.getLong(true)).longValue() * 1000;
        // A null container still gives a non-null reference, whose get returns null, so
        // HudHideTask then hides nothing.
        WeakReference weakReference = new WeakReference(frameLayout);
        HudHideTask i3 = new HudHideTask(weakReference, incrementAndGet, this);
        if (longValue <= 0) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(i3);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(i3, longValue);
        }
    }

    /**
     * Builds and shows the screen's main action sheet. It lists one entry per view, labelled "n.
     * name", which runs StudioIndexedAction kind 2 for that view, followed by two fixed entries. A
     * section then follows with an ActionTask kind 18 entry, given the stored extras (possibly
     * null) and shown only with more than one view; an entry for stored sets, shown only when
     * extras is non-empty; and two more fixed entries.
     */
    public final void showMainMenu() {
        // Refreshes the numbers on screen first, so they match the "n." prefixes of the entries
        // built below.
        updateOverlay();
        Context context = BaseApplication.instance;
        String title = (context == null ? null : context).getString(2131952600);
        StudioMenuAction onDismiss = new StudioMenuAction(this, 1);
        int index = 0;
        ActionSheet actionSheet = new ActionSheet(4, onDismiss, title, false);
        CopyOnWriteArrayList<ChannelPreviewView> list = players;
        for (ChannelPreviewView preview : list) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Channel channel = preview.getChannel();
            ActionSheet.addItem(actionSheet, next + ". " + (channel != null ? channel.getDisplayName() : null), null, null, false, false,
                    new IconRes(15), null, null, null, null, false, null, null, null, false, new StudioIndexedAction(this, index, preview, 2),
                    65502);
            index = next;
        }
        Context context2 = BaseApplication.instance;
        String addLabel = (context2 == null ? null : context2).getString(2131952594);
        Context context3 = BaseApplication.instance;
        ActionSheet.addItem(actionSheet, addLabel + " (" + (context3 == null ? null : context3).getString(2131951706) + ")", null, null, false,
                false, null, 840, null, null, null, false, null, null, null, false, new StudioMenuAction(this, 2), 65470);
        Context context4 = BaseApplication.instance;
        ActionSheet.addItem(actionSheet, (context4 == null ? null : context4).getString(2131952594), null, null, false, false, null, 1266, null, null,
                null, false, null, null, null, false, new StudioRestoreAction(this, 1), 65470);
        Context context5 = BaseApplication.instance;
        actionSheet.addSection((context5 == null ? null : context5).getString(2131952518));
        // Stored sets live in the extras map of the StudioMem cache record. A missing record
        // leaves extras null, which hides both the stored-set entry and the set-dependent choices.
        CacheRecord loadRecord = DbCache.loadRecord(CacheRequest.StudioMem, null);
        Map<String, String> extras;
        if (loadRecord != null) {
            extras = loadRecord.extras;
        } else {
            extras = null;
        }
        if (list.size() > 1) {
            Context context7 = BaseApplication.instance;
            ActionSheet.addItem(actionSheet, (context7 == null ? null : context7).getString(2131952484), null, null, false, false, null, 402, null,
                    null, null, false, null, null, null, false, new ActionTask(this, 18, extras), 65470);
        }
        if (extras != null && !extras.isEmpty()) {
            Context context7 = BaseApplication.instance;
            ActionSheet.addItem(actionSheet, (context7 == null ? null : context7).getString(2131952478), null, null, false, false, null, 215, null,
                    null, null, false, null, null, null, false, new StudioRestoreAction(this, 2), 65470);
        }
        Context context7 = BaseApplication.instance;
        ActionSheet.addItem(actionSheet, (context7 == null ? null : context7).getString(2131952237), null, null, false, false, null, 1876, null, null,
                null, false, null, null, null, false, new StudioMenuAction(this, 3), 65470);
        Context context8 = BaseApplication.instance;
        ActionSheet.addItem(actionSheet, (context8 == null ? null : context8).getString(2131952229), null, null, false, false, null, 517, null, null,
                null, false, null, null, null, false, new StudioRestoreAction(this, 3), 65470);
        actionSheet.show(this);
    }

    /**
     * Per-view sheet titled with the view's 1-based number and channel name, opened by digit keys.
     * Most entries depend on state. One is shown only when this view is maximized. One needs it
     * not maximized and more than one view. One needs it not to be the activePlayer. Two are
     * always shown. One needs a channel, and a StudioIndexedAction kind 0 entry needs more than
     * one view.
     */
    public final void showPlayerOptions(int index, ChannelPreviewView preview) {
        Channel channel = preview.getChannel();
        String title = (index + 1) + ". " + (channel != null ? channel.getDisplayName() : null);
        StudioMenuAction onDismiss = new StudioMenuAction(this, 0);
        ActionSheet actionSheet = new ActionSheet(4, onDismiss, title, false);
        if (Intrinsics.areEqual(maximizedPlayer, preview)) {
            Context context = BaseApplication.instance;
            ActionSheet.addItem(actionSheet, (context == null ? null : context).getString(2131952596), null, null, false, false, null, 1457, null,
                    null, null, false, null, null, null, false, new StudioRestoreAction(this, 0), 65470);
        }
        boolean isMaximized = Intrinsics.areEqual(maximizedPlayer, preview);
        CopyOnWriteArrayList<ChannelPreviewView> list = players;
        if (!isMaximized && list.size() > 1) {
            Context context = BaseApplication.instance;
            ActionSheet.addItem(actionSheet, (context == null ? null : context).getString(2131952595), null, null, false, false, null, 1454, null,
                    null, null, false, null, null, null, false, new StudioChannelAction(this, preview, 0), 65470);
        }
        if (!Intrinsics.areEqual(activePlayer, preview)) {
            Context context = BaseApplication.instance;
            ActionSheet.addItem(actionSheet, (context == null ? null : context).getString(2131952599), null, null, false, false, null, 1405, null,
                    null, null, false, null, null, null, false, new StudioChannelPickerAction(this, preview, 0), 65470);
        }
        Context context1 = BaseApplication.instance;
        ActionSheet.addItem(actionSheet, (context1 == null ? null : context1).getString(2131952400), null, null, false, false, null, 1248, null, null,
                null, false, null, null, null, false, new StudioChannelAction(this, preview, 1), 65470);
        Context context2 = BaseApplication.instance;
        ActionSheet.addItem(actionSheet, (context2 == null ? null : context2).getString(2131952598), null, null, false, false, null, 2104, null, null,
                null, false, null, null, null, false, new StudioChannelPickerAction(this, preview, 1), 65470);
        if (preview.getChannel() != null) {
            Context context3 = BaseApplication.instance;
            ActionSheet.addItem(actionSheet, (context3 == null ? null : context3).getString(2131952476), null, null, false, false, new IconRes(79), null,
                    null, null, null, false, null, null, null, false, new StudioChannelAction(this, preview, 2), 65502);
        }
        if (list.size() > 1) {
            Context context3 = BaseApplication.instance;
            ActionSheet.addItem(actionSheet, (context3 == null ? null : context3).getString(2131951916), null, null, false, false, null, 1621, null,
                    null, null, false, null, null, null, false, new StudioIndexedAction(this, index, preview, 0), 65470);
        }
        actionSheet.show(this);
    }

    /**
     * Sets up the 16:9 container, adds any channels named in the launching intent, and, when none
     * were added, restores or offers the stored sets.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624290);
        this.playerContainer = findViewById(2131431464);
        this.rootLayout = findViewById(2131431089);
        this.contentLayout = this.rootLayout;
        UiUtils uiUtils = UiUtils.INSTANCE;
        // Fits the largest 16:9 rectangle inside the screen. Example: 2560×1080 (ratio about 2.37)
        // gives 1920×1080, and 1920×1200 (ratio 1.6) gives 1920×1080, since 1920/1.777… is 1080.
        Pair screenSize = UiUtils.getScreenSize(this);
        int intValue = ((Number) screenSize.getFirst()).intValue();
        int intValue2 = ((Number) screenSize.getSecond()).intValue();
        View view = this.playerContainer;
        if (view == null) {
            view = null;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        double d = intValue;
        double d2 = intValue2;
        double d3 = d / d2;
        if (d3 > 1.7777777777777777d) {
            layoutParams.width = (int) (d2 * 1.7777777777777777d);
            layoutParams.height = intValue2;
        } else if (d3 < 1.7777777777777777d) {
            layoutParams.width = intValue;
            layoutParams.height = (int) (d / 1.7777777777777777d);
        } else {
            layoutParams.width = intValue;
            layoutParams.height = intValue2;
        }
        // Kept for layoutPlayers, which sizes every view from these values rather than from the
        // raw screen.
        this.screenWidth = layoutParams.width;
        this.screenHeight = layoutParams.height;
        View view2 = this.playerContainer;
        if (view2 == null) {
            view2 = null;
        }
        view2.setLayoutParams(layoutParams);
        View view3 = this.playerContainer;
        if (view3 == null) {
            view3 = null;
        }
        // Clicks on the container go to ClickDispatcher2 kind 14.
        view3.setOnClickListener(new ClickDispatcher2(14, this));
        Intent intent = getIntent();
        if (intent != null) {
            ChannelRepository2 channelRepository2 = Dispatcher.fetchTask;
            // Up to two channels can arrive, as the extras "channel" and "channel2". Each one
            // found is added live (mask 6), in that order, and unknown or absent ids are skipped.
            Channel findChannel = ChannelRepository2.findChannel(channelRepository2, intent.getStringExtra("channel"));
            if (findChannel != null) {
                addChannel(this, findChannel, null, 6);
            }
            Channel findChannel2 = ChannelRepository2.findChannel(channelRepository2, intent.getStringExtra("channel2"));
            if (findChannel2 != null) {
                addChannel(this, findChannel2, null, 6);
            }
        }
        // Nothing came from the intent. With exactly one stored set, that set is restored at once;
        // with several, the stored-sets sheet opens; with none, or no record, the main menu opens.
        if (this.players.isEmpty()) {
            CacheRecord loadRecord = DbCache.loadRecord(CacheRequest.StudioMem, null);
            Map map = loadRecord != null ? loadRecord.extras : null;
            if (map == null || map.size() != 1) {
                Map map2 = loadRecord != null ? loadRecord.extras : null;
                if (map2 != null && !map2.isEmpty()) {
                    showSavedSetsMenu();
                } else {
                    showMainMenu();
                }
            } else {
                // The only stored value is used whatever its key; restoreChannels still needs at
                // least two resolvable ids in it, or only a message appears.
                restoreChannels(this, (String) CollectionsKt.first(map.values()));
            }
        }
        Lazy featureFlags = FeatureFlags.instance;
        if (!FeatureFlags.isEnabled()) {
            BackgroundTasks.doBackgroundDelayed(1, this, null, new ValueSupplier(16));
        }
    }

    /**
     * Pauses every player without releasing it, and leaves loaded false; onResume then calls play
     * on those views.
     */
    @Override
    public final void onPause() {
        super.onPause();
        Iterator it = this.players.iterator();
        while (it.hasNext()) {
            ((ChannelPreviewView) it.next()).player.pause();
        }
    }

    /**
     * Reapplies brightness and dimming, then resumes every view. Views marked released (loaded
     * true, set by onStop or removePlayer) reload their channel with the current guide record; the
     * others just play.
     */
    @Override
    public final void onResume() {
        super.onResume();
        FrameLayout frameLayout = this.rootLayout;
        if (frameLayout == null) {
            frameLayout = null;
        }
        // A saved brightness level, when present, is written into the window attributes.
        Number number = PipDimmer.savedDimLevel;
        if (number != null) {
            float floatValue = number.floatValue();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.screenBrightness = floatValue;
            getWindow().setAttributes(attributes);
        }
        Number number2 = PipDimmer.dimLevel;
        if (number2 != null) {
            float floatValue2 = number2.floatValue();
            // Levels of 1 or more mean no dimming and are skipped; lower levels dim rootLayout.
            if (!(floatValue2 >= 1.0f)) {
                app.activity.PipDimmer.setDimAlpha(this, frameLayout, floatValue2);
            }
        }
        Iterator it = this.players.iterator();
        while (it.hasNext()) {
            ChannelPreviewView channelPreviewView = (ChannelPreviewView) it.next();
            if (channelPreviewView.loaded) {
                // The flag is cleared before reloading. A released view without a channel only has
                // its flag cleared, and its player is not started.
                channelPreviewView.loaded = false;
                Channel channel = channelPreviewView.channel;
                if (channel != null) {
                    // No DeferredAction2 is passed, unlike the loads in addChannel and setChannel.
                    channelPreviewView.loadChannel(channel, channelPreviewView.epg, (DeferredAction2) null);
                }
            } else {
                channelPreviewView.player.play();
            }
        }
    }

    /**
     * Stops and releases every player and marks each view loaded, so onResume reloads each channel
     * rather than resuming it.
     */
    @Override
    public final void onStop() {
        super.onStop();
        Iterator it = this.players.iterator();
        while (it.hasNext()) {
            ChannelPreviewView channelPreviewView = (ChannelPreviewView) it.next();
            VideoBackend player = channelPreviewView.player;
            player.stop();
            channelPreviewView.loaded = true;
            player.release();
        }
    }

    @Override
    public final String getScreenName() {
        return "studio_player";
    }

    /**
     * Handles short presses on key release. Canceled releases go straight to super; Android marks
     * a key's release canceled once onKeyLongPress has handled it, so a long press does not also
     * trigger the short action. Each handled key returns true even when it changed nothing, and an
     * exception is logged before the key falls through to super.
     */
    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        Lazy handlerLazy = AppGlobals.mainHandler;
        if (!keyEvent.isCanceled()) {
            final CopyOnWriteArrayList<ChannelPreviewView> copyOnWriteArrayList = this.players;
            try {
                // Key codes 8–16 are the digits 1–9, giving indexes 0–8. A digit for an existing
                // view opens its options, and a digit past the last view opens the picker for a
                // new one. For example, key 3 (code 10) with two views opens the picker.
                if (8 <= i && i < 17) {
                    int playerKeyToIndex = i - 8;
                    if (copyOnWriteArrayList.size() > playerKeyToIndex) {
                        showPlayerOptions(playerKeyToIndex, copyOnWriteArrayList.get(playerKeyToIndex));
                    } else {
                        showPlayerMenu(null);
                    }
                    return true;
                }
                // Left (21) and right (22) move maximization to the previous or next view,
                // wrapping at the ends; the chosen view also becomes the activePlayer. Example:
                // with three views and index 0 maximized, left picks index 2. With none maximized,
                // left starts at the first view and right at the last; with one view nothing
                // changes.
                if (i == 21 || i == 22) {
                    if (copyOnWriteArrayList.size() > 1) {
                        ChannelPreviewView channelPreviewView2 = this.maximizedPlayer;
                        ChannelPreviewView channelPreviewView3;
                        if (channelPreviewView2 != null) {
                            int indexOf = copyOnWriteArrayList.indexOf(channelPreviewView2);
                            if (indexOf != -1) {
                                channelPreviewView3 = copyOnWriteArrayList.get(i == 21 ? indexOf > 0 ? indexOf - 1 : copyOnWriteArrayList.size() - 1
                                        : indexOf < copyOnWriteArrayList.size() - 1 ? indexOf + 1 : 0);
                            } else {
                                channelPreviewView3 = null;
                            }
                        } else {
                            channelPreviewView3 = i == 21 ? (ChannelPreviewView) CollectionsKt.firstOrNull(copyOnWriteArrayList) : !copyOnWriteArrayList.isEmpty() ? copyOnWriteArrayList.get(copyOnWriteArrayList.size() - 1) : null;
                        }
                        // Reached when the maximized view is no longer listed; the first view is
                        // used instead.
                        if (channelPreviewView3 == null) {
                            channelPreviewView3 = (ChannelPreviewView) CollectionsKt.firstOrNull(copyOnWriteArrayList);
                        }
                        if (channelPreviewView3 != null) {
                            Analytics.trackAction("maximize");
                            setActivePlayer(channelPreviewView3);
                            this.maximizedPlayer = channelPreviewView3;
                            layoutPlayers();
                            updateOverlay();
                        }
                    }
                    return true;
                }
                // Down (20) returns from maximized mode to the grid and leaves activePlayer as it
                // is.
                if (i == 20) {
                    if (this.maximizedPlayer != null) {
                        Analytics.trackAction("restore");
                        this.maximizedPlayer = null;
                        layoutPlayers();
                        updateOverlay();
                    }
                    return true;
                }
                // Up (19) opens showPlayerMenu for the maximized view, or for a new view when none
                // is maximized.
                if (i == 19) {
                    showPlayerMenu(this.maximizedPlayer);
                    return true;
                }
            } catch (Exception e) {
                AppGlobals.logError(e, null);
            }
        }
        return super.onKeyUp(i, keyEvent);
    }

    /**
     * While requestCodes is non-empty, every key goes to super unhandled. Confirm keys open the
     * main menu on the press itself. D-pad and back keys are only tracked and consumed here.
     * Tracking is what lets Android call onKeyLongPress for them. A short back press then reaches
     * super.onKeyUp, which carries out the normal back action.
     */
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (!requestCodes.isEmpty()) {
            return super.onKeyDown(i, keyEvent);
        }
        Lazy handlerLazy = AppGlobals.mainHandler;
        try {
            if (KeyCodeSets.confirmKeys.contains(i)) {
                showMainMenu();
                return true;
            }
            if (KeyCodeSets.dpadKeys.contains(i)) {
                keyEvent.startTracking();
                return true;
            } else if (KeyCodeSets.backKeys.contains(i)) {
                keyEvent.startTracking();
                return true;
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Handles long presses. Left and right cycle only the audible activePlayer, wrapping as in
     * onKeyUp but leaving maximizedPlayer and the layout alone. With no activePlayer, or one that
     * is no longer listed, the first view is taken. A long back press leaves for the full player.
     */
    @Override
    public final boolean onKeyLongPress(int i, KeyEvent keyEvent) {
        Lazy handlerLazy = AppGlobals.mainHandler;
        if (i == 21 || i == 22) {
            final CopyOnWriteArrayList<ChannelPreviewView> copyOnWriteArrayList = this.players;
            if (copyOnWriteArrayList.size() > 1) {
                ChannelPreviewView channelPreviewView = this.activePlayer;
                ChannelPreviewView channelPreviewView2 = null;
                if (channelPreviewView != null) {
                    int indexOf = copyOnWriteArrayList.indexOf(channelPreviewView);
                    if (indexOf != -1) {
                        if (i == 21) {
                            indexOf = indexOf > 0 ? indexOf - 1 : copyOnWriteArrayList.size() - 1;
                        } else if (indexOf < copyOnWriteArrayList.size() - 1) {
                            indexOf++;
                        } else {
                            indexOf = 0;
                        }
                        channelPreviewView2 = copyOnWriteArrayList.get(indexOf);
                    }
                }
                if (channelPreviewView2 == null) {
                    channelPreviewView2 = (ChannelPreviewView) CollectionsKt.firstOrNull(copyOnWriteArrayList);
                }
                if (channelPreviewView2 != null) {
                    setActivePlayer(channelPreviewView2);
                }
            }
            return true;
        } else if (i == 19) {
            // A long up press builds a SearchDialog whose ActionHandler kind 8 is bound to the
            // maximized view, which may be null.
            new SearchDialog(this, null, false, true, false, null, new ActionHandler(this, 8, this.maximizedPlayer), 54);
            return true;
        } else if (KeyCodeSets.backKeys.contains(i)) {
            openFullPlayer();
            return true;
        } else {
            return super.onKeyLongPress(i, keyEvent);
        }
    }

    /**
     * Finishes this screen and, if the first view has a channel, starts PlayerActivity with "mode"
     * true and that channel's searchKey. Without a channel it only finishes. The first view's
     * channel is carried over whichever view is active or maximized.
     */
    public final void openFullPlayer() {
        finish();
        ChannelPreviewView channelPreviewView = (ChannelPreviewView) CollectionsKt.firstOrNull(this.players);
        Channel channel = channelPreviewView != null ? channelPreviewView.getChannel() : null;
        if (channel != null) {
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra("mode", true);
            intent.putExtra("channel", channel.searchKey);
            startActivity(intent);
        }
    }

    /**
     * Moves audio to one view: it mutes the previous activePlayer, records the new one and sets
     * its volume to 1. Passing the current activePlayer does nothing. The argument must not be
     * null, since its player is used directly.
     */
    public final void setActivePlayer(final ChannelPreviewView channelPreviewView) {
        if (Intrinsics.areEqual(channelPreviewView, this.activePlayer)) {
            return;
        }
        ChannelPreviewView channelPreviewView2 = this.activePlayer;
        if (channelPreviewView2 != null) {
            VideoBackend player = channelPreviewView2.getPlayer();
            if (player != null) {
                player.setVolume(0.0f);
            }
        }
        this.activePlayer = channelPreviewView;
        channelPreviewView.getPlayer().setVolume(1.0f);
    }

    /**
     * Lists stored sets from the StudioMem extras as an action sheet; nothing is shown when there
     * is no record or the map is empty.
     */
    public final void showSavedSetsMenu() {
        Map<String, String> map;
        CacheRequest cacheRequest = CacheRequest.StudioMem;
        CacheRecord loadRecord = DbCache.loadRecord(cacheRequest, null);
        if (loadRecord != null && (map = loadRecord.extras) != null && !map.isEmpty()) {
            Context context = BaseApplication.instance;
            ActionSheet actionSheet = new ActionSheet(6, null, (context == null ? null : context).getString(2131952478), false);
            // Only the keys "1" to "9" are read, in that order, and other keys never appear. Each
            // set's ids are resolved as restoreChannels does, and a set with no resolvable channel
            // gets no entry.
            for (int i = 1; i < 10; i++) {
                String str = map.get(String.valueOf(i));
                if (str != null) {
                    Iterable<String> splitBy = (Iterable<String>) StringsKt.split(str, new char[]{','}, false, 0);
                    ArrayList arrayList = new ArrayList();
                    for (String str2 : splitBy) {
                        Channel findChannel = ChannelRepository2.findChannel(Dispatcher.fetchTask, str2);
                        if (findChannel != null) {
                            arrayList.add(findChannel);
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        // The label joins the resolved channels with ", " and no item limit (-1),
                        // each rendered by StudioMaximizeAction kind 4. The "..." marker is only
                        // used when a limit is reached.
                        String names = CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", new StudioMaximizeAction(4));
                        UiUtils uiUtils = UiUtils.INSTANCE;
                        // The icon comes from the slot number, zero-based: slot 1 uses index 0.
                        int iconValue = UiUtils.mapIndexToValue(i - 1);
                        // The entry holds the raw stored string, not the resolved channels, in the
                        // same comma-separated form that restoreChannels reads.
                        ActionSheet.addItem(actionSheet, names, null, null, false, false, new IconRes(iconValue), null, null, null, null, false, null, null, null, false, new ActionTask2(this, 24, str), 65502);
                    }
                }
            }
            actionSheet.show(this);
        }
    }
}
