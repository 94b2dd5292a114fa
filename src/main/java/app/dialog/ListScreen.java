package app.dialog;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import app.actions.ClickActionListener;
import app.activity.LongClickAction;
import app.core.AppGlobals;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.TvProgram;
import app.grid.AbstractPresenter;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.menu.Settings2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import studio.daldefen.ottnavigator.ui.views.ListWDesc;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * The channel list screen as CategoryRowsPresenter and its tasks see it: the list view, its
 * description view, the rows presenter and the current (group, channel) selection. The one
 * implementation is ChannelGridPresenter.
 */
public abstract class ListScreen extends MainScreenHost implements View.OnKeyListener {
    public final Activity activity;
    public final ListWDesc listView;
    /** The description view beside the list (ChannelGridPresenter.descriptionView). */
    public final ShowDescriptionView p;
    public final CategoryRowsPresenter mainScreen;
    /** The shown level: no group lists the groups, a group its channels, both the programmes. */
    public Pair<ChannelGroup, Channel> selection = new Pair<>(null, null);
    /** Without categories every channel stands in the playlist's own group. */
    public final Lazy<Boolean> allGroupsMode = LazyKt.lazy(() -> Settings2.NoCategories.getBoolean(true));
    /** Closes the screen's dialog; null where the screen is no dialog. */
    public final Function0<Unit> onDismiss;

    protected ListScreen(Activity activity, ListWDesc listView, Function0<Unit> onDismiss) {
        this.activity = activity;
        this.listView = listView;
        this.onDismiss = onDismiss;
        ShowDescriptionView description = null;
        // The panel that ListWDesc shows, if any; with both hidden there is no description.
        if (listView != null) {
            if (listView.rightDescription.getVisibility() == View.VISIBLE) {
                description = listView.rightDescription;
            } else if (listView.leftDescription.getVisibility() == View.VISIBLE) {
                description = listView.leftDescription;
            }
        }
        this.p = description;
        this.descriptionView = description;
        this.mainScreen = new CategoryRowsPresenter(activity, this, listView);
    }

    /** Programmes of a channel, in time order. */
    public abstract List<Object> getProgramItems(Channel channel);

    public final List<Object> channelItems(Channel channel) {
        return getProgramItems(channel);
    }

    public abstract List<Object> groupItems(ChannelGroup group);

    /** The channels of a group (the second row's items). */
    public final List<Object> getProgramList(ChannelGroup group) {
        return groupItems(group);
    }

    /** The group list (the first row's items). */
    public final ArrayList<Object> getRows() {
        return new ArrayList<>(allItems());
    }

    public abstract List<Object> allItems();

    /** Loads the level of (group, channel), focuses item and hands item to callback once shown. */
    public abstract void open(ChannelGroup group, Channel channel, Object item, Function1 callback);

    /**
     * Each set bit of mask lets a null argument take its default: 1 the current group, 2 the
     * current channel (only while the group stays the current one). Given arguments are kept.
     */
    public static void h(ListScreen screen, ChannelGroup group, Channel channel, Object item, Function1 callback, int mask) {
        if ((mask & 1) != 0 && group == null) {
            group = screen.selection.getFirst();
        }
        if ((mask & 2) != 0 && channel == null) {
            channel = group != null && group.equals(screen.selection.getFirst()) ? screen.selection.getSecond() : null;
        }
        screen.open(group, channel, item, callback);
    }

    /** Reloads the current level (mask 31 keeps everything as it is). */
    public static void refreshDefault(ListScreen screen, ChannelGroup group, Channel channel, Object item, Function1 callback, int mask) {
        h(screen, group, channel, item, callback, mask);
    }

    /** Posted after a group's list changed: reloads the shown level and focuses item. */
    public static class DialogTask implements Runnable {
        public final WeakReference<View> listRef;
        public final ListScreen owner;
        public final Object item;

        public DialogTask(WeakReference listRef, ListScreen owner, Object item) {
            this.listRef = listRef;
            this.owner = owner;
            this.item = item;
        }

        @Override
        public void run() {
            try {
                // A null reference skips the check; a collected or detached list drops the task.
                if (listRef != null) {
                    View view = listRef.get();
                    if (view == null || !view.isAttachedToWindow()) {
                        return;
                    }
                }
                h(owner, null, null, item, null, 11);
            } catch (Exception e) {
                AppGlobals.logError(e, null);
            }
        }
    }

    /** The same for a channel's list. */
    public static final class DialogTaskAlt extends DialogTask {
        public DialogTaskAlt(WeakReference listRef, ListScreen owner, Object item) {
            super(listRef, owner, item);
        }
    }

