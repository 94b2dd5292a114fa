/*
 * Drives a TV guide dialog: a six-hour timeline of half-hour labels across the top, and a column
 * of channel rows with the selected channel in a central info panel, four row holders above it and
 * nine below. The constructor wires the views, places the description panel from settings and
 * shows an empty guide, then posts a BackgroundTask with a loading dialog. selectProgram stores a
 * channel list and the selection in the shared EpgState, and refreshItems binds rows from that
 * state. Up and down moves change the selection. Left and right moves shift the window by 30
 * minutes and rebuild the timeline before rebinding. Select goes through refreshDetails, which
 * previews, opens details, plays or reports on the focused program according to its time.
 */
package app.guide2;

import app.actions.ClickActionListener;
import app.actions.ClickDispatcher;
import app.cast.ChannelInfo;
import app.channel.actions.DateUtils;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;
import app.dialog.ActionFactory;
import app.dialog.ActionSheet;
import app.dialog.ActionTask2;
import app.dialog.DialogCallback;
import app.dialog.DialogKeyListener;
import app.dialog.LoadingDialog;
import app.dialog.SettingsValueSupplier;
import app.epg.Dispatcher;
import app.epg.GroupLister;
import app.epg.PlayableResolver;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.jobs.GroupSwitchTask;
import app.menu.Settings2;
import app.tasks.ActionHandler;
import app.tasks.BackgroundTask;
import app.tasks.SwitchedAction;
import app.upnp.StringUtils;
import app.playlist3.ItemListReader;
import epg2.EpgRecord;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

@SuppressLint("ClickableViewAccessibility")
public final class GuidePresenter
{
    public final Activity activity;
    public final GuideViews views;
    public final Function2<Channel, ChannelGroup, Unit> detailsLoader;
    public final Function3<TvProgram, Channel, ChannelGroup, Unit> playLauncher;
    public final Function1<TvProgram, Unit> messageHandler;
    /**
     * Shared guide state: the time window, the channel list and selection, the view pool, and the
     * request counter that refreshItems and selectProgram advance.
     */
    public final EpgState state;
    /**
     * Pixel margin where the timeline starts; updateTimeline adds it to the cursor and progress
     * bar positions.
     */
    public final Lazy timelineOffset;
    /**
     * Read once from settings; it sets the description panel to 220 dp and enlarges the margin
     * reserved for it from 120 to 220 dp.
     */
    public final boolean largePreview;
    /**
     * Set when the description panel is placed above the rows; topAligned and bottomAligned are
     * never both true.
     */
    public boolean topAligned;
    public boolean bottomAligned;
    /**
     * Number of channels above the selection that refreshItems binds into topRows.
     */
    public final Lazy slotOffset;
    /**
     * Setting read lazily; when true, the first select on a new channel only previews its
     * description.
     */
    public final Lazy autoUpdate;
    /**
     * Channel whose description was last previewed by refreshDetails; a second select on the same
     * channel acts on its program instead.
     */
    public Channel lastChannel;
    /** lastChannel under the name the guide's reset clears; kept in step with it. */
    public Channel selection;

    /** For the guide dialog's list view, whose callbacks hand on to the ones below. */
    public GuidePresenter(Activity activity, GuideViews views, boolean isAudio, Channel channel, ChannelGroup group, ActionHandler detailsLoader, app.dialog.GuideCallback playLauncher, app.tasks.ActivityCallback messageHandler) {
        this(activity, views, isAudio, channel, group, detailsLoader, playLauncher.action, messageHandler.action);
    }

