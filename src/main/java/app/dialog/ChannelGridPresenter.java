package app.dialog;

import android.app.Activity;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import app.core.AppGlobals;
import app.epg.ArchiveCache;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.grid.GridBridge;
import app.menu.Settings2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import studio.daldefen.ottnavigator.ui.views.ListWDesc;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * The live channel list: groups, the channels of a group and the programmes of a channel, one
 * level at a time, shown by CategoryRowsPresenter in a ListWDesc with its description view.
 * Picking a channel hands (group, channel) to onSelect; picking a programme hands (group,
 * channel, programme, offset) to onProgramSelected.
 */
public final class ChannelGridPresenter extends ListScreen {
    /** Current programme per channel searchKey, with the time it was looked up. */
    public static final LruCache<String, Pair<Long, TvProgram>> programCache = new LruCache<>(500);
    public static final Companion Companion = new Companion();

    public final ShowDescriptionView descriptionView;
    public final boolean dialogMode;
    public final boolean cancelable;
    public final State state = new State();
    /** The channel whose preview the description view shows after a first click. */
    public Channel previewShow;
    /**
     * A first click previews and a second one opens, when video preview on second click is set;
     * never in the picker dialog.
     */
    public final Lazy<Boolean> previewEnabled = LazyKt.lazy(() -> !ChannelGridPresenter.this.dialogMode && Settings2.VideoPreview.getBoolean(true) && Settings2.Desc2Click.getBoolean(true));
    /** Hours that live time-shifted channels run behind (TimeWarp). */
    public final Lazy<Number> archiveHours = LazyKt.lazy(() -> Settings2.TimeWarp.getLong(true));
    public final Lazy<Number> refreshHours = archiveHours;
    public long lastInteractionMs;
    public boolean pendingUpdate;
    public final Function2 onSelect;
    public final Function2 onChannelSelected;
    public final Function2 onPlayLive;
    public final Function4 onProgramSelected;
    public final Function4<ChannelGroup, Channel, TvProgram, Long, Unit> onPlayArchive;
    private boolean autoFallback = true;