    /** The current programme of a channel, cached under its searchKey for the list's lines. */
    static TvProgram currentProgram(Channel channel) {
        Pair<Long, TvProgram> cached = ChannelGridPresenter.programCache.get(channel.searchKey);
        if (cached != null) {
            return cached.getSecond();
        }
        TvProgram program = ChannelRepository2.currentProgram(Dispatcher.fetchTask, channel, false, 0L, 2);
        ChannelGridPresenter.programCache.put(channel.searchKey, new Pair<>(System.currentTimeMillis() + AppGlobals.timeOffset, program));
        return program;
    }

    /** Row 1: the groups. A click opens the group, a long click too. */
    public final class PrimaryItem extends AbstractPresenter<ChannelGridPresenter.HeaderViewHolder, ChannelGroup> {
        public PrimaryItem() {
            super(LayoutInflater.from(activity), mainScreen.headerLayoutRes, new ItemFactory2(1));
        }

        @Override
        public void bindItem(ChannelGridPresenter.HeaderViewHolder holder, ChannelGroup group) {
            holder.text.setText(group.displayTitle != null ? group.displayTitle : group.name);
            holder.view.setOnClickListener(new ClickDelegate((ChannelGridPresenter) ListScreen.this, new Pair<>(group, null), 0));
            holder.view.setOnLongClickListener(new LongClickAction(ListScreen.this, 2, group));
        }
    }

    /** Row 2: the channels of a group, with the programme on air. */
    public final class PrimaryScreen extends AbstractPresenter<ChannelGridPresenter.ChannelViewHolder, Channel> {
        public PrimaryScreen() {
            super(LayoutInflater.from(activity), mainScreen.itemLayoutRes, new ItemFactory2(2));
        }

        @Override
        public void bindItem(ChannelGridPresenter.ChannelViewHolder holder, Channel channel) {
            ChannelGridPresenter presenter = (ChannelGridPresenter) ListScreen.this;
            TvProgram program = currentProgram(channel);
            // Without a guide the programme is the guide's placeholder, blank unless ShowNoEPG names it: then the name stands alone.
            holder.text.setText(program == null || android.text.TextUtils.getTrimmedLength(program.getTitle()) == 0 ? channel.getDisplayName() : channel.getDisplayName() + " \u2013 " + program.getTitle());
            Ref.ObjectRef programRef = new Ref.ObjectRef();
            programRef.element = program;
            holder.view.setOnClickListener(new ChannelClickListener(presenter.state.group, channel, presenter, programRef));
            holder.view.setOnLongClickListener(new LongClickDispatcher(presenter, 2, channel));
        }
    }

    /** Row 3: the programmes of a channel; a click plays, replays or offers a reminder. */
    public final class SecondaryItem extends AbstractPresenter<ChannelGridPresenter.TimelineViewHolder, TvProgram> {
        public SecondaryItem() {
            super(LayoutInflater.from(activity), mainScreen.itemLayoutRes, new ActionHandler(13));
        }

        @Override
        public void bindItem(ChannelGridPresenter.TimelineViewHolder holder, TvProgram program) {
            String start = DateFormat.getTimeFormat(activity).format(new Date(program.getStartMs()));
            holder.text.setText(start + "  " + program.getTitle());
            holder.view.setOnClickListener(new ClickActionListener(ListScreen.this, 7, program));
        }
    }

    /** Row 4: the days of the programme guide. */
    public final class SecondaryScreen extends AbstractPresenter<ChannelGridPresenter.DayViewHolder, Pair> {
        public SecondaryScreen() {
            super(LayoutInflater.from(activity), mainScreen.headerLayoutRes, new ItemFactory2(3));
        }

        @Override
        public void bindItem(ChannelGridPresenter.DayViewHolder holder, Pair day) {
            holder.text.setText(String.valueOf(day.getFirst()));
        }
    }

    /** A (group, channel) entry in rows 1 to 3: a click opens that level. */
    public final class DefaultItem extends AbstractPresenter<ChannelGridPresenter.DayViewHolder, Pair> {
        public DefaultItem() {
            super(LayoutInflater.from(activity), mainScreen.headerLayoutRes, new ItemFactory2(4));
        }

        @Override
        public void bindItem(ChannelGridPresenter.DayViewHolder holder, Pair entry) {
            Object label = entry.getSecond() != null ? ((Channel) entry.getSecond()).getDisplayName() : entry.getFirst();
            holder.text.setText(label instanceof ChannelGroup ? ((ChannelGroup) label).name : String.valueOf(label));
            holder.view.setOnClickListener(new ClickDelegate((ChannelGridPresenter) ListScreen.this, entry, 1));
        }
    }

    /** Any other item, shown by its text. */
    public final class DefaultScreen extends AbstractPresenter<ChannelGridPresenter.ViewHolder, Object> {
        public DefaultScreen() {
            super(LayoutInflater.from(activity), mainScreen.itemLayoutRes, new DescriptionBinder((ChannelGridPresenter) ListScreen.this, 2));
        }

        @Override
        public void bindItem(ChannelGridPresenter.ViewHolder holder, Object item) {
            holder.text.setText(String.valueOf(item));
        }
    }
}
