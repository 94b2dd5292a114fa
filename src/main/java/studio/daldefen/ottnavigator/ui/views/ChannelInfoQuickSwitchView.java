/*
 * Drives the player's quick channel-switch overlay. findAdjacentChannel works out the next or
 * previous unblocked channel inside currentGroup, and switchChannel starts that channel at once
 * through PlayerActivity. A deferred switch lives in pendingSwitch: applySwitch runs it,
 * scheduleHide cancels it, and when it runs it clears itself and hides the overlay through
 * HideRunnable on the main handler. selectedIndex and playbackState are the shared state.
 * playbackState must be assigned before any method that reads its channel, breadcrumb or activity
 * is called, because nothing here sets it.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.activity.BreadCrumb;
import app.activity.PausableHandler;
import app.cast.Analytics;
import app.cast.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.framerate.PlaybackSession;
import app.icon.DispatchAction;
import app.menu.Settings2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import collections.ReversedList;

import app.core.AppGlobals;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;


import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;

public final class ChannelInfoQuickSwitchView extends FrameLayout {
    /**
     * Set to 0 in the static block below and not read in this class.
     */
    public static final int DEFAULT_OFFSET;
    /**
     * LazyKt.lazy runs the DispatchAction initializer on the first getValue, not during
     * construction.
     */
    public final Lazy lazyViews;
    /**
     * Index into the playable list built by findAdjacentChannel; -1 means no selection, and the
     * search then starts from the playing channel.
     */
    public int selectedIndex;
    public PlaybackSession playbackState;
    /**
     * Non-null only while a deferred switch is waiting; it is cleared by the runnable's own run or
     * by scheduleHide.
     */
    public SwitchRunnable pendingSwitch;
    public long switchDelay;
    /** switchDelay (the clock time of the last step) under the name the HUD ticker reads. */
    public long lastInputAt;
    /** selectedIndex under the name the HUD ticker clears; the ticker copies it back. */
    public int pendingIndex = -1;

    public ChannelInfoQuickSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // -1 must be set explicitly because the field default 0 would read as a valid index into
        // the playable list.
        this.selectedIndex = -1;
        DispatchAction inflater = new DispatchAction(21, this);
        this.lazyViews = LazyKt.lazy(inflater);
        // Passing this as the root attaches the inflated layout's children directly to this frame,
        // so the findViewById calls below search them.
        View.inflate(context, R.layout.view_channel_info_quick_switch, this);
        if (Settings2.TransparentWindows.getBoolean(true)) {
            View container = findViewById(R.id.view_channel_info_rows_container);
            // Colour 0 is fully transparent, so only the row contents are drawn over the video.
            container.setBackgroundColor(0);
        }
    }

    /** scheduleHide under the name PlayerActivity calls it by. */
    public final void hide(boolean animate) {
        scheduleHide(animate);
    }

    /**
     * With animate false this only cancels the pending switch and leaves the view's visibility as
     * it is.
     */
    public final void scheduleHide(boolean animate) {
        SwitchRunnable pending;
        if (hasPendingSwitch() && (pending = this.pendingSwitch) != null) {
            // Clearing active first means a run that the handler still delivers returns at once.
            // removeCallbacks then drops the queued post.
            pending.active = false;
            PlaybackSession session = this.playbackState;
            PausableHandler ph = (PausableHandler) session.activity.handlerHolder.getValue();
            ph.removeCallbacks(pending);
            this.pendingSwitch = null;
        }
        if (animate) {
            // delay is -1 here, so the first branch below posts the hide with no delay.
            long delay = Integer.valueOf(-1).longValue();
            WeakReference weakRef = new WeakReference(this);
            // HideRunnable checks the weak reference before hiding, so a view that is detached by
            // then is left as it is.
            HideRunnable runnable = new HideRunnable(weakRef, this);
            if (delay <= 0L) {
                Handler h = (Handler) AppGlobals.mainHandler.getValue();
                h.post(runnable);
            } else {
                Handler h = (Handler) AppGlobals.mainHandler.getValue();
                h.postDelayed(runnable, delay);
            }
        }
    }

    /**
     * Returns the target channel, its index in the playable list and that list, or null when there
     * is no group, fewer than two playable channels, or a saved index outside the list.
     * tryDescFirst true steps forward and false steps backward, both wrapping. With 5 playable
     * channels, forward from index 4 gives 0 and backward from index 0 gives 4.
     */
    public final Triple<Channel, Integer, List<Channel>> findAdjacentChannel(boolean tryDescFirst) {
        ChannelGroup group = currentGroup();
        if (group == null) {
            return null;
        }
        List allChannels = ChannelRepository2.getChannels(Dispatcher.fetchTask, group, false, false, false, false, 62);
        ArrayList<Channel> playable = new ArrayList<>();
        Iterator iter = allChannels.iterator();
        while (iter.hasNext()) {
            Channel ch = (Channel) iter.next();
            // Blocked channels are dropped, so every index from here on refers to playable, not to
            // allChannels.
            boolean locked = Dispatcher.fetchTask.channelFilter.isBlocked(ch);
            if (!locked) {
                playable.add(ch);
            }
        }
        // With zero or one playable channel there is nothing to switch to.
        if (playable.size() < 2) {
            return null;
        }
        int savedIndex = this.selectedIndex;
        // The -1 sentinel becomes null, so the playing channel's position is used instead.
        Integer lastSelected = savedIndex != -1 ? savedIndex : null;
        int currentIdx;
        if (lastSelected != null) {
            currentIdx = lastSelected.intValue();
        } else {
            Channel playingChannel = this.playbackState.channel;
            // indexOf gives -1 when the playing channel is blocked or not in this group.
            currentIdx = playable.indexOf(playingChannel);
        }
        // -1 goes on to the nearest-neighbour search below. A saved index that no longer fits the
        // list, for example 7 after the group shrank to 5, falls through to null.
        if (currentIdx == -1 || (currentIdx >= 0 && currentIdx < playable.size())) {
            int targetIdx;
            if (tryDescFirst) {
                if (currentIdx != -1) {
                    targetIdx = currentIdx + 1;
                    if (targetIdx >= playable.size()) {
                        targetIdx = 0;
                    }
                } else {
                    Channel activeChannel = this.playbackState.channel;
                    // The playing channel is not playable here, so the search looks for the
                    // nearest playable channel around its place in the full group order.
                    int channelIdx = allChannels.indexOf(activeChannel);
                    if (channelIdx != -1) {
                        // Channels after the current one, then those before it
                        ArrayList concat = (ArrayList) CollectionsKt.plus(CollectionsKt.drop(allChannels, channelIdx + 1), CollectionsKt.take(allChannels, channelIdx));
                        Pair match = null;
                        Iterator found = concat.iterator();
                        while (found.hasNext()) {
                            Channel channel = (Channel) found.next();
                            int idx = playable.indexOf(channel);
                            Pair pair = new Pair<>(channel, idx);
                            if (idx != -1) {
                                match = pair;
                                break;
                            }
                        }
                        if (match != null) {
                            Number num = (Number) match.getSecond();
                            targetIdx = num.intValue();
                        } else {
                            // 0 is used when no channel in that circular order is playable.
                            targetIdx = 0;
                        }
                    } else {
                        // When the playing channel is absent from the group as well, the first
                        // playable channel is chosen.
                        targetIdx = 0;
                    }
                }
            } else {
                if (currentIdx != -1) {
                    targetIdx = currentIdx - 1;
                    if (targetIdx < 0) {
                        // Stepping back from the first playable channel wraps to the last one.
                        targetIdx = playable.size() - 1;
                    }
                } else {
                    Channel activeChannel = this.playbackState.channel;
                    int channelIdx = allChannels.indexOf(activeChannel);
                    if (channelIdx != -1) {
                        ArrayList concat = (ArrayList) CollectionsKt.plus(CollectionsKt.drop(allChannels, channelIdx + 1), CollectionsKt.take(allChannels, channelIdx));
                        Pair match = null;
                        // Walk the same sequence from its end
                        Iterator iterator = new ReversedList(concat).iterator();
                        ListIterator delegate = ((ReversedList.ReverseIterator) iterator).delegate;
                        // For the order D E A B this tries B, then A, E and D, so it picks the
                        // nearest playable channel before the playing one.
                        while (delegate.hasPrevious()) {
                            Channel channel = (Channel) delegate.previous();
                            int idx = playable.indexOf(channel);
                            Pair pair = new Pair<>(channel, idx);
                            if (idx != -1) {
                                match = pair;
                                break;
                            }
                        }
                        if (match != null) {
                            Number num = (Number) match.getSecond();
                            targetIdx = num.intValue();
                        } else {
                            targetIdx = 0;
                        }
                    } else {
                        targetIdx = 0;
                    }
                }
            }
            // targetIdx is within playable on every path that reaches here.
            Channel targetChannel = playable.get(targetIdx);
            return new Triple<>(targetChannel, targetIdx, playable);
        }
        return null;
    }

    /**
     * Picks the group to switch within, in this order: the whole playlist when child mode or
     * NoCategories is on, the breadcrumb's browse page unless it is the Recent group, the
     * favourites group for a favourite channel while the Favorite setting is 0 or more, and
     * finally the channel's own group, which may be null.
     */
    public final ChannelGroup currentGroup() {
        // The child-mode flag is read from the setting only on first use, then cached in
        // ChildModeGuard and shared from there.
        Boolean groupEnabledCache = ChildModeGuard.childModeCache;
        boolean forceGroup;
        if (groupEnabledCache != null) {
            forceGroup = groupEnabledCache.booleanValue();
        } else {
            forceGroup = Settings2.ChildMode.getBoolean(true);
            ChildModeGuard.childModeCache = Boolean.valueOf(forceGroup);
            ChildModeGuard.share(ChildModeGuard.childModeCache);
        }
        if (forceGroup || Settings2.NoCategories.getBoolean(true)) {
            return (ChannelGroup) GroupOpener.playlistProvider.getValue();
        }
        BreadCrumb crumb = this.playbackState.breadcrumb;
        if (crumb != null) {
            ChannelGroup browsePage = crumb.toBrowsePage();
            if (browsePage != null) {
                ChannelGroup check = browsePage;
                // A Recent page is not used as a switch group, so it falls through to the
                // favourites or own-group choice.
                if (check.type == ChannelInfo.Recent) {
                    check = null;
                }
                if (check != null) {
                    return check;
                }
            }
        }
        Channel ch = this.playbackState.channel;
        if (ChannelRepository.isFavorite(ch) && (int) Settings2.Favorite.getNumber(true) >= 0) {
            return (ChannelGroup) GroupOpener.favoritesProvider.getValue();
        }
        // This may be null, which makes findAdjacentChannel return null.
        return ch.group;
    }

    /** Runs the pending switch now, if there is one (it then clears itself and hides the view). */
    public final void applySwitch(boolean animate) {
        SwitchRunnable pending = this.pendingSwitch;
        if (pending != null) {
            // run is called directly on the caller's thread, not through the handler, so the
            // switch and the hide request happen now.
            pending.run();
        }
    }

    public final boolean hasPendingSwitch() {
        SwitchRunnable pending = this.pendingSwitch;
        return pending != null;
    }

    /**
     * Starts the adjacent channel immediately, with no pending runnable. selectedIndex is not
     * changed here.
     */
    public final void switchChannel(boolean goUp) {
        Triple<Channel, Integer, List<Channel>> found = findAdjacentChannel(goUp);
        if (found == null) {
            return;
        }
        Channel target = found.getFirst();
        PlayerActivity activity = this.playbackState.activity;
        ChannelGroup channelGroup = currentGroup();
        if (channelGroup == null) {
            // With no current group, the target's own group supplies the breadcrumb key.
            channelGroup = target.group;
        }
        String groupKey = null;
        if (channelGroup != null) {
            groupKey = channelGroup.key;
        } else {
            ChannelGroup fallback = target.group;
            if (fallback != null) {
                groupKey = fallback.key;
            }
        }
        String channelKey = target.searchKey;
        // The breadcrumb pairs the group key with the channel's searchKey for the stream start.
        BreadCrumb breadcrumb = new BreadCrumb(groupKey, channelKey);
        PlayerActivity.startStreamWithDefaults(activity, 0, null, target, breadcrumb, 0, 0L, false, 112);
    }

    static {
        DEFAULT_OFFSET = 0;
    }

    /**
     * Wraps one neighbour row of the overlay. root must contain the icon, name and detail ids, or
     * the casts and later uses fail.
     */
    public final class ItemViews {
        public final ChannelIconView icon;
        public final TextView detailView;
        public final ViewGroup root;
        public final TextView nameView;
        /** nameView and detailView under the names PlayerActivity fills them by. */
        public final TextView name;
        public final TextView program;

        public ItemViews(ViewGroup root) {
            this.root = root;
            View iconView = root.findViewById(R.id.channel_info_row_icon);
            this.icon = (ChannelIconView) iconView;
            View nameView = root.findViewById(R.id.channel_info_row_name);
            this.nameView = (TextView) nameView;
            View detailView = root.findViewById(R.id.channel_info_row_detail);
            this.detailView = (TextView) detailView;
            this.name = this.nameView;
            this.program = this.detailView;
            ChannelIconView iconView2 = this.icon;
            // The row's icon background is removed, so only the logo, icon or initials show.
            iconView2.setBackground(null);
        }
    }

    /**
     * A deferred switch to one channel. Setting active false turns run into a no-op, which is how
     * scheduleHide cancels it even when the post is already queued.
     */
    public final class SwitchRunnable implements Runnable {
        public final Channel channel;
        public boolean active;

        public SwitchRunnable(Channel channel) {
            this.channel = channel;
            this.active = true;
        }

        @Override
        public final void run() {
            if (!this.active) {
                return;
            }
            ChannelInfoQuickSwitchView outer = ChannelInfoQuickSwitchView.this;
            String currentKey = outer.playbackState.channel.searchKey;
            Channel channel = this.channel;
            String targetKey = channel.searchKey;
            // Channels are compared by searchKey, and Intrinsics.areEqual also treats two null
            // keys as equal.
            boolean alreadyTuned = Intrinsics.areEqual(currentKey, targetKey);
            // When the target is already playing, the stream is not restarted, but the state below
            // is still reset and the overlay is hidden.
            if (!alreadyTuned) {
                Analytics.track("quick_channel_switch");
                PlayerActivity activity = outer.playbackState.activity;
                ChannelGroup channelGroup = outer.currentGroup();
                if (channelGroup == null) {
                    channelGroup = channel.group;
                }
                String categoryKey = null;
                if (channelGroup != null) {
                    categoryKey = channelGroup.key;
                } else {
                    ChannelGroup fallback = channel.group;
                    if (fallback != null) {
                        categoryKey = fallback.key;
                    }
                }
                String channelKey = channel.searchKey;
                BreadCrumb breadcrumb = new BreadCrumb(categoryKey, channelKey);
                PlayerActivity.startStreamWithDefaults(activity, 0, null, channel, breadcrumb, 0, 0L, false, 112);
            }
            // Clearing pendingSwitch before scheduleHide means scheduleHide finds nothing to
            // cancel and does not deactivate or remove this runnable.
            outer.pendingSwitch = null;
            // The reset selection makes the next findAdjacentChannel start again from the playing
            // channel.
            outer.selectedIndex = -1;
            PlayerActivity activity2 = outer.playbackState.activity;
            ChannelInfoQuickSwitchView quickSwitch = activity2.quickSwitchView;
            // scheduleHide(true) posts a HideRunnable to the main handler, so the overlay hides
            // after the current main-loop work.
            quickSwitch.scheduleHide(true);
        }
    }

    /**
     * Looks up the overlay's views in this frame, so it must be built after the constructor's
     * inflate. Each of the four neighbour row roots gets its own ItemViews.
     */
    public final class ViewHolder {
        public final ChannelIconView iconView;
        public final View container;
        public final TextView titleView;
        public final TextView subtitleView;
        public final ItemViews firstRow;
        public final ItemViews secondRow;
        public final ItemViews thirdRow;
        public final ItemViews fourthRow;
        /**
         * The same views as PlayerActivity names them: the rows minus 4, minus 3, plus 3 and plus 4
         * are the second previous, previous, next and second next channel; container, iconView,
         * titleView and subtitleView are the selected channel's row.
         */
        public final ItemViews secondPreviousRow;
        public final ItemViews previousRow;
        public final ItemViews nextRow;
        public final ItemViews secondNextRow;
        public final View currentRow;
        public final ChannelIconView currentIcon;
        public final TextView currentName;
        public final TextView currentProgram;

        public ViewHolder() {
            View iconView = ChannelInfoQuickSwitchView.this.findViewById(R.id.overlay_icon);
            this.iconView = (ChannelIconView) iconView;
            View container = ChannelInfoQuickSwitchView.this.findViewById(2131431164);
            this.container = container;
            View titleView = ChannelInfoQuickSwitchView.this.findViewById(R.id.overlay_title);
            this.titleView = (TextView) titleView;
            View subtitleView = ChannelInfoQuickSwitchView.this.findViewById(R.id.overlay_subtitle);
            this.subtitleView = (TextView) subtitleView;
            View r3 = ChannelInfoQuickSwitchView.this.findViewById(R.id.view_channel_info_row_minus_4);
            this.firstRow = ChannelInfoQuickSwitchView.this.new ItemViews((ViewGroup) r3);
            View r4 = ChannelInfoQuickSwitchView.this.findViewById(R.id.view_channel_info_row_minus_3);
            this.secondRow = ChannelInfoQuickSwitchView.this.new ItemViews((ViewGroup) r4);
            View r5 = ChannelInfoQuickSwitchView.this.findViewById(R.id.view_channel_info_row_plus_3);
            this.thirdRow = ChannelInfoQuickSwitchView.this.new ItemViews((ViewGroup) r5);
            View r6 = ChannelInfoQuickSwitchView.this.findViewById(R.id.view_channel_info_row_plus_4);
            this.fourthRow = ChannelInfoQuickSwitchView.this.new ItemViews((ViewGroup) r6);
            // The alias fields point to the same objects as the first fields, so both sets of
            // names always stay in step.
            this.secondPreviousRow = this.firstRow;
            this.previousRow = this.secondRow;
            this.nextRow = this.thirdRow;
            this.secondNextRow = this.fourthRow;
            this.currentRow = this.container;
            this.currentIcon = this.iconView;
            this.currentName = this.titleView;
            this.currentProgram = this.subtitleView;
        }
    }
}