    public GuidePresenter(Activity activity, GuideViews views, boolean isAudio, Channel channel, ChannelGroup group, ActionHandler detailsLoader, DialogCallback playLauncher, SwitchedAction messageHandler)
    {
        this.activity = activity;
        this.views = views;
        this.detailsLoader = detailsLoader;
        this.playLauncher = playLauncher;
        this.messageHandler = messageHandler;

        // The timeline starts at the current half hour and spans six hours
        long start = (System.currentTimeMillis() + AppGlobals.timeOffset) / StringUtils.minutesToMillis(30) * StringUtils.minutesToMillis(30);
        // slotStart recomputes the same rounded-down value as start, so end is start plus 360
        // minutes; for a current time of 10:47 the window runs from 10:30 to 16:30.
        long slots = (System.currentTimeMillis() + AppGlobals.timeOffset) / StringUtils.minutesToMillis(30);
        long slotStart = StringUtils.minutesToMillis(30) * slots;
        long end = StringUtils.minutesToMillis(360) + slotStart;
        this.state = new EpgState(activity, start, end);
        this.timelineOffset = LazyKt.lazy(new RowHeightProvider(this, 0));
        this.largePreview = Settings2.TvGuideLargePreview.getBoolean(true);
        this.slotOffset = LazyKt.lazy(new RowHeightProvider(this, 1));
        this.autoUpdate = LazyKt.lazy(new SettingsValueSupplier(12));

        views.dialog.setOnKeyListener(new DialogKeyListener(2, this));

        views.upButton.setOnClickListener(new ActionClickListener(this, 0));
        views.pageUpButton.setOnClickListener(new ShowClickListener(this, 0));
        views.programTitle.setOnClickListener(new ActionClickListener(this, 1));
        views.pageDownButton.setOnClickListener(new ShowClickListener(this, 1));
        views.downButton.setOnClickListener(new ActionClickListener(this, 2));

        // Every row holder, the info panel included, reports program choices through the same
        // handler case; the info panel gets a second handler near the end of the constructor.
        Iterator current = CollectionsKt.plus(CollectionsKt.plus(views.topRows, views.infoPanel), views.bottomRows).iterator();
        while (current.hasNext())
            ((ChannelRowHolder) current.next()).onProgramSelected = new ProgramActionHandler(this, 0);

        if (FeatureFlags.isFlagFour())
        {
            views.upButton.setAlpha(0.8f);
            views.pageUpButton.setAlpha(0.8f);
            views.pageDownButton.setAlpha(0.8f);
            views.downButton.setAlpha(0.8f);
        }

        views.infoPanel.view.setOnClickListener(new ActionClickListener(this, 3));
        // The info panel and the rows respond to clicks but are kept out of focus traversal.
        views.infoPanel.view.setFocusable(false);

        for (ChannelRowHolder holder : views.topRows)
        {
            holder.view.setOnClickListener(new ClickActionListener(holder, 13, this));
            holder.view.setFocusable(false);
        }

        for (ChannelRowHolder holder : views.bottomRows)
        {
            holder.view.setOnClickListener(new ClickDispatcher(holder, 7, this));
            holder.view.setFocusable(false);
        }

        FrameLayout.LayoutParams contentLayout = (FrameLayout.LayoutParams) views.contentView.getLayoutParams();
        // The description panel goes above or below the rows according to this setting, and the
        // content view's margin on that side leaves room for it: 220 dp with the large preview,
        // 120 dp without. Any other value hides the panel and clears both margins.
        String descPosition = Settings2.TvGuideDesc.getString(true);

        if (Intrinsics.areEqual(descPosition, "top")) {
            topAligned = true;
            contentLayout.topMargin = UiUtils.dpToPx(largePreview ? 220 : 120);
            contentLayout.bottomMargin = 0;
            FrameLayout.LayoutParams descLayout = (FrameLayout.LayoutParams) views.descriptionView.getLayoutParams();
            descLayout.gravity = Gravity.TOP;
            views.descriptionView.setLayoutParams(descLayout);
        } else if (Intrinsics.areEqual(descPosition, "bottom")) {
            bottomAligned = true;
            contentLayout.topMargin = 0;
            contentLayout.bottomMargin = UiUtils.dpToPx(largePreview ? 220 : 120);
            FrameLayout.LayoutParams descLayout = (FrameLayout.LayoutParams) views.descriptionView.getLayoutParams();
            descLayout.gravity = Gravity.BOTTOM;
            views.descriptionView.setLayoutParams(descLayout);
        } else {
            views.descriptionView.setVisibility(View.GONE);
            contentLayout.topMargin = 0;
            contentLayout.bottomMargin = 0;
        }

        views.contentView.setLayoutParams(contentLayout);

        // The large preview also sets the panel's own height to 220 dp, matching the margin
        // reserved for it.
        if (largePreview) {
            ViewGroup.LayoutParams descLayout = views.descriptionView.getLayoutParams();
            descLayout.height = UiUtils.dpToPx(220);
            views.descriptionView.setLayoutParams(descLayout);
            views.descriptionView.setLargePreview(true);
        }

        // Preview flags and a refresh are applied only when the panel is shown.
        if (topAligned || bottomAligned) {
            ShowDescriptionView.setPreviewFlags(views.descriptionView, isAudio, false, 2);
            views.descriptionView.refresh(false);
        }

        views.infoPanel.onProgramSelected2 = new ProgramActionHandler(this, 1);
        updateTimeline();

        // The group is stored before any channel list arrives, so the title and the group fallback
        // in refreshDetails can already use it.
        state.settings = group;
        state.syncAliases();
        views.programTitle.setText(group != null ? group.name : null);
        // With an empty list, selectProgram hides every row and returns before changing state, so
        // the guide stays blank until a list is supplied.
        selectProgram(channel, EmptyList.INSTANCE);

        LoadingDialog loading = new LoadingDialog(activity);
        AppGlobals.post(new BackgroundTask(this, loading, channel, 18));
    }

