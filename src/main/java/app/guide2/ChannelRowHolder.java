/*
 * Holds the views of one channel row in the guide dialog and fills the row with that channel's
 * programs along a time axis. bind() shows the channel icon and title, then lays out a program
 * list cached in the shared EpgState or, on a miss or stale entry, schedules a DescriptionTask
 * carrying the request counter's current value. layoutPrograms() returns the row's old cells to
 * the shared view pool, adds a gap view and a text cell per program sized by minutes times a
 * per-minute width, and passes the program chosen as current to bindProgram(), which subclasses
 * override.
 */
package app.guide2;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.ClickActionListener;
import app.channel.actions.UiUtils;
import app.dialog.ActionHandler;
import app.epg.DescriptionTask;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.media.MiscUtils;
import app.playlist3.ItemListReader;
import app.upnp.StringUtils;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.core.AppGlobals;

import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;

public class ChannelRowHolder {
    public Channel channel;
    public final LinearLayout container;
    public Function1<? super TvProgram, Unit> onProgramSelected;
    public final ChannelIconView channelIcon;
    public final TextView title;
    public final StackedIconView stackedIcon;
    public final View view;

    /**
     * rowId must name a row view in the dialog's layout; the four child views are looked up inside
     * that row, and the casts fail if the layout holds other view types under those ids.
     */
    public ChannelRowHolder(Dialog dialog, int rowId) {
        View view = dialog.findViewById(rowId);
        this.view = view;
        View findViewById = view.findViewById(R.id.guide_row_channel_icon);
        this.channelIcon = (ChannelIconView) findViewById;
        View findViewById2 = view.findViewById(R.id.guide_row_title);
        this.title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.guide_row_stacked_icon);
        this.stackedIcon = (StackedIconView) findViewById3;
        View findViewById4 = view.findViewById(R.id.guide_row_container);
        this.container = (LinearLayout) findViewById4;
        this.onProgramSelected = new ActionHandler(22);
        MiscUtils.setupStackedIcons(this.stackedIcon);
    }

    public final void bind(Channel channel, EpgState state) {
        Pair pair2;
        this.channel = channel;
        View view = this.view;
        view.setVisibility(0);
        this.channelIcon.bindChannel(channel);
        String displayTitle = UiUtils.INSTANCE.getDisplayTitle(state.settings, channel);
        TextView textView = this.title;
        textView.setText(displayTitle);
        MiscUtils.updateIconVisibility(this.stackedIcon, channel, state.activity);
        // The key joins the channel's search key with the window start, so the same channel at
        // another start time gets a separate entry; e.g. key "abc" with start 1000 gives
        // "abc_1000".
        String cacheKey = channel.searchKey + "_" + state.startTime;
        Pair pair22 = state.cache.get(cacheKey);
        if (pair22 != null) {
            Lazy lazy = AppGlobals.mainHandler;
            // cached programs are reused for 10 minutes
            if (((Number) pair22.getFirst()).longValue() + StringUtils.minutesToMillis(10) < System.currentTimeMillis() + AppGlobals.timeOffset) {
                // A stale entry is treated as a miss, so the row reloads instead of showing old
                // data; the entry itself stays in the cache until it is overwritten or evicted.
                pair22 = null;
            }
            pair2 = pair22;
        } else {
            pair2 = null;
        }
        if (pair2 != null) {
            layoutPrograms(state, (List) pair2.getSecond());
        } else {
            // The counter value read now travels with the cache key and this holder, so a result
            // that arrives later can be matched against newer requests and stored under the same
            // key.
            Dispatcher.scheduleDefault(new DescriptionTask(channel, state, cacheKey, state.requestCounter.get(), this));
        }
    }

    /**
     * Does nothing here; layoutPrograms() calls it last with the chosen current program or null,
     * for subclasses such as NowPlayingHolder to override.
     */
    public void bindProgram(EpgState state, TvProgram program) {
    }

    /**
     * Called from bind() on a cache hit and from EpgCacheTask after a load; programs are expected
     * in start order, since each gap is measured from the previous program's end.
     */
    public final void layoutPrograms(EpgState epgState, List<? extends TvProgram> programs) {
        String str;
        Object next;
        ItemListReader itemListReader = epgState.viewPool;
        HashMap map = itemListReader.cache;
        LinearLayout linearLayout = this.container;
        // return the current cells to the pool before reusing them
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = linearLayout.getChildAt(i);
            // Cells go back to the pool by type: text cells to the "epg_item" queue, any other
            // view to "epg_gap_item", so each is reused only in the same role.
            if (childAt instanceof TextView) {
                str = "epg_item";
            } else {
                str = "epg_gap_item";
            }
            Object obj = map.get(str);
            if (obj == null) {
                obj = new LinkedList();
                map.put(str, obj);
            }
            ((LinkedList) obj).addLast(childAt);
        }
        // A view must leave its parent before it can be added again, so all children are removed
        // right after being pooled.
        linearLayout.removeAllViews();
        long j = epgState.startTime;
        for (TvProgram tvProgram : programs) {
            // Gap in whole minutes from the previous end, initially the window start, to this
            // program's start; e.g. a program at start+15 min after one ending at start+5 gives
            // 10, so a gap 10 per-minute widths wide is added. Gaps under one minute, overlaps and
            // programs starting before the window add no gap view.
            int startMs = (int) ((tvProgram.getStartMs() - j) / StringUtils.minutesToMillis(1));
            Lazy lazy = epgState.widthLazy;
            ItemListReader pool = epgState.viewPool;
            if (startMs >= 1) {
                LinkedList gapItems = (LinkedList) pool.cache.get("epg_gap_item");
                View view;
                if (gapItems != null && !gapItems.isEmpty()) {
                    view = (View) gapItems.poll();
                } else {
                    view = new View(epgState.activity);
                    view.setBackgroundResource(R.drawable.btn_guide_item_bg);
                }
                linearLayout.addView(view, new LinearLayout.LayoutParams(((Number) lazy.getValue()).intValue() * startMs, 1));
            }
            EpgItemFactory epgItemFactory = new EpgItemFactory(epgState, 0);
            LinkedList items = (LinkedList) pool.cache.get("epg_item");
            TextView constructor = (TextView) (items != null && !items.isEmpty() ? (View) items.poll() : (View) epgItemFactory.invoke());
            // Width counts minutes from the later of window start and program start, so a program
            // begun before the window is clipped; e.g. one running from start−20 to start+40 min
            // gets 40 minutes of width.
            int endMs = (int) ((tvProgram.getEndMs() - Math.max(epgState.startTime, tvProgram.getStartMs())) / StringUtils.minutesToMillis(1));
            constructor.setText(tvProgram.getDisplayTitle());
            // A fresh listener bound to this holder and this program replaces whatever the pooled
            // cell had from its earlier use.
            constructor.setOnClickListener(new ClickActionListener(this, 12, tvProgram));
            linearLayout.addView(constructor, new LinearLayout.LayoutParams(((Number) lazy.getValue()).intValue() * endMs, -2));
            // This program's end becomes the reference point for the next gap.
            j = tvProgram.getEndMs();
        }
        // find the program that is running now
        Iterator<? extends TvProgram> it2 = programs.iterator();
        while (true) {
            if (!it2.hasNext()) {
                next = null;
                break;
            }
            next = it2.next();
            TvProgram tvProgram2 = (TvProgram) next;
            long startMs2 = tvProgram2.getStartMs();
            long endMs2 = tvProgram2.getEndMs();
            Lazy lazy2 = AppGlobals.mainHandler;
            long currentTimeMillis = System.currentTimeMillis() + AppGlobals.timeOffset;
            if (startMs2 <= currentTimeMillis && currentTimeMillis <= endMs2) {
                break;
            }
        }
        TvProgram tvProgram3 = (TvProgram) next;
        if (tvProgram3 != null) {
            long startMs3 = tvProgram3.getStartMs();
            long j2 = epgState.startTime;
            // A running program is kept only if it starts no later than 30 minutes after the
            // window start and has not ended before the window start.
            if (startMs3 > StringUtils.minutesToMillis(30) + j2 || tvProgram3.getEndMs() < epgState.startTime) {
                tvProgram3 = null;
            }
        }
        TvProgram current = null;
        if (tvProgram3 == null) {
            // Otherwise the first program counts as current only if the window start falls inside
            // it; when none qualifies, null goes to bindProgram().
            TvProgram findFallback = CollectionsKt.firstOrNull(programs);
            if (findFallback != null) {
                long startMs4 = findFallback.getStartMs();
                long endMs3 = findFallback.getEndMs();
                long j3 = epgState.startTime;
                if (startMs4 <= j3 && j3 <= endMs3) {
                    current = findFallback;
                }
            }
        } else {
            current = tvProgram3;
        }
        bindProgram(epgState, current);
    }
}
