/*
 * Runs the search screen as a full-screen dialog. The constructor sets up the window, binds every
 * view through DialogViews and posts the first query. After that, updateQuery sends each new term
 * list to several background search tasks that all report to one SearchResultHandler. Results
 * collect in the results map under tab keys such as "all", "live", "archive", "future", "vod" and
 * "dirs"; updateCounts turns their sizes into tab badges, and showResults passes one tab's list
 * on, first offering a per-playlist choice when the results span several playlists.
 * ResultPresenter draws each Channel, TvProgram or VodItem row and routes its clicks, long clicks
 * and focus, while openItem opens the chosen item.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import net.steamcrafted.materialiconlib.MaterialIconView;

import app.actions.ChannelMenu;
import app.actions.ClickDispatcher;
import app.actions.ItemMenu;
import actions.ProviderSearchTask;
import app.actions.TimelineKeyListener;
import app.activity.PipDimmer;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.core.AppGlobals;
import app.core.CacheMap;
import app.ui.actions.FlagsState;
import filters.ItemFilter;
import app.grid.AbstractPresenter;
import app.grid.FocusListener;
import app.grid.GridBridge;
import com.facebook.imagepipeline.request.ImageRequest;
import app.dialog.ActionTask;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import epg2.EpgRecord;
import app.player.SwitchDispatcher;
import app.cast.PlaylistStore;
import app.cast.PlaylistStore.Entry;
import app.playlist2.SearchResultHandler;
import app.menu.Settings2;
import app.tasks.BackgroundTask;
import app.dialog.DialogTask;
import app.tasks.ProviderFactory;
import app.channel.actions.DateUtils;
import app.channel.actions.FeatureFlags;
import util.RemoteSearchTask;
import util.SearchCounters;
import util.UiTasks;
import app.channel.actions.UiUtils;
import app.playlist3.TreeUtils;
import app.playlist3.VodItem;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class SearchDialog {
    public final Activity activity;
    /**
     * isEmbedded, isOverlay and autoFocusMain are each false when mask bit 4, 8 or 0x10 is set.
     * The first two decide the container background, and the third starts voice search.
     */
    public final boolean isEmbedded;
    public final boolean isOverlay;
    public final boolean autoFocusMain;
    /**
     * onDismiss is null when mask bit 0x20 is set, and itemFilter is null when bit 0x40 is set.
     */
    public final Function0<Unit> onDismiss;
    public final Function1<Object, Boolean> itemFilter;
    /**
     * Terms of the current query. It starts empty and only updateQuery replaces it, when a
     * non-empty list that differs from it arrives.
     */
    public List<String> query;
    /**
     * Bumped on every updateQuery call with an empty or a new query. The new value is the id
     * handed to that query's SearchResultHandler.
     */
    public final AtomicInteger requestCounter;
    /**
     * Reset to false whenever a new query clears the results.
     */
    public boolean dirty;
    /**
     * Result lists per tab key, read by updateCounts and showResults. A new query replaces the
     * whole map rather than clearing it.
     */
    public CacheMap<String, CopyOnWriteArrayList<Object>> results;
    /**
     * Decides closeButton: it is shown only when SearchLog is on and this list has entries.
     */
    public List<String> history;
    /**
     * Built after dialog is assigned, because DialogViews looks every view up in it.
     */
    public final DialogViews views;
    public final Dialog dialog;

    /**
     * The same, for openers that hand the filter in as a plain Function1 (app.guide.ActionHandler)
     * or as the studio's app.tasks.ActionHandler, whose filter field is that Function1.
     */
    public SearchDialog(Activity activity, List list, boolean embedded, boolean overlay, boolean startVoice, Function0 callback, Object filter, int defaultsMask) {
        // The filter is converted first so both constructors share one body; the mask passes
        // through unchanged.
        this(activity, list, embedded, overlay, startVoice, callback, toItemFilter(filter), defaultsMask);
    }

    /**
     * Unwraps an ActionHandler to its filter field. Null or an ItemFilter comes back unchanged,
     * and any other value is cast to Function1 and wrapped with its result cast to Boolean. A
     * value that is none of these fails with ClassCastException at that cast.
     */
    private static ItemFilter toItemFilter(Object filter) {
        if (filter instanceof app.tasks.ActionHandler) {
            filter = ((app.tasks.ActionHandler) filter).filter;
        }
        if (filter == null || filter instanceof ItemFilter) {
            return (ItemFilter) filter;
        }
        final Function1 function = (Function1) filter;
        return item -> (Boolean) function.invoke(item);
    }

    /**
     * Mask example: 0x24 sets list to null and isEmbedded to false and onDismiss to null, while
     * overlay, startVoice and filter pass through. No bit touches activity.
     */
    public SearchDialog(Activity activity, List list, boolean embedded, boolean overlay, boolean startVoice, Function0 callback, ItemFilter filter, int defaultsMask) {
        // each set bit of defaultsMask replaces the matching argument with its default value
        if ((defaultsMask & 2) != 0) {
            list = null;
        }
        boolean isEmbedded = (defaultsMask & 4) != 0 ? false : embedded;
        boolean isOverlay = (defaultsMask & 8) != 0 ? false : overlay;
        boolean autoFocusMain = (defaultsMask & 0x10) != 0 ? false : startVoice;
        Function0 onDismiss = (defaultsMask & 0x20) != 0 ? null : callback;
        ItemFilter itemFilter = (defaultsMask & 0x40) != 0 ? null : filter;
        this.activity = activity;
        this.isEmbedded = isEmbedded;
        this.isOverlay = isOverlay;
        this.autoFocusMain = autoFocusMain;
        this.onDismiss = onDismiss;
        this.itemFilter = itemFilter;
        // The window is prepared before show. The dim-behind flag (2) is cleared, the background
        // is made transparent, the title is dropped (feature 1), padding is applied, and the
        // layout is chosen by whether the main screen is ready.
        Dialog txtListener = new Dialog(this.activity);
        Window window = txtListener.getWindow();
        if (window != null) {
            window.clearFlags(2);
        }
        Window backgroundWindow = txtListener.getWindow();
        if (backgroundWindow != null) {
            backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        txtListener.setCancelable(true);
        // Android requires window features to be requested before setContentView.
        txtListener.requestWindowFeature(1);
        UiUtils.applyWindowPadding(txtListener.getWindow());
        txtListener.setContentView(UiUtils.isMainReady(this.activity) ? 2131624041 : 2131624039);
        Window dimindex = txtListener.getWindow();
        if (dimindex != null) {
            // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
            dimindex.setLayout(-1, -1);
        }
        // optional black overlay that dims the whole dialog
        Number mut = PipDimmer.dimLevel;
        // A null level adds nothing, and so does a level of 1 or more. For example, 0.4 adds a
        // full-size black view at alpha 0.4 above the content.
        if (mut != null) {
            float dlevel = mut.floatValue();
            if (!(dlevel >= 1.0f)) {
                View dimlayer = new View(this.activity);
                dimlayer.setBackgroundColor(-16777216);
                dimlayer.setAlpha(dlevel);
                txtListener.addContentView(dimlayer, new FrameLayout.LayoutParams(-1, -1));
            }
        }
        UiTasks.post(new DialogTask(28, txtListener));
        txtListener.show();
        // dialog must be assigned before DialogViews is built, since its constructor reads
        // SearchDialog.this.dialog.
        this.dialog = txtListener;
        this.views = new DialogViews();
        this.requestCounter = new AtomicInteger();
        // Because the query starts empty, the first non-empty list always differs from it in
        // updateQuery.
        this.query = EmptyList.INSTANCE;
        this.results = new CacheMap<>(0, 3);
        this.history = EmptyList.INSTANCE;
        // backButton gets the first focus, and closeButton stays invisible (4) until updateCounts
        // finds history.
        this.views.backButton.requestFocus();
        this.views.closeButton.setVisibility(4);
        // The first query is posted to the main handler instead of run inline; with delayMs at -1,
        // plain post is used. An empty or null list posts EmptyQueryTask; otherwise
        // ListTextRunnable gets the list.
        if (list == null || list.isEmpty()) {
            long delayMs = -1L;
            EmptyQueryTask emptyQueryTask = new EmptyQueryTask(this);
            if (delayMs <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(emptyQueryTask);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(emptyQueryTask, delayMs);
            }
        } else {
            long delayMs = -1L;
            ListTextRunnable queryStartTask = new ListTextRunnable(this, list);
            if (delayMs <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(queryStartTask);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(queryStartTask, delayMs);
            }
        }
        if (Settings2.SearchLog.getBoolean(true)) {
            AppGlobals.runAsync(new ActionTask(29, this));
        }
    }

    /**
     * Acts by item type. A Channel gets its item menu, a TvProgram is turned into an EPG event and
     * played, and a VodItem gets ChannelMenu; any other object opens nothing. The description
     * view, when the layout has one, is then updated with the item in every case.
     */
    public static final void openItem(SearchDialog dialog, Object item) {
        if (item instanceof Channel) {
            ItemMenu.buildMenuWithDefaults((Channel) item, dialog.activity, null, null, null, 28);
        } else if (item instanceof TvProgram) {
            EpgRecord event = ((TvProgram) item).toEpgEvent();
            PlayerController.Launcher.play(dialog.activity, event);
        } else if (item instanceof VodItem) {
            ChannelMenu.show(dialog.activity,
                (VodItem) item,
                null,
                false,
                null,
                28);
        }
        ShowDescriptionView contentView = dialog.views.description;
        if (contentView != null) {
            ShowDescriptionView.scheduleUpdate(14, null, item, contentView, false, false);
        }
    }

    /**
     * An empty list only bumps requestCounter and leaves query and results as they were. A new
     * list gets the next id, clears the grid, the description filter and the results, refreshes
     * the badges, then starts searches that all report to one SearchResultHandler.
     */
    public static final void updateQuery(SearchDialog dialog, List newQuery) {
        // Queries are compared as joined text. ["news", "sport"] against a current ["news",
        // "sport"] gives "news, sport" on both sides, so nothing restarts.
        if (newQuery.isEmpty()) {
            dialog.requestCounter.incrementAndGet();
        } else if (CollectionsKt.joinToString(dialog.query, ", ", "", "", -1, "...", null)
            .equals(CollectionsKt.joinToString(newQuery, ", ", "", "", -1, "...", null))) {
            // same query as the current one, nothing to search
        } else {
            // The id is taken before the old results are cleared, and the same id goes to every
            // task of this query.
            int requestId = dialog.requestCounter.incrementAndGet();
            dialog.query = newQuery;
            GridBridge<Object> resultsList = dialog.views.resultsList;
            if (resultsList != null) {
                resultsList.clear();
            }
            ShowDescriptionView description = dialog.views.description;
            if (description != null) {
                description.heuristicFilter(false);
            }
            // A fresh map rather than a cleared one, so lists from the previous query are not the
            // ones updateCounts reads next.
            dialog.results = new CacheMap<>(0, 3);
            dialog.dirty = false;
            dialog.updateCounts();
            SearchResultHandler sink = new SearchResultHandler(dialog, requestId, newQuery, 1);
            // Flag bit 2 adds DialogCallback task 15, while DialogAction task 20 runs for every
            // new query.
            if ((FlagsState.flags & 2) == 2) {
                AppGlobals.runAsync(new DialogCallback(newQuery, 15, sink));
            }
            AppGlobals.runAsync(new DialogAction(newQuery, 20, sink));
            // With flag bit 0x80 set, the provider search and the remote search share one id from
            // SearchCounters.remoteRequestId.
            if ((FlagsState.flags & 0x80) == 128) {
                int remoteRequestId = SearchCounters.remoteRequestId.incrementAndGet();
                AppGlobals.runAsync(new ProviderSearchTask(newQuery, remoteRequestId, sink));
                // Only the first term goes to RemoteSearchTask: "ab" skips it and "abc" starts it.
                // The list is non-empty here, so firstOrNull yields null only for a null first
                // element.
                String firstTerm = (String) CollectionsKt.firstOrNull(newQuery);
                if (firstTerm != null) {
                    // remote search only for terms of at least three characters
                    if (firstTerm.length() < 3) {
                        firstTerm = null;
                    }
                    if (firstTerm != null) {
                        AppGlobals.runAsync(new RemoteSearchTask(newQuery, remoteRequestId, firstTerm, sink));
                    }
                }
            }
        }
    }

    /**
     * Passes the list stored under genre to a SearchResultCallback; a missing or empty list shows
     * nothing. With banner set, several playlist entries and AppState.enabled off, results are
     * grouped by source first, and when more than one group forms, an ActionSheet offers all
     * results or one source.
     */
    public final void showResults(String genre, boolean banner) {
        CopyOnWriteArrayList<Object> list = this.results.get(genre);
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        SearchResultCallback search = new SearchResultCallback(this, 0);
        if (banner) {
            if (PlaylistStore.hasMultipleEntries() && !AppState.enabled) {
                // group the results by the playlist they come from
                LinkedHashMap atomicInteger = new LinkedHashMap<>();
                Iterator<?> galaxy = list.iterator();
                while (galaxy.hasNext()) {
                    Object query = galaxy.next();
                    // Channels are keyed by programIndex and VodItems by season. Other types and
                    // key 0 join no group, yet they still count in the total shown on the first
                    // sheet item.
                    int num;
                    if (query instanceof Channel) {
                        num = ((Channel) query).programIndex;
                    } else if (query instanceof VodItem) {
                        num = ((VodItem) query).season;
                    } else {
                        num = 0;
                    }
                    if (num != 0) {
                        Integer key = num;
                        Object exec = atomicInteger.get(key);
                        if (exec == null) {
                            exec = new ArrayList();
                            atomicInteger.put(key, exec);
                        }
                        ((ArrayList) exec).add(query);
                    }
                }
                // One group or none falls through to showing the whole list. Example: five results
                // split 3 and 2 over two keys give a sheet showing 5, then items showing 3 and 2.
                if (atomicInteger.size() > 1) {
                    ActionSheet player = new ActionSheet(6,
                        null,
                        BaseApplication.appContext.getString(2131952232),
                        false);
                    ActionSheet items = player;
                    String name = BaseApplication.appContext.getString(2131952233);
                    String onClick = String.valueOf(list.size());
                    ActionSheet.addItem(items,
                        name,
                        onClick,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        new DialogAction(search, 4, list),
                        65532);
                    // Sheet items follow the order of PlaylistStore.activeEntries, and only
                    // entries whose id is a group key get one.
                    Iterable<Entry> entries = (Iterable) PlaylistStore.activeEntries;
                    Collection<Entry> closeButton = new ArrayList<>();
                    Iterator<Entry> data = entries.iterator();
                    while (data.hasNext()) {
                        Entry entry2 = data.next();
                        if (atomicInteger.keySet().contains(entry2.id)) {
                            closeButton.add(entry2);
                        }
                    }
                    for (Entry id : (List<Entry>) closeButton) {
                        String imageUrl = id.name;
                        ArrayList grouped = (ArrayList) atomicInteger.get(id.id);
                        // A missing group is shown as 0.
                        String countText = String.valueOf(grouped != null ? grouped.size() : 0);
                        ActionSheet videoLoader = player;
                        ActionSheet.addItem(videoLoader,
                            imageUrl,
                            countText,
                            null,
                            false,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            false,
                            new BackgroundTask(search, list, id, 17),
                            65532);
                    }
                    // Returning here leaves the next step to the sheet's items, so the callback is
                    // not run directly.
                    player.show(this.activity);
                    return;
                }
            }
        }
        search.invoke(list);
    }

    /**
     * Refreshes each tab badge from the size of its list, a missing list counting as 0. The "all"
     * tab turns invisible (4) when empty and keeps its space, while the others are removed (8). A
     * size at or above SearchMaxRec goes to concatPrefix with "+" instead of plain digits: with a
     * limit of 200, 150 shows as "150" and 200 takes the "+" form.
     */
    public final void updateCounts() {
        CacheMap<String, CopyOnWriteArrayList<Object>> all = this.results;
        int maxResults = (int) Settings2.SearchMaxRec.getLong(true);
        CopyOnWriteArrayList<Object> allItems = all.get("all");
        int allSize = allItems != null ? allItems.size() : 0;
        DialogViews views = this.views;
        views.allTab.setVisibility(allSize > 0 ? 0 : 4);
        views.allCount.setText(allSize >= maxResults ? SwitchDispatcher.concatPrefix(allSize, "+") : String.valueOf(allSize));
        boolean visible = allSize > 0;
        CopyOnWriteArrayList<Object> liveItems = all.get("live");
        int liveSize = liveItems != null ? liveItems.size() : 0;
        views.liveTab.setVisibility(liveSize > 0 ? 0 : 8);
        views.liveCount.setText(liveSize >= maxResults ? SwitchDispatcher.concatPrefix(liveSize, "+") : String.valueOf(liveSize));
        CopyOnWriteArrayList<Object> archiveItems = all.get("archive");
        int archiveSize = archiveItems != null ? archiveItems.size() : 0;
        views.archiveTab.setVisibility(archiveSize > 0 ? 0 : 8);
        views.archiveCount.setText(archiveSize >= maxResults ? SwitchDispatcher.concatPrefix(archiveSize, "+") : String.valueOf(archiveSize));
        CopyOnWriteArrayList<Object> futureItems = all.get("future");
        int futureSize = futureItems != null ? futureItems.size() : 0;
        views.futureTab.setVisibility(futureSize > 0 ? 0 : 8);
        views.futureCount.setText(futureSize >= maxResults ? SwitchDispatcher.concatPrefix(futureSize, "+") : String.valueOf(futureSize));
        CopyOnWriteArrayList<Object> vodItems = all.get("vod");
        int vodSize = vodItems != null ? vodItems.size() : 0;
        views.vodTab.setVisibility(vodSize > 0 ? 0 : 8);
        views.vodCount.setText(vodSize >= maxResults ? SwitchDispatcher.concatPrefix(vodSize, "+") : String.valueOf(vodSize));
        CopyOnWriteArrayList<Object> dirsItems = all.get("dirs");
        int dirsSize = dirsItems != null ? dirsItems.size() : 0;
        views.dirsTab.setVisibility(dirsSize > 0 ? 0 : 8);
        views.dirsCount.setText(dirsSize >= maxResults ? SwitchDispatcher.concatPrefix(dirsSize, "+") : String.valueOf(dirsSize));
        // clearButton appears only when "all" has no results and the query box holds non-blank
        // text, while emptyState is shown exactly when "all" has items.
        views.clearButton.setVisibility(!visible && !StringsKt.isBlank(views.queryInput.getText()) ? 0 : 8);
        views.emptyState.setVisibility(visible ? 0 : 8);
        // closeButton turns invisible (4), not gone, unless SearchLog is on and history has
        // entries.
        views.closeButton.setVisibility(!Settings2.SearchLog.getBoolean(true) || this.history.isEmpty() ? 4 : 0);
    }

    /**
     * Inflates one row layout, creates holders through ResultHolderFactory and fills them by item
     * type in bindItem.
     */
    public final class ResultPresenter extends AbstractPresenter {
        public ResultPresenter() {
            super(LayoutInflater.from(SearchDialog.this.activity), 2131624040, new ResultHolderFactory(SearchDialog.this));
        }

        /**
         * A Channel shows its name and current show. A TvProgram shows its title, start date and
         * elapsed time, with its channel's icon when found and an invisible icon otherwise. A
         * VodItem shows its poster and title. Any other type leaves icon and title as the holder
         * last showed them, though listeners are still set.
         */
        @Override
        public final void bindItem(androidx.leanback.widget.Presenter.ViewHolder holder, Object obj) {
            TvProgram tvProgram;
            ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
            SearchDialog searchDialog = SearchDialog.this;
            if (obj instanceof Channel) {
                resultViewHolder.icon.setVisibility(0);
                Channel channel = (Channel) obj;
                resultViewHolder.icon.bindChannel(channel);
                resultViewHolder.title.setText(channel.getDisplayName() + " — " + ChannelRepository2.findCurrentShow(Dispatcher.fetchTask, channel, false, 0L, 6)
                        .getDisplayTitle());
            } else if (obj instanceof TvProgram) {
                tvProgram = (TvProgram) obj;
                Channel channel2 = ChannelRepository2.findChannel(Dispatcher.fetchTask, tvProgram.channelKey);
                if (channel2 != null) {
                    resultViewHolder.icon.setVisibility(0);
                    resultViewHolder.icon.bindChannel(channel2);
                } else {
                    resultViewHolder.icon.setVisibility(4);
                }
                TextView textView = resultViewHolder.title;
                String title = tvProgram.getDisplayTitle();
                // Only the date text uses the local-time conversion; formatElapsed gets the raw
                // start time.
                long localStartMs = DateUtils.toLocalTime(tvProgram.getStartMs());
                textView.setText(title + " — " + ((SimpleDateFormat) DateUtils.dateFormat.get()).format(Long.valueOf(localStartMs)) + ", " + DateUtils.formatElapsed(tvProgram.getStartMs(), searchDialog.activity.getResources()));
            } else if (obj instanceof VodItem) {
                resultViewHolder.icon.setVisibility(0);
                VodItem vodItem = (VodItem) obj;
                // The poster URI comes from info.category.
                String posterUrl = vodItem.info.category;
                ChannelIconView icon = resultViewHolder.icon;
                // iconSource is set to 0 and the icon refreshed before the image is made visible
                // and given the poster request.
                icon.iconSource = 0;
                icon.refresh();
                SimpleDraweeView image = icon.image;
                image.setVisibility(0);
                image.setImageRequest(ImageRequest.fromUri(posterUrl));
                resultViewHolder.title.setText(vodItem.info.getTitle());
            }
            // Click, long click and focus handlers each carry this row's object, so they act on it
            // even after the holder is reused for another item.
            resultViewHolder.view.setOnClickListener(new ClickDispatcher(searchDialog, 3, obj));
            ItemLongClickListener longClickListener = new ItemLongClickListener(1, searchDialog, obj, false);
            resultViewHolder.view.setOnLongClickListener(longClickListener);
            AbstractPresenter.bindFocusListener(resultViewHolder, new DialogCallback(searchDialog, 5, obj));
        }
    }

    /**
     * Holds the icon and title views of one result row, looked up once when the holder is made.
     */
    public static final class ResultViewHolder extends androidx.leanback.widget.Presenter.ViewHolder {
        public final ChannelIconView icon;
        public final TextView title;

        public ResultViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(2131431120);
            this.title = view.findViewById(2131431121);
        }
    }

    /**
     * Looks up and wires every dialog view once. Each tab has children with the same ids, so
     * counts, icons and labels are found through the tab, not through the dialog.
     */
    public final class DialogViews {
        public final View backButton;
        public final View closeButton;
        public final EditText queryInput;
        public final View clearButton;
        public final View emptyState;
        public final ShowDescriptionView description;
        public final View allTab;
        public final TextView allCount;
        public final View liveTab;
        public final TextView liveCount;
        public final View archiveTab;
        public final TextView archiveCount;
        public final View futureTab;
        public final TextView futureCount;
        public final View vodTab;
        public final TextView vodCount;
        public final View dirsTab;
        public final TextView dirsCount;
        public final GridBridge<Object> resultsList;

        public DialogViews() {
            View dialogContainer = SearchDialog.this.dialog.findViewById(2131431129);
            Dialog view = SearchDialog.this.dialog;
            this.backButton = view.findViewById(2131428158);
            this.closeButton = view.findViewById(2131428148);
            this.queryInput = view.findViewById(2131429202);
            this.clearButton = view.findViewById(2131431123);
            VerticalGridView findViewById = view.findViewById(2131431127);
            this.emptyState = view.findViewById(2131431128);
            this.description = view.findViewById(2131429890);
            View touchOnlyButton = view.findViewById(2131429718);
            View actionButton = view.findViewById(2131428139);
            this.allTab = view.findViewById(2131431113);
            this.allCount = this.allTab.findViewById(2131429885);
            this.liveTab = view.findViewById(2131431117);
            this.liveCount = this.liveTab.findViewById(2131429885);
            this.archiveTab = view.findViewById(2131431114);
            this.archiveCount = this.archiveTab.findViewById(2131429885);
            this.futureTab = view.findViewById(2131431116);
            this.futureCount = this.futureTab.findViewById(2131429885);
            this.vodTab = view.findViewById(2131431118);
            this.vodCount = this.vodTab.findViewById(2131429885);
            this.dirsTab = view.findViewById(2131431115);
            this.dirsCount = this.dirsTab.findViewById(2131429885);
            // The container gets a solid background only when the dialog is standalone or an
            // overlay and transparent windows are off.
            if ((!SearchDialog.this.isEmbedded || SearchDialog.this.isOverlay) &&
                !Settings2.TransparentWindows.getBoolean(true)) {
                dialogContainer.setBackgroundColor(-671088640);
            }
            // When the layout has a description view, it shows no earlier or later shows and no
            // hints, but does show the VOD path.
            if (this.description != null) {
                this.description.setMaxPrevShows(0);
                this.description.setMaxNextShows(0);
                this.description.setWithHints(false);
                this.description.setShowVodPath(true);
                this.description.heuristicFilter(false);
            }
            this.queryInput.setOnEditorActionListener(new QueryEditorListener(SearchDialog.this,
                this));
            this.queryInput.setOnFocusChangeListener(new FocusListener(1, SearchDialog.this));
            // resultsList wraps the grid, with ResultPresenter drawing its rows.
            this.resultsList =
                new GridBridge<>(findViewById, new ResultPresenter(), null,
                    new TimelineKeyListener(this, 1, SearchDialog.this),
                    new SearchResultCallback(SearchDialog.this, 2), null, true,
                    new ProviderFactory(1), 0, 0, 3300);
            this.resultsList.configureScroll(2, false);
            // The touch-only button is removed outside touch mode and gets a click handler only
            // inside it.
            if (!touchOnlyButton.isInTouchMode()) {
                touchOnlyButton.setVisibility(8);
            } else {
                touchOnlyButton.setOnClickListener(new IndexClickListener(SearchDialog.this, 0));
            }
            if (FeatureFlags.isFlagFour()) {
                dialogContainer.setOnClickListener(new TabClickListener(SearchDialog.this,
                    0));
            }
            // backButton is kept only when isFlagOne holds. With autoFocusMain it also opens voice
            // search 32 ms later; when built on the main thread, that run comes after the
            // constructor has set views, which the voice callback reads.
            if (!FeatureFlags.isFlagOne()) {
                this.backButton.setVisibility(8);
            } else {
                UiUtils.setupFocusable(this.backButton);
                this.backButton.setOnClickListener(new IndexClickListener(SearchDialog.this, 1));
                if (SearchDialog.this.autoFocusMain) {
                    long delayMs = 32L;
                    Runnable voiceSearch = new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                SearchDialog searchDialog = SearchDialog.this;
                                new VoiceSearchDialog(searchDialog.activity,
                                    new Function1() {
                                        @Override
                                        public final Object invoke(Object itemQuery) {
                                            List itemHistory = (List) itemQuery;
                                            // Voice terms are shown joined with "; " (["news",
                                            // "sport"] becomes "news; sport"), and the list itself
                                            // is passed to updateQuery.
                                            searchDialog.views.queryInput.setText(CollectionsKt.joinToString(itemHistory, "; ", "", "", -1, "...", null));
                                            SearchDialog.updateQuery(searchDialog,
                                                itemHistory);
                                            return Unit.INSTANCE;
                                        }
                                    });
                            } catch (Exception e) {
                                // A failure to open voice search is only logged, and the dialog
                                // stays open.
                                AppGlobals.logError(e, null);
                            }
                        }
                    };
                    if (delayMs <= 0L) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(voiceSearch);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(voiceSearch, delayMs);
                    }
                }
            }
            UiUtils.setupFocusable(actionButton);
            actionButton.setOnClickListener(new TabClickListener(SearchDialog.this, 1));
            // Icons are 32 dp high in touch mode, and the height is applied only there, so other
            // modes keep the layout's own size.
            int iconHeight;
            if (this.allTab.isInTouchMode()) {
                iconHeight = UiUtils.dpToPx(32);
            } else {
                iconHeight = UiUtils.dpToPx(56);
            }
            UiUtils.setupFocusable(this.allTab);
            MaterialIconView allCount2 = this.allTab.findViewById(2131429892);
            if (this.allTab.isInTouchMode()) {
                allCount2.getLayoutParams().height = iconHeight;
            }
            allCount2.setIcon(64);
            TextView allCount3 = this.allTab.findViewById(2131429912);
            allCount3.setText(BaseApplication.appContext.getString(2131951776));
            this.allTab.setOnClickListener(new IndexClickListener(SearchDialog.this, 2));
            UiUtils.setupFocusable(this.liveTab);
            MaterialIconView liveTab = this.liveTab.findViewById(2131429892);
            if (this.liveTab.isInTouchMode()) {
                liveTab.getLayoutParams().height = iconHeight;
            }
            liveTab.setIcon(2034);
            TextView liveTab2 = this.liveTab.findViewById(2131429912);
            // Labels for live, archive and VOD come from sharedCache when present, or from string
            // resources otherwise.
            HashMap<String, String> labels = BaseApplication.sharedCache;
            String liveLabel = labels.get("live");
            if (liveLabel == null) {
                liveLabel = BaseApplication.appContext.getString(2131952230);
            }
            liveTab2.setText(liveLabel);
            this.liveTab.setOnClickListener(new TabClickListener(SearchDialog.this, 2));
            UiUtils.setupFocusable(this.archiveTab);
            UiUtils.setupFocusable(this.archiveTab);
            MaterialIconView archiveTab2 = this.archiveTab.findViewById(2131429892);
            if (this.archiveTab.isInTouchMode()) {
                archiveTab2.getLayoutParams().height = iconHeight;
            }
            archiveTab2.setIcon(729);
            TextView archiveTab3 = this.archiveTab.findViewById(2131429912);
            String archiveLabel = labels.get("archive");
            if (archiveLabel == null) {
                archiveLabel = BaseApplication.appContext.getString(2131952225);
            }
            archiveTab3.setText(archiveLabel);
            this.archiveTab.setOnClickListener(new IndexClickListener(SearchDialog.this, 3));
            UiUtils.setupFocusable(this.futureTab);
            UiUtils.setupFocusable(this.futureTab);
            MaterialIconView futureTab2 = this.futureTab.findViewById(2131429892);
            if (this.futureTab.isInTouchMode()) {
                futureTab2.getLayoutParams().height = iconHeight;
            }
            futureTab2.setIcon(1676);
            TextView futureTab3 = this.futureTab.findViewById(2131429912);
            futureTab3.setText(BaseApplication.appContext.getString(2131952517));
            this.futureTab.setOnClickListener(new TabClickListener(SearchDialog.this, 3));
            UiUtils.setupFocusable(this.vodTab);
            UiUtils.setupFocusable(this.vodTab);
            MaterialIconView vodTab2 = this.vodTab.findViewById(2131429892);
            if (this.vodTab.isInTouchMode()) {
                vodTab2.getLayoutParams().height = iconHeight;
            }
            vodTab2.setIcon(559);
            TextView vodTab3 = this.vodTab.findViewById(2131429912);
            String vodLabel = labels.get("vod-video");
            if (vodLabel == null) {
                vodLabel = BaseApplication.appContext.getString(2131952659);
            }
            vodTab3.setText(vodLabel);
            this.vodTab.setOnClickListener(new IndexClickListener(SearchDialog.this, 4));
            UiUtils.setupFocusable(this.dirsTab);
            UiUtils.setupFocusable(this.dirsTab);
            MaterialIconView dirsTab2 = this.dirsTab.findViewById(2131429892);
            if (this.dirsTab.isInTouchMode()) {
                dirsTab2.getLayoutParams().height = iconHeight;
            }
            dirsTab2.setIcon(817);
            TextView dirsTab3 = this.dirsTab.findViewById(2131429912);
            dirsTab3.setText(TreeUtils.vodLabel());
            this.dirsTab.setOnClickListener(new TabClickListener(SearchDialog.this, 4));
            UiUtils.setupFocusable(this.closeButton);
            this.closeButton.setOnClickListener(new IndexClickListener(SearchDialog.this, 5));
            // These fields point at the same objects as queryInput and resultsList. The fields
            // have no initializers, so these assignments stand.
            this.searchInput = this.queryInput;
            this.queryText = this.queryInput;
            this.summary = this.queryInput;
            this.grid = this.resultsList;
        }

        /** The query box and the results list under the names other callers use. */
        public EditText searchInput;
        public TextView queryText;
        public TextView summary;
        public GridBridge<Object> grid;
    }

    /** The same as openItem, under the name the result keys use: the result's menu or action. */
    public static final void showSearchResultPopup(SearchDialog dialog, Object item) {
        openItem(dialog, item);
    }

    /** Tab of a VOD result: 1 ("vod") for playable kinds, 0 ("dirs") for the others. */
    public static final class SwitchMapHolder {
        public static final int[] $SwitchMap$model$ItemKind;

        static {
            app.epg.model.ItemKind[] kinds = app.epg.model.ItemKind.values();
            // Sized from values(), so every ordinal has a slot; a playable kind at ordinal 2 sets
            // entry 2 to 1.
            $SwitchMap$model$ItemKind = new int[kinds.length];
            for (app.epg.model.ItemKind kind : kinds) {
                $SwitchMap$model$ItemKind[kind.ordinal()] = kind.playable ? 1 : 0;
            }
        }
    }
}