    /**
     * Acts on the info panel's channel and program. With autoUpdate on, the first call for a
     * channel other than lastChannel only posts its description and returns. With no program, or
     * one airing now, details open with the current group, or else the channel's own group. A
     * finished program is resolved to a playable record and channel and started, or dropped if
     * nothing resolves. A future program goes to messageHandler. Example: at 20:15 a program from
     * 18:00 to 19:00 takes the finished branch.
     */
    public final void refreshDetails()
    {
        Channel channel = this.views.infoPanel.channel;
        if (channel == null) return;

        if ((Boolean) autoUpdate.getValue() && !Intrinsics.areEqual(lastChannel, channel)) {
            lastChannel = channel;
            selection = lastChannel;
            ShowDescriptionView.postUpdate(views.descriptionView, channel);
            return;
        }

        TvProgram epgProgram = views.infoPanel.currentProgram;
        if (epgProgram == null) {
            detailsLoader.invoke(channel, state.settings != null ? state.settings : channel.group);
        } else {
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;

            if (epgProgram.getStartMs() <= now && now <= epgProgram.getEndMs()) {
                detailsLoader.invoke(channel, state.settings != null ? state.settings : channel.group);
            } else if (System.currentTimeMillis() + AppGlobals.timeOffset > epgProgram.getEndMs()) {
                EpgRecord event = epgProgram.toEpgEvent();
                // The resolver can return a different channel as well as the record, and both
                // replace the originals before playing.
                Pair<EpgRecord, Channel> resolved = PlayableResolver.pickPlayable(activity, channel, event);
                if (resolved != null) {
                    epgProgram = new TvProgram(resolved.getFirst());
                    channel = resolved.getSecond();
                } else {
                    return;
                }
                ChannelGroup group = state.settings != null ? state.settings : channel.group;
                playLauncher.invoke(epgProgram, channel, group);
            } else {
                messageHandler.invoke(epgProgram);
            }
        }
    }

    /**
     * Lists the groups in an action sheet titled with the current group's name and marks the one
     * whose key matches the current group. Each item carries an ActionTask2 that holds this
     * presenter and its group. With no current group the title is null and no item is marked.
     */
    public final void showMenu()
    {
        ChannelGroup settings = state.settings;

        ActionSheet sheet = new ActionSheet(6, null, settings != null ? settings.name : null, false);

        for (ChannelGroup group : GroupLister.query(Dispatcher.fetchTask, false, false, false, 7))
        {
            String groupKey = group.key;
            ChannelGroup currentGroup = state.settings;
            boolean isChecked = Intrinsics.areEqual(groupKey, currentGroup != null ? currentGroup.key : null);
            // Holds TRUE or null rather than false, from the same key comparison as isChecked.
            Boolean checked = Intrinsics.areEqual(groupKey, state.settings != null ? state.settings.key : null) ? Boolean.TRUE : null;
            ChannelInfo info = group.type;
            ActionSheet.addItem(sheet, group.name, null, null, false, false, info.iconRes, info.iconColor, null, null, checked, isChecked, null, null, null, false, new ActionTask2(this, 12, group), 62366);
        }

        sheet.show(activity);
    }

    /**
     * Binds rows around the selection. topRows index 0 gets the channel directly above it and
     * higher indices go further up; bottomRows 0 to 8 get the next nine channels. Positions before
     * the start or past the end of the list are skipped and those rows are left as they were.
     * Example: a selection at index 5 with slotOffset 4 binds channels 4, 3, 2 and 1 into topRows
     * 0 to 3, and channels 6 to 14 into bottomRows. Nothing is bound while no channel is selected.
     */
    public final void refreshItems()
    {
        state.requestCounter.incrementAndGet();
        Channel selected = state.selectedChannel;
        if (selected == null) return;

        int index = state.channels.indexOf(selected);

        // Fill the top rows (channels above)
        for (int pos = index - ((Number) slotOffset.getValue()).intValue(); pos < index; pos++)
        {
            if (pos >= 0)
                views.topRows.get(index - pos - 1).bind(state.channels.get(pos), state);
        }

        // Fill the center info panel with the selected channel
        views.infoPanel.bind(selected, state);

        // Fill the bottom rows (channels below)
        for (int pos = index + 1; pos <= index + 9; pos++)
        {
            if (state.channels.size() > pos)
                views.bottomRows.get(pos - index - 1).bind(state.channels.get(pos), state);
        }
    }

