/*
 * Runs one of many small deferred UI, playback and settings actions as a Kotlin Function0. The
 * kind field picks a branch of invoke, target is the object that branch acts on, and arg carries
 * its extra input; each branch casts both to the types it needs. Several branches finish by
 * posting a Runnable to AppGlobals.mainHandler, and with their delay fixed at -1 that post is
 * immediate rather than delayed. The first constructor always builds kind 22, while the general
 * one takes any kind, and every branch returns Unit.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.DialogActionClickListener;
import app.actions.ChannelState;
import app.actions.ViewUpdater;
import app.activity.ActivityActionHandler;
import app.activity.BaseActivity;
import app.activity.ChannelMenuView;
import app.activity.MenuActionHandler;
import app.activity.PipController;
import app.activity.TimelineAction;
import app.cast.PlaylistSource;
import app.cast.PlaylistStore;
import app.cast.Provider;
import app.channel.actions.CatchupMenuAction;
import app.channel.actions.FalseCallbackRunner;
import app.channel.actions.SearchUtils;
import app.channel.actions.SortUtil;
import app.channel.actions.StreamSettingsMenu;
import app.channel.actions.TrueCallbackRunner;
import app.description.DescriptionTask;
import app.epg.ArchiveCache;
import app.epg.ChannelFolder;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.PinDialogs;
import app.epg.WatchHistoryUtils;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;
import app.grid.GridBridge;
import app.guide.BrowseRowsPresenter;
import app.guide.ChannelPresenter;
import app.guide.FilterAction;
import app.guide2.GuidePresenter;
import app.guide2.GuideViews;
import app.menu.AppPrefs;
import app.menu.BackupSettingsDialog;
import app.menu.MenuContext;
import app.menu.Settings2;
import app.playlist2.ContextWrapperAction;
import app.playlist2.SearchResultHandler;
import app.playlist3.VodItem;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.tasks.ActionHandler;
import app.tasks.ActivityCallback;
import app.tasks.BackgroundAction;
import app.tasks.Dispatcher2;
import app.tasks.Havit;
import app.tasks.InputHandler;
import app.upnp.AppUtils;
import app.core.AppGlobals;
import app.core.CacheMap;
import app.core.DelayedAction;
import epg2.EpgRecord;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import studio.daldefen.ottnavigator.BaseApplication;
import app.activity.BaseFragment;
import app.dialog.DialogCallback;
import studio.daldefen.ottnavigator.ProviderDialog;
import studio.daldefen.ottnavigator.LocalDataStore;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.VodPlaybackController;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.channel.actions.LowerCaseComparator;
import app.channel.actions.CategoryEditorTask;
import studio.daldefen.ottnavigator.SeekRunnable;
import kotlin.ranges.IntRange;

public final class ActionTask2 implements Function0 {
    /**
     * Selects the branch of invoke: 0 to 28 each have a case, and any other value falls to the
     * default branch, which expects a ChannelMenuView.ItemState target.
     */
    public final int kind;
    public final Object target;
    /**
     * Optional for some kinds (2 checks its callback for null), required for most; its type
     * depends on kind.
     */
    public final Object arg;

    /**
     * Builds the kind 22 task: target is the playlist entry to save again and arg is the loader
     * hidden once the channel refresh returns.
     */
    public ActionTask2(PlaylistStore.Entry target, Loader arg, Activity activity) {
        this.kind = 22;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // A kind paired with objects of the wrong types fails here with ClassCastException, since
        // no branch checks types before casting.
        switch (kind) {
            case 0: {
                // The Action of kind 21 wraps the ScreenModel and is what the picture-in-picture
                // size menu is handed to call back with.
                ScreenModel ev = (ScreenModel) arg;
                ((PipController) target).showSizeMenu(new Action(ev, 21));
                return Unit.INSTANCE;
            }
            // A null arg stores null; a non-Integer arg throws.
            case 1:
                ((PlaybackSession) target).pendingId = (Integer) arg;
                break;
            case 2: {
                // Publishes the entry's key as the new AppPrefs.listNo18 value, then resets
                // ChannelFolder and clears the archive caches before the optional callback in arg
                // runs.
                AppPrefs.listNo18.onNext(((PlaylistStore.Entry) target).__key);
                ChannelFolder.FoldState foldState = ChannelFolder.cache;
                ChannelFolder.reset();
                ArchiveCache archiveCache = ArchiveCache.INSTANCE;
                ArchiveCache.clearArchCaches();
                Function0 callback = (Function0) arg;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
            case 3: {
                // Same sequence as kind 2 but for a set of keys; an empty set does nothing at all,
                // not even the callback.
                Collection targetSnapshot = (HashSet) target;
                if (!targetSnapshot.isEmpty()) {
                    List list = CollectionsKt.toList(targetSnapshot);
                    // Keys are comma-joined in HashSet iteration order, e.g. {a, b} may give
                    // "a,b"; the limit of -1 means no truncation, so the "..." marker never
                    // appears.
                    AppPrefs.listNo18.onNext(CollectionsKt.joinToString(list, ",", "", "", -1, "...", null));
                    ChannelFolder.FoldState foldState = ChannelFolder.cache;
                    ChannelFolder.reset();
                    ArchiveCache archiveCache = ArchiveCache.INSTANCE;
                    ArchiveCache.clearArchCaches();
                    Function0 callback = ((CacheDialog) arg).callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                break;
            }
            case 4:
                ((Function1) target).invoke((CopyOnWriteArrayList) arg);
                break;
            case 5: {
                SearchDialog searchDialog = (SearchDialog) target;
                TextView queryText = searchDialog.views.queryText;
                String query = (String) arg;
                queryText.setText(query);
                // The query is shown in the field first, then the search reruns with it as a
                // one-element list.
                SearchDialog.updateQuery(searchDialog, Collections.singletonList(query));
                break;
            }
            case 6: {
                // Restores saved input history: with no record, no "list" extra or an empty split,
                // neither the history nor the view in arg is touched.
                CacheRecord record = DbCache.loadRecord(CacheRequest.LastInput, null);
                if (record != null) {
                    String history = record.extras.get("list");
                    if (history != null) {
                        // Entries are separated by "^", so "a^b" gives [a, b].
                        List items = StringsKt.split(history, new String[]{"^"}, false, 0);
                        if (!items.isEmpty()) {
                            ((TextInputDialog) target).history = items;
                            // A delay of -1 takes the post branch below, so the VisibilityRunnable
                            // is queued on the main thread without delay.
                            long delay = Integer.valueOf(-1).longValue();
                            VisibilityRunnable runnable =
                                    new VisibilityRunnable((View) arg);
                            if (delay <= 0L) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
                            } else {
                                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, delay);
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                CategoryRowsPresenter mainScreen = ((ListScreen) target).mainScreen;
                // Only the grid of the currently selected row receives the pair; a row with no
                // grid is skipped.
                GridBridge<Object> gridBridge = mainScreen.rowViews.get(mainScreen.selectedRow);
                if (gridBridge != null) {
                    gridBridge.update((Pair) arg, null);
                }
                break;
            }
            case 8: {
                // The guide dialog is read through its screen view (BrowseScreen2), built now that
                // show2 has created its window.
                Object target = this.target instanceof GuideDialog ? new BrowseScreen2((GuideDialog) this.target) : this.target;
                BrowseScreen2 browseScreen2 = (BrowseScreen2) target;
                Dialog dialog = browseScreen2.dialog;
                dialog.findViewById(R.id.background)
                        .setAlpha(1.0F - (int) Settings2.TvGuideBackTransparency.getLong(true) / 100.0F);
                // Filled only in list mode, which is also the only mode that builds the
                // InputHandler reading it.
                Ref.ObjectRef presenterRef = new Ref.ObjectRef();
                Lazy timelineMode = browseScreen2.timelineMode;
                boolean useTimeline = (Boolean) timelineMode.getValue();
                Activity activity = (Activity) arg;
                // Timeline layout: the track list, panels and caption go to a new ChannelState
                // together with callbacks back into this screen; the ChannelState is not kept
                // here.
                if (useTimeline) {
                    RecyclerView tracks = (RecyclerView) browseScreen2.dialog.findViewById(R.id.info_tracks);
                    TextView miniPlayers = (TextView) browseScreen2.dialog.findViewById(R.id.mini_players_panel);
                    FrameLayout guidePanel = (FrameLayout) browseScreen2.dialog.findViewById(R.id.guide_panel);
                    View caption = browseScreen2.dialog.findViewById(R.id.timeline_caption);
                    View selectorButton = browseScreen2.dialog.findViewById(R.id.selector_btn);
                    // The selector button may be missing from the layout, so its listener is set
                    // only when it is found.
                    if (selectorButton != null) {
                        selectorButton.setOnClickListener(new DialogActionClickListener(11, browseScreen2));
                    }

                    ChannelGroup group = browseScreen2.getSelectedGroup(activity);
                    Dispatcher2 action = new Dispatcher2(7, browseScreen2);
                    TimelineAction timelineAction = new TimelineAction(1, browseScreen2);
                    ActivityActionHandler activityHandler = new ActivityActionHandler(activity, 2);
                    new ChannelState(activity, tracks, miniPlayers, guidePanel, caption, group, action,
                            timelineAction, activityHandler);
                } else {
                    // List layout: a GuidePresenter over the dialog's views, stored in
                    // presenterRef for the input handler below.
                    GuideViews guideViews = new GuideViews(browseScreen2.dialog);

                    ChannelGroup group = browseScreen2.getSelectedGroup(activity);
                    ActionHandler actionHandler = new ActionHandler(8, browseScreen2);
                    GuideCallback guideCallback = new GuideCallback(1, browseScreen2);
                    ActivityCallback activityCallback = new ActivityCallback(26, activity);
                    boolean embedded = browseScreen2.embedded;
                    Channel currentChannel = browseScreen2.currentChannel;

                    presenterRef.element = new GuidePresenter(
                            activity,
                            guideViews,
                            embedded,
                            currentChannel,
                            group,
                            actionHandler,
                            guideCallback,
                            activityCallback
                    );
                }

                // Only a standalone list guide (not embedded, not timeline) registers a pause
                // listener and marks its view as registered.
                if (!browseScreen2.embedded && !(Boolean) timelineMode.getValue()) {
                    ContentView contentView = browseScreen2.dialog;

                    InputHandler inputHandler = new InputHandler(presenterRef, 4);
                    Activity ownerActivity = contentView.activity;
                    BaseActivity baseActivity;
                    // An owner that is not a BaseActivity has no listener list, so for it only the
                    // registered flag is set.
                    if (ownerActivity instanceof BaseActivity) {
                        baseActivity = (BaseActivity) ownerActivity;
                    } else {
                        baseActivity = null;
                    }

                    // Replace this screen's earlier pause listener, if any, with the new one.
                    if (baseActivity != null) {
                        // Listeners are keyed by the screen id as text, so showing the same screen
                        // again swaps its entry instead of adding a second one.
                        String key = String.valueOf(contentView.screenId);
                        CopyOnWriteArrayList pauseListeners = baseActivity.pauseListeners;
                        Iterator it = pauseListeners.iterator();
                        Object existing = null;
                        while (it.hasNext()) {
                            Object element = it.next();
                            if (Intrinsics.areEqual(((Pair) element).getFirst(), key)) {
                                existing = element;
                                break;
                            }
                        }

                        Pair previous = (Pair) existing;
                        if (previous != null) {
                            pauseListeners.remove(previous);
                        }

                        pauseListeners.add(new Pair(key, inputHandler));
                    }
                    contentView.registered = true;
                }

                ContentView contentView = browseScreen2.dialog;
                // Shown in every mode, after the timeline or presenter has been wired.
                contentView.show();
                break;
            }
            case 9: {
                WeakReference bufferRef = (WeakReference) target;
                // The buffer is held through a WeakReference; once it has been collected this tick
                // does nothing.
                Buffer buffer = (Buffer) bufferRef.get();

                if (buffer != null) {
                    // A ready buffer whose dialog still shows gets a BufferCheckRunnable posted at
                    // once; a buffer not yet ready takes the progress value in arg instead.
                    if (buffer.isReady()) {
                        ContentView bufferDialog = buffer.dialog;
                        if (bufferDialog.isShowing()) {
                            long delay = Integer.valueOf(-1).longValue();
                            BufferCheckRunnable check = new BufferCheckRunnable(buffer);
                            if (delay <= 0L) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(check);
                            } else {
                                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(check, delay);
                            }
                        }
                    } else {
                        buffer.updateProgress((Integer) arg);
                    }
                }
                break;
            }
            case 10:
                ((BrowseRowsPresenter) target).focusHandler.invoke((TvProgram) arg);
                break;
            case 11: {
                String searchKey = ((Channel) arg).searchKey;
                // Favorites are keyed by the channel's search key, not by the channel object.
                ChannelPresenter.addFavorite(searchKey);
                break;
            }
            case 12: {
                GuidePresenter presenter = (GuidePresenter) target;
                Activity activity = presenter.activity;
                Havit openCallback = new Havit(22, presenter);
                ChannelGroup group = (ChannelGroup) arg;
                // When GroupOpener does not open the group (returns false), the presenter switches
                // straight to it with no channel chosen.
                if (!GroupOpener.openGroup(activity, group, false, openCallback, null, 20)) {
                    presenter.switchChannel(group, null);
                }
                break;
            }
            case 13:
                ((PipController) ((PlaybackSession) target).activity.pipController.getValue())
                        .scheduleStart((Channel) ((Pair) arg).getFirst());
                break;
            case 14: {
                PlaybackSession session = (PlaybackSession) target;

                // Looks for other airings of the current program, but only while the activity is
                // alive and the session's stream info still equals the event in arg.
                if (!session.activity.isFinishing()) {
                    EpgRecord record = session.getStreamInfo(false);
                    EpgRecord event = (EpgRecord) arg;
                    if (Intrinsics.areEqual(record, event)) {
                        AtomicInteger searchSeq = SearchUtils.searchSeq;
                        List found = SearchUtils.search(event.title, false);
                        ArrayList candidates = new ArrayList<>(found);
                        if (!candidates.isEmpty()) {
                            // Keep programs of known channels other than the event itself.
                            ArrayList matches = new ArrayList<>();
                            for (Object element : candidates) {
                                TvProgram program = (TvProgram) element;
                                // Programs whose channel the repository cannot find are dropped.
                                if (ChannelRepository2.lookup(Dispatcher.fetchTask, program.channelKey) != null) {
                                    EpgRecord other = program.toEpgEvent();
                                    // A program with the same start, stop and separator as the
                                    // event is the event itself and is left out.
                                    if (event.startTime == other.startTime && event.stopTime == other.stopTime
                                            && Intrinsics.areEqual(event.separator, other.separator)) {
                                        continue;
                                    }
                                    matches.add(element);
                                }
                            }

                            Collection sorted = SortUtil.sort(matches, null);
                            if (!sorted.isEmpty()) {
                                // Stream info is read again after the search, and tracks are
                                // stored only if its title still equals the event's title, so
                                // results for a program no longer playing are dropped.
                                EpgRecord latest = session.getStreamInfo(false);
                                if (Intrinsics.areEqual(latest != null ? latest.title : null, event.title)) {
                                    session.tracks = CollectionsKt.toList(sorted);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 15: {
                // Stores the category map under "rncat" as comma-joined key=value pairs, e.g.
                // {News=A, Kids=B} gives "News=A,Kids=B" in map iteration order; an empty map
                // stores an empty string.
                CacheMap<String, String> store = ((StreamSettingsMenu) target).settings.store;
                Map categories = (Map) arg;
                int size = categories.size();
                ArrayList entries = new ArrayList<>(size);
                for (Map.Entry entry : (Set<Map.Entry>) categories.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    entries.add(key + "=" + value);
                }
                store.put("rncat", CollectionsKt.joinToString(entries, ",", "", "", -1, "...", null));
                break;
            }
            case 16: {
                StreamSettingsMenu menu = (StreamSettingsMenu) target;

                // A saved "oncat" value wins and is split on commas; only when none is saved are
                // names gathered from the source's channels.
                String saved = menu.settings.store.get("oncat");
                List list;
                if (saved != null) {
                    list = StringsKt.split(saved, new char[]{','}, false, 0);
                } else {
                    PlaylistSource source = menu.settings.source;
                    Iterable channels = source.listItems();
                    ArrayList names = new ArrayList<>();
                    for (Channel channel : (Iterable<Channel>) channels) {
                        ChannelGroup group = channel.group;
                        String name;
                        if (group != null) {
                            name = group.name;
                        } else {
                            name = null;
                        }
                        // Channels with no group, or whose group has no name, add nothing.
                        if (name != null) {
                            names.add(name);
                        }
                    }

                    // toMutableSet drops repeated group names before they are sorted with
                    // LowerCaseComparator.
                    list = CollectionsKt.sortedWith(CollectionsKt.toList(CollectionsKt.toMutableSet(names)), new LowerCaseComparator<>());
                }

                ((Loader) arg).hide();
                long delay = Integer.valueOf(-1).longValue();
                CategoryEditorTask editorTask = new CategoryEditorTask(menu, list);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(editorTask);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(editorTask, delay);
                }
                break;
            }
            case 17: {
                BaseApplication application = BaseApplication.instance;
                String title = application.getString(R.string.dialog_timeshift_multiplier);
                StreamSettingsMenu menu = (StreamSettingsMenu) arg;
                ContextWrapperAction onDismiss = new ContextWrapperAction(2, menu);
                ActionSheet sheet = new ActionSheet(4, onDismiss, title, false);
                // IntRange(1, 20) is inclusive, so the sheet lists the 20 numbers 1 through 20.
                for (Iterator iterator = CollectionsKt.toList(new IntRange(1, 20)).iterator(); iterator.hasNext();) {
                    Number number = (Number) iterator.next();
                    int ver = number.intValue();
                    String label = String.valueOf(ver);
                    String id = String.valueOf(ver);
                    // Only the number whose text equals target, e.g. "5" for 5, gets true in the
                    // boolean built from that comparison; picking any item runs a BackgroundAction
                    // with its number.
                    ActionSheet.addItem(sheet, label, null, null, false, false, null, null, null, null,
                            Intrinsics.areEqual((String) target, id), false, null, null, null, false,
                            new BackgroundAction(menu, ver, 2), 64510);
                }
                // The sheet is shown on the menu's activity once all 20 items are added.
                sheet.show(menu.activity);
                break;
            }
            case 18: {
                StreamSettingsMenu menu = (StreamSettingsMenu) target;
                Activity activity = menu.activity;
                String timeZone = menu.settings.timeZone;
                CatchupMenuAction catchupAction = new CatchupMenuAction(1, menu);
                ActionHandler actionHandler = new ActionHandler(9, menu);
                // The picker starts from the settings' current time zone and uses arg as its
                // delayed action.
                AppUtils.showTimeZonePicker(activity, (DelayedAction) arg, timeZone, catchupAction, actionHandler);
                break;
            }
            case 19: {
                String host = (String) target;
                ViewUpdater updater = (ViewUpdater) arg;
                try {
                    // getByName may block on a name lookup; only the outcome is posted to the main
                    // thread, TrueCallbackRunner on success and FalseCallbackRunner on
                    // UnknownHostException.
                    InetAddress.getByName(host);
                    long delay = Integer.valueOf(-1).longValue();
                    TrueCallbackRunner onResolved = new TrueCallbackRunner(updater);
                    if (delay <= 0L) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(onResolved);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(onResolved, delay);
                    }
                } catch (UnknownHostException unknown) {
                    long delay = Integer.valueOf(-1).longValue();
                    FalseCallbackRunner onFailed = new FalseCallbackRunner(updater);
                    if (delay <= 0L) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(onFailed);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(onFailed, delay);
                    }
                }
                return Unit.INSTANCE;
            }
            case 20: {
                // Each call takes a new number from filterSeq and hands it to the DescriptionTask
                // that runs 500 ms later with the items and handler.
                int seq = SearchUtils.filterSeq.incrementAndGet();
                long delay = Integer.valueOf(500).longValue();
                List items = (List) target;
                SearchResultHandler handler = (SearchResultHandler) arg;
                AppGlobals.postDelayed(delay, new DescriptionTask(seq, handler, items, 4));
                break;
            }
            case 21: {
                PlaylistStore store = PlaylistStore.INSTANCE;
                // The provider is looked up in the playlist store by a fixed id and passed with
                // the activity to the PIN prompt.
                Provider provider = PlaylistStore.findProvider(store, "sharaclub");
                Activity activity = (Activity) target;
                PinDialogs.showPinPrompt(new PinDialogs(activity, provider), new ActivityActionHandler(activity, 3));
                break;
            }
            case 22: {
                PlaylistStore.Entry entry = (PlaylistStore.Entry) target;
                Loader loader = (Loader) arg;
                PlaylistStore store = PlaylistStore.INSTANCE;
                // The entry is prepared, then updated with the current playlist options, before
                // the repository refresh reads it.
                store.prepareEntry(entry);

                store.updateEntry(entry, Settings2.prefsWriter.playlistOptions());
                boolean reload = ChannelRepository2.refresh(Dispatcher.fetchTask, false, null, null, 3);
                // The loader is hidden whatever refresh returned.
                loader.hide();

                boolean loaded = LocalDataStore.loaded;
                // Only when refresh returns true is each stored entry enabled or disabled in
                // providerSync to match its enabled flag.
                if (reload) {
                    for (PlaylistStore.Entry item : PlaylistStore.entries) {
                        if (item.enabled) {
                            Dispatcher.providerSync.enable(item);
                            continue;
                        }
                        Dispatcher.providerSync.disable(item);
                    }
                }
                break;
            }
            case 23: {
                androidx.fragment.app.FragmentActivity act = ((BaseFragment) target).requireActivity();
                String store = (String) arg;

                // The store code in arg picks the links: "pm" gives a market-scheme link and a web
                // link, "hwi" a single appmarket link, and any other value none, so nothing is
                // opened.
                boolean playMarket = Intrinsics.areEqual(store, "pm");
                boolean huaweiMarket = Intrinsics.areEqual(store, "hwi");
                String applicationID = act.getApplicationInfo().packageName;

                ArrayList urls = (ArrayList) ArraysKt.filterNotNull(new String[]{
                        playMarket ? "market://details?id=" + applicationID : null,
                        huaweiMarket ? "appmarket://details?id=" + applicationID : null,
                        null,
                        playMarket ? "https://play.google.com/store/apps/details?id=" + applicationID : null});

                // The capacity is the link count; the 10 is used only for inputs that are not
                // collections.
                int capacity = CollectionsKt.collectionSizeOrDefault(urls, 10);
                ArrayList intents = new ArrayList<>(capacity);
                for (String url : (ArrayList<String>) urls) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addFlags(1074266112);
                    intents.add(intent);
                }

                // Open the first store link that has a handler.
                for (Intent intent : (ArrayList<Intent>) intents) {
                    // ActivityNotFoundException moves on to the next link; the first start that
                    // succeeds ends the loop, and if none does nothing happens.
                    try {
                        act.startActivity(intent);
                    } catch (ActivityNotFoundException notFound) {
                        continue;
                    }
                    break;
                }
                return Unit.INSTANCE;
            }
            case 24:
                StudioActivity.handleSelection((StudioActivity) target, (String) arg);
                break;
            case 25: {
                // A missing position, or one of 30 or less, posts nothing.
                Integer findPosition = WatchHistoryUtils.findPosition((VodItem) target, null, 2);
                if (findPosition != null) {
                    int position = findPosition;
                    if (position > 30) {
                        // The current time shifted by AppGlobals.timeOffset is recorded on the
                        // controller before the SeekRunnable to the stored position is queued.
                        long savedPosition = System.currentTimeMillis() + AppGlobals.timeOffset;
                        VodPlaybackController controller = (VodPlaybackController) arg;
                        controller.savedPosition = savedPosition;
                        long delay = Integer.valueOf(-1).longValue();
                        SeekRunnable seekRunnable =
                                new SeekRunnable(controller, position);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(seekRunnable);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(seekRunnable, delay);
                        }
                    }
                }
                break;
            }
            case 26: {
                AudioManager audioManager = (AudioManager) target;
                // Reads the music stream's current volume so the player's volume bar matches it.
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                ((VodPlaybackController.PlayerViews) arg).volumeBar.setProgress(volume);
                return Unit.INSTANCE;
            }
            case 27: {
                ProviderDialog providerDialog = (ProviderDialog) target;
                // The picked entry's key becomes both the validator and the service before the
                // dialog is shown again.
                providerDialog.config.validator = (String) ((Map.Entry) arg).getKey();
                providerDialog.config.service = providerDialog.config.validator;

                providerDialog.showDialog(true);
                return Unit.INSTANCE;
            }
            case 28: {
                BaseApplication application = BaseApplication.instance;
                String title = application.getString(2131951663);
                // A kind 6 text-input dialog titled from a resource string; the MenuActionHandler
                // and a FilterAction over the items in arg receive its result.
                TextInputDialog inputDialog = new TextInputDialog(6, title, false);
                MenuContext menuContext = (MenuContext) target;
                Activity activity = menuContext.activity;
                MenuActionHandler menuAction = new MenuActionHandler(menuContext, 1);
                ArrayList items = (ArrayList) arg;
                inputDialog.show(activity, menuAction, new FilterAction(items, 11, menuContext));
                return Unit.INSTANCE;
            }
            default: {
                ChannelMenuView.ItemState itemState = (ChannelMenuView.ItemState) target;
                // The chained assignments set selected, visible and locked all to true before the
                // item is bound to the backup dialog.
                itemState.selected = Boolean.TRUE;
                itemState.visible = itemState.selected;
                itemState.locked = itemState.visible;
                BackupSettingsDialog dialog = (BackupSettingsDialog) arg;
                dialog.bind(itemState);
                dialog.showOptions();
                break;
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Builds a task of any kind; note the parameter order is target, kind, arg.
     */
    public ActionTask2(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * GuideDialog as the guide's list and timeline views read it: its window (dialog), its layout
     * flag (timelineMode, the vertical-layout setting), whether a pick closes it (embedded), the
     * channel it opens on (currentChannel) and the group it shows (getSelectedGroup).
     */
    public static final class BrowseScreen2 {
        public final GuideDialog guideDialog;
        public final AppDialog dialog;
        public final Lazy timelineMode;
        public final boolean embedded;
        public final Channel currentChannel;

        /**
         * Fields are copied once here, so later reassignments of the dialog's window, flags or
         * channel are not seen through this view.
         */
        public BrowseScreen2(GuideDialog guideDialog) {
            this.guideDialog = guideDialog;
            this.dialog = guideDialog.dialog;
            this.timelineMode = guideDialog.lazyFlag;
            this.embedded = guideDialog.useAlternateLayout;
            this.currentChannel = guideDialog.guide;
        }

        public ChannelGroup getSelectedGroup(Activity activity) {
            // Resolved on each call through the dialog rather than cached.
            return this.guideDialog.resolveCategory(activity);
        }
    }
}