    @SuppressWarnings("unchecked")
    public ChannelGridPresenter(Activity activity, ListWDesc listView, boolean dialogMode, ChannelGroup group, Channel channel, Object focus, Function2 onSelect, Function4 onProgramSelected, Function0 onCancel, boolean cancelable) {
        super(activity, listView, (Function0<Unit>) onCancel);
        this.descriptionView = this.p;
        this.dialogMode = dialogMode;
        this.cancelable = cancelable;
        this.onSelect = onSelect;
        this.onChannelSelected = onSelect;
        this.onPlayLive = onSelect;
        this.onProgramSelected = onProgramSelected;
        this.onPlayArchive = (Function4<ChannelGroup, Channel, TvProgram, Long, Unit>) onProgramSelected;
        if (!mainScreen.isSbs) {
            // One grid shows each level in turn.
            GridBridge<Object> row = mainScreen.createRow(listView.grid, -1);
            mainScreen.rowViews = MapsKt.mapOf(new Pair<>(1, row), new Pair<>(2, row), new Pair<>(3, row));
            mainScreen.rowLists = rows.SelectableList.wrap(mainScreen.rowViews);
            open(group, channel, focus, null);
            return;
        }
        // Side by side, the grid makes way for the four rows after its first layout; the first level loads into them.
        listView.grid.addOnLayoutChangeListener(new GridColumnsLayoutListener(mainScreen, listView.grid));
        listView.grid.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                open(group, channel, focus, null);
            }
        });
    }

    /** The shown level and whether a load is still running. */
    public final class State {
        public ChannelGroup group;
        public Channel channel;
        public boolean busy;

        public final void update(ChannelGroup group, Channel channel, Object payload, List list) {
            this.group = group;
            this.channel = channel;
            this.busy = false;
            pendingUpdate = false;
            mainScreen.updateRow(group, channel, payload, list);
        }
    }

    /** Marks the state busy while DelayedListLoader works. */
    final class BusyLoader implements Loader {
        public void begin() {
            state.busy = true;
        }

        @Override
        public void hide() {
            state.busy = false;
        }
    }

    @Override
    public void open(ChannelGroup group, Channel channel, Object item, Function1 callback) {
        lastInteractionMs = System.currentTimeMillis() + AppGlobals.timeOffset;
        pendingUpdate = true;
        // Only the first level, when its group turned out empty, falls back to the group list.
        new DelayedListLoader(this, channel, group, autoFallback, new BusyLoader(), item, callback).invoke();
        autoFallback = false;
    }

    @Override
    public List<Object> getProgramItems(Channel channel) {
        ArrayList<Object> items = new ArrayList<>();
        if (channel == null) {
            return items;
        }
        ArrayList<TvProgram> programs = new ArrayList<>(ArchiveCache.loadPrograms(channel, true, 0));
        Collections.sort(programs);
        items.addAll(programs);
        return items;
    }

    @Override
    public List<Object> groupItems(ChannelGroup group) {
        return new ArrayList<Object>(ChannelRepository2.listChannels(Dispatcher.fetchTask, group, false, false, false, false, 54));
    }

    @Override
    public List<Object> allItems() {
        return new ArrayList<Object>(ChannelRepository2.i(Dispatcher.fetchTask, false, false, true, 3));
    }

    /** A click on a row item: opens the level of its (group, channel). */
    public final void handleItemClick(Pair target) {
        h(this, (ChannelGroup) target.getFirst(), (Channel) target.getSecond(), null, null, 12);
    }

    /** Long click on a channel: its programmes, or playback when it has no guide. */
    public final boolean showDetailOrPlay(Channel channel) {
        if (channel.noEpg) {
            onChannelSelected.invoke(state.group, channel);
        } else {
            // Focuses the programme on air, when the cache knows it.
            Pair<Long, TvProgram> current = programCache.get(channel.searchKey);
            h(this, state.group, channel, current != null ? current.getSecond() : null, null, 8);
        }
        return true;
    }

    /** Long click on a group: its channels. */
    public final boolean showDetailOrPlay(ChannelGroup group) {
        h(this, group, null, null, null, 12);
        return true;
    }

    /**
     * In the one-row list types, left goes one level up; side by side, focus moves by itself.
     * MENU opens the selected group's or channel's menu, as the guide's list does; what it changes
     * reloads the shown level (ActionFactory kind 0).
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        Object selected = mainScreen.getSelectedItem();
        if (keyCode == KeyEvent.KEYCODE_MENU && (selected instanceof ChannelGroup || selected instanceof Channel)) {
            if (event.getAction() == KeyEvent.ACTION_UP && selected instanceof ChannelGroup) {
                app.actions.ItemMenus.showMenuDefault((ChannelGroup) selected, activity, new ActionFactory(0, this), 8);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                app.actions.ItemMenu.buildMenu((Channel) selected, activity, new ActionFactory(0, this), null, null);
            }
            return true;
        }
        if (!mainScreen.isSbs && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleNavigation(this, 0, false, false, 0);
        }
        return false;
    }

    public static void loadPreview$default(ChannelGridPresenter presenter, ChannelGroup group, Channel channel, Object item, Function1 callback, int mask) {
        h(presenter, group, channel, item, callback, mask);
    }

    public static void showGroup(ChannelGridPresenter presenter, ChannelGroup group, Channel channel, Object item, Function1 callback, int mask) {
        h(presenter, group, channel, item, callback, mask);
    }

    public static void openSelection(ChannelGridPresenter presenter, ChannelGroup group, Channel channel, Object item, Function1 callback, int mask) {
        h(presenter, group, channel, item, callback, mask);
    }

    /**
     * One level up: from a channel's programmes to its group, from a group to the group list
     * (not without categories). At the top, back closes a cancelable screen. Mask bits restore
     * defaults: 1 direction 0, 2 no back, 4 no click. Returns whether it was handled.
     */
    public static boolean handleNavigation(ChannelGridPresenter presenter, int direction, boolean back, boolean click, int mask) {
        if ((mask & 1) != 0) {
            direction = 0;
        }
        if ((mask & 2) != 0) {
            back = false;
        }
        if ((mask & 4) != 0) {
            click = false;
        }
        State state = presenter.state;
        if (state.channel != null) {
            h(presenter, state.group, null, state.channel, null, 8);
            return true;
        }
        if (state.group != null && !presenter.allGroupsMode.getValue()) {
            h(presenter, null, null, state.group, null, 8);
            return true;
        }
        if ((back || click) && presenter.cancelable && presenter.onDismiss != null) {
            presenter.onDismiss.invoke();
            return true;
        }
        return false;
    }

    public static boolean handleNavigation$default(ChannelGridPresenter presenter, int direction, boolean back, boolean click, int mask) {
        return handleNavigation(presenter, direction, back, click, mask);
    }

    public static final class Companion {
        /** Drops cached programmes that have ended. */
        public final void prepare() {
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
            for (Map.Entry<String, Pair<Long, TvProgram>> entry : programCache.snapshot().entrySet()) {
                TvProgram program = entry.getValue().getSecond();
                if (program == null || program.getEndMs() < now) {
                    programCache.remove(entry.getKey());
                }
            }
        }

        public final void clearCache() {
            programCache.evictAll();
        }
    }

    public static final class CacheHelper {
        private CacheHelper() {
        }

        public static void clearCache() {
            programCache.evictAll();
        }
    }

    /** The text line of a row cell: the cell itself when it is a TextView, else one added to it. */
    static TextView textOf(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        TextView text = new TextView(view.getContext());
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(text);
        }
        return text;
    }

    public final class ViewHolder extends androidx.leanback.widget.Presenter.ViewHolder {
        public final TextView text;

        public ViewHolder(View view) {
            super(view);
            this.text = textOf(view);
        }
    }

    public static final class HeaderViewHolder extends androidx.leanback.widget.Presenter.ViewHolder {
        public final TextView text;

        public HeaderViewHolder(View view) {
            super(view);
            this.text = textOf(view);
        }
    }

    public static final class ChannelViewHolder extends androidx.leanback.widget.Presenter.ViewHolder {
        public final TextView text;

        public ChannelViewHolder(View view) {
            super(view);
            this.text = textOf(view);
        }
    }

    public static final class DayViewHolder extends androidx.leanback.widget.Presenter.ViewHolder {
        public final TextView text;

        public DayViewHolder(View view) {
            super(view);
            this.text = textOf(view);
        }
    }

    public static final class TimelineViewHolder extends androidx.leanback.widget.Presenter.ViewHolder {
        public final TextView text;

        public TimelineViewHolder(View view) {
            super(view);
            this.text = textOf(view);
        }
    }

    /** A channel cell's current-programme line; boundKey names the channel it shows. */
    public static final class ProgramViewHolder extends androidx.leanback.widget.Presenter.ViewHolder {
        public final TextView text;
        public String boundKey;

        public ProgramViewHolder(View view) {
            super(view);
            this.text = textOf(view);
        }
    }

    public static final class ProgramAdapter {
        /** Shows the cached current programme of channel in the holder's text. */
        public final void bindProgram(ProgramViewHolder holder, Channel channel) {
            holder.boundKey = channel.displayName + channel.programIndex;
            Pair<Long, TvProgram> cached = programCache.get(channel.searchKey);
            TvProgram program = cached != null ? cached.getSecond() : null;
            holder.text.setText(program != null ? program.getTitle() : "");
        }
    }
}
