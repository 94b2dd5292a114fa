/*
 * Drives a timeline guide: a vertical list of channel rows, each holding a horizontal list of
 * programs whose widths are scaled to time, under a header of hour separators and labels. The
 * window starts at the current hour and spans six hours. Its startTime and endTime are shared by
 * the header drawing, the program adapters and the ProgramLoadTask that each channel row
 * schedules. refreshTimeline shifts the window, redraws the header and empties the channel list,
 * which fills again when channelAdapter.channels is assigned, as TimelineUpdateTask does. Each
 * row's programs arrive later through ProgramLoadTask and ProgramRowUpdater.
 */
package app.actions;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.grid.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.activity.ActivityActionHandler;
import app.activity.ClickAction;
import app.activity.DelegatingCallback;
import app.activity.StringSupplier;
import app.channel.actions.DateUtils;
import app.dialog.LoadingDialog;
import app.epg.Dispatcher;
import app.epg.ScheduleTask;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.media.MiscUtils;
import app.tasks.ActionDispatcher;
import app.tasks.ActionTask;
import app.upnp.StringUtils;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.LinearHorLMNoScroll;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChannelState {

    /** For the guide dialog's timeline view, whose pick callbacks hand on to the ones below. */
    public ChannelState(Activity aActivity, RecyclerView aRecyclerView, TextView aTitleView, FrameLayout aTimelineContainer,
                        View aContainer, ChannelGroup aDefaultGroup, app.tasks.Dispatcher2 aOnItemClicked, app.activity.TimelineAction aOnProgramClicked,
                        ActivityActionHandler aOnProgramFocused) {
        this(aActivity, aRecyclerView, aTitleView, aTimelineContainer, aContainer, aDefaultGroup, aOnItemClicked.action, aOnProgramClicked.action, aOnProgramFocused);
    }

    public ChannelState(final Activity aActivity, final RecyclerView aRecyclerView, final TextView aTitleView, final FrameLayout aTimelineContainer,
                        View aContainer, final ChannelGroup aDefaultGroup, ActionDispatcher aOnItemClicked, DelegatingCallback aOnProgramClicked,
                        final ActivityActionHandler aOnProgramFocused) {
        activity = aActivity;
        titleView = aTitleView;
        timelineContainer = aTimelineContainer;
        onItemClick = aOnItemClicked;
        onProgramClick = aOnProgramClicked;
        onProgramFocus = aOnProgramFocused;
        // current time rounded down to a whole slot
        long timelineWindowOffset = StringUtils.hoursToMillis(1) * ((System.currentTimeMillis() + AppGlobals.timeOffset) / StringUtils.hoursToMillis(1));

        // The division by one hour in milliseconds drops minutes and seconds, so a clock reading
        // of 14:37 gives startTime 14:00 and endTime 20:00.
        startTime = timelineWindowOffset;
        endTime = timelineWindowOffset + StringUtils.hoursToMillis(6);
        inflater = LayoutInflater.from(activity);

        // Both sizes are read lazily on first use. In the drawing code pixelsPerMinute is
        // multiplied by a time span divided by one hour, so it acts as the width of one hour.
        leftOffset = LazyKt.lazy(new StringSupplier(11));
        pixelsPerMinute = LazyKt.lazy(new StringSupplier(12));
        // The separator colour is also lazy, resolved through this instance on first draw.
        separatorColor = LazyKt.lazy(new ThemeColorTask(this, 1));

        aContainer.findViewById(R.id.guide_side_channel_list_converter).setOnClickListener(new ClickDispatcher2(0, this));
        aRecyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        // The adapter starts with no channels; rows appear only after its channels list is
        // replaced and notified.
        channelAdapter = new ChannelAdapter();
        aRecyclerView.setAdapter(channelAdapter);

        LoadingDialog loadingDialog = new LoadingDialog(activity);

        // The channel list for the default group is requested here with a LoadingDialog passed
        // along; the rows stay empty until a result is assigned to channelAdapter.channels.
        AppGlobals.execute(new ScheduleTask(1, aDefaultGroup, loadingDialog, this, true));
        aTitleView.requestFocus();
        aTitleView.setOnClickListener(new DialogActionClickListener(1, this));
        // Draws the header for the unshifted window; passing true skips the extra ActionTask in
        // refreshTimeline, since a ScheduleTask was already started above.
        refreshTimeline(0, true);
    }

    /**
     * Adapter for one channel row's programs. It keeps its own copy of the window start taken when
     * the row was bound, so a later refreshTimeline reaches it only when the row is bound again.
     * programs starts empty and ProgramRowUpdater appends to it.
     */
    public final class ProgramAdapter extends RecyclerView.Adapter {

        public final Activity activity;
        public final LayoutInflater inflater;

        public final Function2<Channel, ChannelGroup, Unit> onItemClick;
        public final Function3<TvProgram, Channel, ChannelGroup, Unit> onProgramClick;
        public final Function1<TvProgram, Unit> onProgramFocus;

        public final ArrayList<TvProgram> programs;
        public final long startTime;

        public ProgramAdapter(Activity aActivity, long aStartTime, ActionDispatcher aOnItemClick, DelegatingCallback aOnProgramClick, ActivityActionHandler aOnProgramFocus, LayoutInflater aInflater) {

            activity = aActivity;
            startTime = aStartTime;
            onItemClick = aOnItemClick;
            onProgramClick = aOnProgramClick;
            onProgramFocus = aOnProgramFocus;
            inflater = aInflater;
            programs = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return programs.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            ProgramViewHolder programViewHolder = (ProgramViewHolder) viewHolder;
            TvProgram tvProgram = programs.get(i);
            View view_i = programViewHolder.programView;
            boolean isFirstInSet = false;
            ViewGroup.LayoutParams layoutParams_i = view_i.getLayoutParams();
            RecyclerView.LayoutParams layoutParamsM = (RecyclerView.LayoutParams) layoutParams_i;

            long windowStart = startTime;
            boolean hideTitle = false;
            // The first program may cross the window's left edge. If it started before the window,
            // only the part from the window start to its end is drawn: with 200 px per hour and a
            // window from 11:00, a 10:30–12:00 program is 200 × 60 / 60 = 200 px wide.
            if (i == 0 && windowStart > tvProgram.getStartMs()) {

                layoutParamsM.width = (int) (((Number) pixelsPerMinute.getValue()).longValue() * (tvProgram.getEndMs() - windowStart) / StringUtils.hoursToMillis(1));

            } else if (i == 0 && windowStart < tvProgram.getStartMs()) {
                // If it starts after the window start, the gap before it is added to its width so
                // the row lines up with the header: with the window at 11:00, an 11:30–12:30
                // program at 200 px per hour gets 200 × 90 / 60 = 300 px.
                layoutParamsM.width = (int) (((Number) pixelsPerMinute.getValue()).longValue() * (tvProgram.getDurationMs() + (tvProgram.getStartMs() - windowStart)) / StringUtils.hoursToMillis(1));

            } else {
                // Every other program, and a first one starting exactly at the window start, is
                // sized by its own duration only.
                layoutParamsM.width = (int) (((Number) pixelsPerMinute.getValue()).longValue() * tvProgram.getDurationMs() / StringUtils.hoursToMillis(1));
            }

            view_i.setLayoutParams(layoutParamsM);
            // The title is hidden for a program that has already ended while the current time lies
            // within the first hour of the window.
            if (tvProgram.getEndMs() < System.currentTimeMillis() + AppGlobals.timeOffset && windowStart <= System.currentTimeMillis() + AppGlobals.timeOffset && System.currentTimeMillis() + AppGlobals.timeOffset <= StringUtils.hoursToMillis(1) + windowStart) {
                hideTitle = true;
            }

            TextView titleText = programViewHolder.titleText;
            if (hideTitle) {
                titleText.setText("");
            } else {
                titleText.setText(tvProgram.getTitle());
            }

            long currentTimeMs = System.currentTimeMillis() + AppGlobals.timeOffset;
            // Both ends are inclusive, so at an exact boundary two neighbouring programs both show
            // the indicator.
            if (currentTimeMs <= tvProgram.getEndMs() && tvProgram.getStartMs() <= currentTimeMs) {
                isFirstInSet = true;
            }

            View nowIndicator = programViewHolder.nowIndicator;
            if (isFirstInSet) {
                nowIndicator.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParamsN = nowIndicator.getLayoutParams();
                // The indicator covers the elapsed part: the full width minus the width of the
                // remaining time. For a 200 px program from 11:00 to 12:00 at 11:15, 45 minutes
                // remain, which is 150 px, so the indicator is 50 px wide.
                int width = layoutParamsM.width - ((int) (((Number) pixelsPerMinute.getValue()).longValue() * (tvProgram.getEndMs() - (System.currentTimeMillis() + AppGlobals.timeOffset)) / StringUtils.hoursToMillis(1)));
                layoutParamsN.width = width;

                nowIndicator.setLayoutParams(layoutParamsN);

            } else {
                nowIndicator.setVisibility(View.GONE);
            }

            if (!hideTitle) {
                // Click and key listeners are attached only to programs whose title is shown.
                ClickAction clickAction = new ClickAction(tvProgram, this, ChannelState.this, 2);

                view_i.setOnClickListener(clickAction);
                view_i.setOnKeyListener(new KeyDispatcher2(tvProgram, 0, this));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
            return new ProgramViewHolder(this.inflater.inflate(R.layout.channel_actions_program_list_item, p0, false));
        }
    }

    public static final class ProgramViewHolder extends RecyclerView.ViewHolder {
        public final View programView;
        public final View nowIndicator;
        public final TextView titleText;

        public ProgramViewHolder(View view) {
            super(view);
            programView = view;
            nowIndicator = view.findViewById(2131431781);
            titleText = (TextView) view.findViewById(2131431782);
        }
    }

    /**
     * Adapter for the channel rows. Its channels list is replaced as a whole, by refreshTimeline
     * with an empty list and by TimelineUpdateTask with loaded channels, each time followed by a
     * full redraw. Each bind creates a fresh ProgramAdapter and schedules that row's program load.
     */
    public final class ChannelAdapter extends RecyclerView.Adapter {

        public List<Channel> channels;

        /** Redraws every row after channels was replaced. */
        public final void notifyChanged() {
            notifyDataSetChanged();
        }

        public ChannelAdapter() {
            // Kotlin's shared empty list, so getItemCount is 0 until a real list is assigned.
            channels = EmptyList.INSTANCE;
        }

        @Override
        public int getItemCount() {
            return this.channels.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
            Channel listItemNew = channels.get(i);

            View itemView = channelViewHolder.itemView;
            Object tag = itemView.getTag();

            // the row's tag is handed to the program load, which only applies its result while the tag still matches
            int rowTag = 0;
            // A missing tag, or one that does not parse as a base-10 integer, gives 0: tag "3"
            // keeps 3, tag "abc" becomes 0.
            if (tag != null) {
                String tagText = tag.toString();
                if (tagText != null) {
                    Integer num = StringsKt.toIntOrNull(tagText, 10);
                    if (num != null) {
                        rowTag = num;
                    }
                }
            }

            // The tag is written back as a decimal string, the same form ProgramRowUpdater builds
            // with String.valueOf when it compares.
            itemView.setTag(String.valueOf(rowTag));

            ClickActionListener clickActionListener = new ClickActionListener(listItemNew, 1, ChannelState.this);

            channelViewHolder.container.setOnClickListener(clickActionListener);

            channelViewHolder.channelIcon.bindChannel(listItemNew);
            String displayName = listItemNew.getDisplayName();

            channelViewHolder.nameText.setText(displayName);
            MiscUtils.updateIconVisibility(channelViewHolder.stackedIcon, listItemNew, activity);

            // A new, empty program adapter on each bind replaces whatever a recycled row showed
            // for another channel.
            ProgramAdapter programAdapter = new ProgramAdapter(activity, startTime, (ActionDispatcher) onItemClick, (DelegatingCallback) onProgramClick, (ActivityActionHandler) onProgramFocus, inflater);
            channelViewHolder.programRecycler.setAdapter(programAdapter);

            channelViewHolder.programRecycler.setLayoutManager(new LinearHorLMNoScroll(0));

            boolean dispatcherStarted = Dispatcher.started;

            // The load reads the window when it runs and posts its result back with rowTag, this
            // holder and this adapter.
            Dispatcher.scheduleDefault(new ProgramLoadTask(listItemNew, ChannelState.this, rowTag, channelViewHolder, programAdapter));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
            return new ChannelViewHolder(ChannelState.this.inflater.inflate(R.layout.channel_actions_channel_list_item, p0, false));
        }
    }

    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final ChannelIconView channelIcon;
        public final TextView nameText;
        public final RecyclerView programRecycler;
        public final StackedIconView stackedIcon;

        public ChannelViewHolder(View view) {
            super(view);
            container = view.findViewById(2131431785);
            channelIcon = (ChannelIconView) view.findViewById(2131431783);
            nameText = (TextView) view.findViewById(2131431786);
            programRecycler = (RecyclerView) view.findViewById(2131431784);
            stackedIcon = (StackedIconView) view.findViewById(2131429858);
            // The stacked icon is prepared once per holder; binds only update its visibility.
            MiscUtils.initStackedIcon(stackedIcon);
        }
    }

    public final LayoutInflater inflater;
    public final Lazy leftOffset;
    public final ChannelAdapter channelAdapter;
    public final Activity activity;
    public final TextView titleView;
    public final FrameLayout timelineContainer;
    public final Function2<Channel, ChannelGroup, Unit> onItemClick;
    public final Function3<TvProgram, Channel, ChannelGroup, Unit> onProgramClick;
    public final Function1<TvProgram, Unit> onProgramFocus;
    public final Lazy pixelsPerMinute;
    public final Lazy separatorColor;
    /**
     * The shown window in milliseconds on the shifted clock (system time plus
     * AppGlobals.timeOffset). Both ends are set six hours apart, and refreshTimeline moves them by
     * the same amount.
     */
    public long startTime;
    public long endTime;
    public ChannelGroup selectedGroup;

    /** refreshTimeline under the name the day picker uses: moves the window by hoursOffset hours. */
    public final void showDate(int hoursOffset, boolean showLoading) {
        refreshTimeline(hoursOffset, showLoading);
    }

    /**
     * Shifts the window by the offset, which goes through hoursToMillis and so counts hours, then
     * redraws the header views and clears the channel rows. An offset of 3 moves 14:00–20:00 to
     * 17:00–23:00; a negative offset moves it back.
     */
    public final void refreshTimeline(int minutesOffset, boolean aShowLoading) {
        // Views tagged "dynamic" are collected first and removed afterwards, because removing them
        // inside the index loop would shift later children and skip some.
        ArrayList<View> arrayList = new ArrayList<>();
        int childCount = timelineContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = timelineContainer.getChildAt(i);
            if (Intrinsics.areEqual(childAt.getTag(), "dynamic")) {
                arrayList.add(childAt);
            }
        }

        Iterator<View> it = arrayList.iterator();
        while (it.hasNext()) {
            View staleView = it.next();
            timelineContainer.removeView(staleView);
        }

        this.startTime += StringUtils.hoursToMillis(minutesOffset);
        this.endTime += StringUtils.hoursToMillis(minutesOffset);

        // Seven separators and labels, slot 0 to 6, mark every hour boundary of the six-hour
        // window, both ends included.
        int slot = 0;
        while (slot < 7) {

            View view = new View(this.activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1, -1);

            // Each separator sits one hour's width further right of leftOffset: with leftOffset
            // 100 and 200 px per hour, slot 3 is at 700.
            params.setMarginStart(((Number) leftOffset.getValue()).intValue() + (((Number) pixelsPerMinute.getValue()).intValue() * slot));
            view.setBackgroundColor(((Number) separatorColor.getValue()).intValue());
            view.setAlpha(0.2f);
            view.setTag("dynamic");

            timelineContainer.addView(view, params);

            TextView textView = new TextView(this.activity);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-2, -2);

            // The label is 10 px right of its separator and shows startTime plus slot hours, with
            // DateUtils.use12Hour passed as the format flag.
            params2.setMarginStart(((Number) leftOffset.getValue()).intValue() + (((Number) pixelsPerMinute.getValue()).intValue() * slot) + 10);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextScaleX(0.8F);
            textView.setText(DateUtils.formatHourMinute(this.startTime + StringUtils.hoursToMillis(Integer.valueOf(slot)), DateUtils.use12Hour));
            textView.setSingleLine(true);
            textView.setTag("dynamic");

            timelineContainer.addView(textView, params2);

            slot++;
        }

        long windowStart = this.startTime;
        long windowEnd = this.endTime;

        // marker for the current time when it lies inside the shown window
        long nowMs = System.currentTimeMillis() + AppGlobals.timeOffset;
        if (windowStart <= nowMs && nowMs <= windowEnd) {

            View view2 = new View(this.activity);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(3, -1);

            long longValue = ((Number) leftOffset.getValue()).longValue();
            long currentTimeMs = System.currentTimeMillis();
            // The marker uses the same scale as the programs: at 200 px per hour, 14:30 in a
            // window from 14:00 lands 100 px right of leftOffset.
            params2.setMarginStart((int) (((Number) pixelsPerMinute.getValue()).longValue() * (currentTimeMs + AppGlobals.timeOffset - this.startTime) / StringUtils.hoursToMillis(1) + longValue));

            view2.setBackgroundColor(((Number) separatorColor.getValue()).intValue());
            view2.setAlpha(0.8f);
            view2.setTag("dynamic");
            timelineContainer.addView(view2, params2);
        }

        // The rows are cleared so no program row drawn for the old window stays visible; they come
        // back only when channels is assigned again.
        channelAdapter.channels = EmptyList.INSTANCE;
        channelAdapter.notifyDataSetChanged();

        // The ActionTask runs only when aShowLoading is false; the constructor passes true because
        // it has already started a ScheduleTask.
        if (!aShowLoading) {

            AppGlobals.execute(new ActionTask(this, 25, new LoadingDialog(activity)));
        }
    }
}