    /**
     * Rebuilds thirteen half-hour labels from startTime, covering both ends of the six-hour
     * window, and reuses pooled views under "time_head" before creating new ones. The clock shows
     * date and time while now falls in the window's first hour; otherwise it shows only the
     * window's date. The cursor and progress bar appear only 1 to 120 minutes past startTime, with
     * widthLazy as pixels per minute. Example: 45 minutes in with widthLazy 4 puts the cursor 180
     * px after timelineOffset and makes the bar 180 px wide.
     */
    public final void updateTimeline()
    {
        ItemListReader pool = state.viewPool;
        ViewGroup timeRow = views.timeRow;
        int childCount = timeRow.getChildCount();
        // Return the existing time labels to the pool before rebuilding the row
        for (int i = 0; i < childCount; i++)
        {
            View child = timeRow.getChildAt(i);
            HashMap cache = pool.cache;
            Object recycled = cache.get("time_head");
            if (recycled == null)
            {
                recycled = new LinkedList<>();
                cache.put("time_head", recycled);
            }
            ((LinkedList) recycled).addLast(child);
        }
        // Children are pooled before removal because the loop below polls the same pool for its
        // labels.
        timeRow.removeAllViews();

        for (int segment = 0; segment < 13; segment++)
        {
            ActionFactory factory = new ActionFactory(2, this);
            LinkedList recycled = (LinkedList) state.viewPool.cache.get("time_head");
            TextView timeLabel = (TextView) (recycled != null && !recycled.isEmpty() ? (View) recycled.poll() : (View) factory.invoke());
            timeLabel.setText(DateUtils.formatHourMinute(state.startTime + (StringUtils.minutesToMillis(30) * segment), DateUtils.use12Hour));
            // Each label's width comes from rowHeightLazy, and its height wraps its content.
            views.timeRow.addView(timeLabel, new FrameLayout.LayoutParams(((Number) state.rowHeightLazy.getValue()).intValue(), -2));
        }

        long now = System.currentTimeMillis() + AppGlobals.timeOffset;
        views.clockView.setText(state.startTime <= now && now <= state.startTime + StringUtils.hoursToMillis(1)
                ? DateUtils.formatMediumDate(System.currentTimeMillis() + AppGlobals.timeOffset) + " " + DateUtils.formatHourMinute(System.currentTimeMillis() + AppGlobals.timeOffset, DateUtils.use12Hour)
                : DateUtils.formatMediumDate(state.startTime));

        long offset = (System.currentTimeMillis() + AppGlobals.timeOffset - state.startTime) / StringUtils.minutesToMillis(1);
        if (1 <= offset && offset < 121)
        {
            views.cursor.setVisibility(View.VISIBLE);
            views.progressBar.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams cursorParams = (FrameLayout.LayoutParams) views.cursor.getLayoutParams();
            cursorParams.setMarginStart((int) (((Number) timelineOffset.getValue()).floatValue() + ((Number) state.widthLazy.getValue()).longValue() * offset));
            views.cursor.setLayoutParams(cursorParams);
            FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) views.progressBar.getLayoutParams();
            progressParams.setMarginStart((int) ((Number) timelineOffset.getValue()).floatValue());
            progressParams.width = (int) (((Number) state.widthLazy.getValue()).longValue() * offset);
            views.progressBar.setLayoutParams(progressParams);
        }
        else
        {
            views.cursor.setVisibility(View.GONE);
            views.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shifts both ends of the window back 30 minutes with no lower bound, and rebuilds the labels
     * before rows are rebound against the new window.
     */
    public final void scrollBack()
    {
        state.startTime -= StringUtils.minutesToMillis(30);
        state.endTime -= StringUtils.minutesToMillis(30);
        updateTimeline();
        refreshItems();
    }

    /**
     * Same as scrollBack in the other direction, with no upper bound.
     */
    public final void scrollForward()
    {
        state.startTime += StringUtils.minutesToMillis(30);
        state.endTime += StringUtils.minutesToMillis(30);
        updateTimeline();
        refreshItems();
    }

    /**
     * Hides every row, then selects the entry equal to channel, or the list's first entry if none
     * matches. On an empty list it returns with rows hidden and channels and selection unchanged.
     * Otherwise it stores the list and selection, syncs aliases and binds rows through
     * refreshItems. The moves within the guide pass state.channels back unchanged.
     */
    public final void selectProgram(Channel channel, List channels)
    {
        state.requestCounter.incrementAndGet();

        for (ChannelRowHolder holder : views.topRows) holder.view.setVisibility(View.GONE);
        views.infoPanel.view.setVisibility(View.GONE);
        for (ChannelRowHolder holder : views.bottomRows) holder.view.setVisibility(View.GONE);

        Channel selected = null;
        Iterator iterator = channels.iterator();
        while (iterator.hasNext())
        {
            Channel candidate = (Channel) iterator.next();
            if (Intrinsics.areEqual(candidate, channel))
            {
                selected = candidate;
                break;
            }
        }
        if (selected == null)
        {
            selected = (Channel) CollectionsKt.firstOrNull(channels);
            if (selected == null) return;
        }

        state.channels = channels;
        state.selectedChannel = selected;
        state.syncAliases();

        refreshItems();
    }

    /**
     * Posts a GroupSwitchTask that carries the group, a new loading dialog, this presenter and the
     * channel to select.
     */
    public final void switchChannel(ChannelGroup group, Channel channel)
    {
        LoadingDialog loading = new LoadingDialog(activity);
        AppGlobals.post(new GroupSwitchTask(group, loading, this, channel, 11));
    }

    /**
     * Moves up one channel; nothing happens at the first entry or when the selection is not in the
     * list.
     */
    public final void selectPrevious()
    {
        Integer index = state.channels.indexOf(state.selectedChannel);
        Number previousIndex = index == -1 || index <= 0 ? null : index;
        if (previousIndex != null)
            selectProgram(state.channels.get(previousIndex.intValue() - 1), state.channels);
    }

    /**
     * Jumps down by the count of fully visible top and bottom rows, not counting the info panel,
     * clamped to the last channel. Example: from index 3 with thirteen visible rows and ten
     * channels, index 9 is selected. Nothing happens at the last entry or when the selection is
     * missing.
     */
    public final void pageDown()
    {
        Integer index = state.channels.indexOf(state.selectedChannel);
        Number nextIndex = index == -1 || index >= state.channels.size() - 1 ? null : index;
        if (nextIndex != null)
        {
            // Jump by the number of rows currently visible on screen
            int topVisible = 0;
            for (ChannelRowHolder holder : views.topRows)
            {
                if (UiUtils.isFullyVisible(holder.view)) topVisible++;
            }
            int bottomVisible = 0;
            for (ChannelRowHolder holder : views.bottomRows)
            {
                if (UiUtils.isFullyVisible(holder.view)) bottomVisible++;
            }
            int visibleRows = topVisible + bottomVisible;
            selectProgram(state.channels.get(Math.min(state.channels.size() - 1, nextIndex.intValue() + visibleRows)), state.channels);
        }
    }

    /**
     * Moves down one channel; nothing happens at the last entry or when the selection is missing.
     */
    public final void selectNext()
    {
        Integer index = state.channels.indexOf(state.selectedChannel);
        Number nextIndex = index == -1 || index >= state.channels.size() - 1 ? null : index;
        if (nextIndex != null) selectProgram(state.channels.get(nextIndex.intValue() + 1), state.channels);
    }

    // The guide's moves under the names the key handler calls.

    public final void moveUp()
    {
        selectPrevious();
    }

    public final void moveDown()
    {
        selectNext();
    }

    public final void moveLeft()
    {
        scrollBack();
    }

    public final void moveRight()
    {
        scrollForward();
    }

    public final void openOptions()
    {
        showMenu();
    }

    public final void select()
    {
        refreshDetails();
    }

    /** Rebuilds the timeline and rebinds the rows, after the window was moved from outside. */
    public final void refresh()
    {
        updateTimeline();
        refreshItems();
    }

    public final void open(ChannelGroup group, Channel channel)
    {
        switchChannel(group, channel);
    }

    /**
     * Mirror of pageDown, clamped at index 0; the index <= 0 test also covers a selection missing
     * from the list, which yields -1.
     */
    public final void pageUp()
    {
        Integer index = state.channels.indexOf(state.selectedChannel);
        Number previousIndex = index <= 0 ? null : index;
        if (previousIndex != null)
        {
            // Jump by the number of rows currently visible on screen
            int topVisible = 0;
            for (ChannelRowHolder holder : views.topRows)
            {
                if (UiUtils.isFullyVisible(holder.view)) topVisible++;
            }
            int bottomVisible = 0;
            for (ChannelRowHolder holder : views.bottomRows)
            {
                if (UiUtils.isFullyVisible(holder.view)) bottomVisible++;
            }
            int visibleRows = topVisible + bottomVisible;
            selectProgram(state.channels.get(Math.max(0, previousIndex.intValue() - visibleRows)), state.channels);
        }
    }
}
