/*
 * Runs one of fifteen small jobs through a single Function0. The int field getT picks a case in
 * invoke(), and the four untyped slots arg1–arg4 hold that job's inputs, which each case casts
 * back to the types it needs. The jobs cover a backup upload, building action sheets and applying
 * the choice made in them, parsing JSON readers into EPG records or VOD items, building an
 * XmltvParser, a file import, filling a browse screen, picking a search result, casting to a DLNA
 * renderer, and dispatching menu clicks. Cases that must touch views post a Runnable to
 * AppGlobals.mainHandler. Cases 1 and 2 work as a pair: each item that case 1 adds to its sheet
 * holds a new case 2 dispatcher.
 */
package app.tasks;

import app.actions.FavoritesMenuAction;
import app.actions.FileImporter;
import app.actions.ItemMenus;
import app.actions.LocationLookupAction;
import app.actions.BrowseScreen2;
import app.activity.ChannelMenuView;
import app.api.ApiClient;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.channel.actions.DlnaCast;
import app.channel.actions.LocaleHelper;
import app.channel.actions.StreamSettingsMenu;
import app.channel.actions.UiUtils;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.StringsKt;
import app.core.AppGlobals;
import app.util.JsonHelper;
import app.description.DescriptionTask;
import app.dialog.ActionSheet;
import app.dialog.ActionTask2;
import app.dialog.DeferredTask;
import app.dialog.LoadingDialog;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.JsonEntry;
import app.epg.MediaTree;
import app.epg.RowFormatter;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.ItemKind;
import app.epg2.EpgBatchCollector;
import app.epg2.EpgLoadState;
import app.epg2.EpgSource;
import app.epg2.XmltvParser;
import app.grid.GridBridge;
import app.http.WebFetcher;
import app.icons.IconRes;
import app.media.MiscUtils;
import app.menu.BackupSettingsDialog;
import app.menu.ItemClickAction;
import app.menu.MenuBuilder;
import app.menu.MenuContext;
import app.menu.MenuEntry;
import app.menu.ResetAction;
import app.menu.Settings2;
import app.playlist2.ContextWrapperAction;
import app.playlist2.HistoryMatcher;
import app.playlist2.JsonCollector;
import app.playlist2.XtreamVodProvider;
import app.playlist3.ItemFieldReader;
import app.playlist3.PlaylistParser3;
import app.playlist3.VodItem;
import epg2.EpgRecord;
import app.search.ResultPicker;
import app.upnp.AppUtils;
import app.upnp.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.JsonReader;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainMenu;
import app.actions.FocusTask;
import kotlin.ranges.IntProgression;

/**
 * The job is fixed when the object is built, and invoke() may run it more than once. Most cases
 * return Unit.INSTANCE, but case 4 returns the parser it builds and case 12 can return null.
 */
public final class TaskDispatcher implements Function0 {
    /**
     * Selects the branch of invoke(). Values 0–13 have their own cases, and any other value falls
     * through to the profile sheet in the default branch.
     */
    public final int getT;
    /**
     * Each slot's meaning depends on getT, and the constructors differ in which parameter goes
     * into which slot, so check the matching case before passing arguments.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Unlike the other constructors, this one stores its first parameter in arg2 and its second in
     * arg1. The third and fourth go straight to arg3 and arg4.
     */
    public TaskDispatcher(Comparable arg1, Object arg2, Object arg3, Comparable arg4, int getT) {
        this.getT = getT;
        this.arg2 = arg1;
        this.arg1 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Fixes getT at 6, so the arguments reach the time zone picker case. Here each parameter goes
     * into the slot with the same number.
     */
    public TaskDispatcher(Activity arg1, ChannelGroup arg2, FavoritesMenuAction arg3, Lazy arg4) {
        this.getT = 6;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * The whole switch sits inside one try, so checked exceptions such as those from opening
     * streams in case 8 pass through sneakyThrow. Function0.invoke cannot declare them.
     */
    @Override
    public final Object invoke() {
        try {
            switch (this.getT) {
                case 0: {
                    // A null backup string is the failure signal. On that path the loading dialog
                    // closes, a message is shown, and the optional onDone callback runs without
                    // any upload.
                    String script = BackupCodec.backup((ArchiveCache) arg2);
                    LoadingDialog loadingDialog = (LoadingDialog) arg3;
                    Activity activity = (Activity) arg1;
                    SyncDialogs syncDialogs = (SyncDialogs) arg4;
                    if (script == null) {
                        loadingDialog.cancel();
                        UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(2131952343), null);
                        Function0<Unit> callback = syncDialogs.onDone;
                        if (callback != null) {
                            callback.invoke();
                        }
                    } else {
                        String resultCode = null;
                        // useAlternate is checked before keepOpen, so the ApiClient store wins
                        // when both are set. If neither is set, resultCode stays null. It also
                        // stays null when the API response status is false.
                        if (syncDialogs.useAlternate) {
                            ApiClient.Result response = new ApiClient().fetchStatus("backup_store", Collections.singletonMap("data", script), true);
                            if (response.status) {
                                resultCode = response.code;
                            }
                        } else if (syncDialogs.keepOpen) {
                            // A null label becomes an empty string before it is passed as the
                            // target of the POST.
                            String gistUrl = syncDialogs.label != null ? syncDialogs.label : "";
                            resultCode = WebFetcher.postJson(gistUrl, "text/plain; charset=utf-8", script, null, true, 56);
                        }
                        // The result dialog gets the loading dialog, the code (possibly null) and
                        // the activity, so it can close the dialog and report on the main thread.
                        Runnable job = new ResultDialogRunnable(loadingDialog, resultCode, activity, syncDialogs);
                        // delay is -1, so the check below always takes the post branch and the job
                        // runs as soon as the main handler reaches it.
                        long delay = -1L;
                        if (delay <= 0) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(job);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(job, delay);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    Context context = BaseApplication.instance;
                    String label = context.getString(2131951885);
                    StreamSettingsMenu menu = (StreamSettingsMenu) arg1;
                    ContextWrapperAction globalHandler = new ContextWrapperAction(0, menu);
                    // The sheet's own handler wraps the menu in a ContextWrapperAction. Each entry
                    // of the map then becomes one item, with the map key as the stored value and
                    // the map value as the visible text.
                    ActionSheet sheetBuilder = new ActionSheet(4, globalHandler, label, false);
                    Map langMap = (Map) arg2;
                    for (Map.Entry entry : (Set<Map.Entry>) langMap.entrySet()) {
                        String key = (String) entry.getKey();
                        String name = (String) entry.getValue();
                        // The item whose key equals the current setting (arg3) is drawn as
                        // selected. For example, with current setting "auto", only the "auto" key
                        // gets a check mark.
                        String currentSetting = (String) arg3;
                        boolean isSelected = Intrinsics.areEqual(currentSetting, key);
                        XtreamVodProvider contextData = (XtreamVodProvider) arg4;
                        // The click action is a case 2 dispatcher. Case 2 reads the selection from
                        // arg2, the old setting from arg3, the provider from arg1 and the menu
                        // from arg4.
                        ActionSheet.addItem(sheetBuilder, name, null, null, false, false, null, null, null, null, isSelected, false, null, null, null, false, new TaskDispatcher(key, currentSetting, contextData, menu, 2), 64510);
                    }
                    // The sheet opens on the menu's own activity, after every item has been added.
                    sheetBuilder.show(menu.activity);
                    return Unit.INSTANCE;
                }
                case 2: {
                    String currentSetting = (String) arg3;
                    String selection = (String) arg2;
                    // Picking the setting that is already active skips both the attribute change
                    // and the commit. The menu is still rebuilt below.
                    if (!Intrinsics.areEqual(selection, currentSetting)) {
                        StreamSource source = (XtreamVodProvider) arg1;
                        // The value "auto" is not stored literally. It puts null under "stt",
                        // while any other key is stored as the "stt" attribute of the source's
                        // channel entry.
                        if (Intrinsics.areEqual(selection, "auto")) {
                            PlaylistStore.Entry channelEntry = source.channel;
                            channelEntry.attributes.put("stt", null);
                        } else {
                            PlaylistStore.Entry entry = source.channel;
                            entry.attributes.put("stt", selection);
                        }
                        // The settings are committed only after the attribute map changes. The
                        // rebuild that follows runs in both branches, so the menu always shows the
                        // current state.
                        StreamSettingsMenu.commitSettingsQuietly((StreamSettingsMenu) arg4);
                    }
                    ((StreamSettingsMenu) arg4).buildMenu();
                    return Unit.INSTANCE;
                }
                case 3: {
                    EpgRecord programEvent = new EpgRecord();
                    // The new record takes the channel's searchKey before its fields are read.
                    // syncAliases runs straight after, so the record's aliases match before the
                    // JSON fills it.
                    programEvent.separator = ((Channel) arg3).searchKey;
                    programEvent.syncAliases();
                    String str = (String) arg1;
                    JsonReader jsonReader = (JsonReader) arg2;
                    // JsonCollector reads one JSON object from the shared reader into the record,
                    // using the string in arg1. The reader moves past that object whether or not
                    // the record is kept.
                    JsonHelper.readObject(jsonReader, new JsonCollector(programEvent, jsonReader, str));
                    EpgRecord validEvent = null;
                    // A record is kept only when start is positive, stop is after start, and the
                    // title has non-blank text. For example, start 1000 with stop 1000 is dropped,
                    // and so is start 0 with any stop.
                    if (programEvent.startTime > 0 && programEvent.stopTime > programEvent.startTime && !StringsKt.isBlank(programEvent.title)) {
                        validEvent = programEvent;
                    }
                    if (validEvent != null) {
                        ((ArrayList) arg4).add(validEvent);
                    }
                    return Unit.INSTANCE;
                }
                // Unlike the other cases, this branch returns a new XmltvParser built from the
                // load state, channel index, batch collector and source, instead of Unit. The two
                // trailing arguments are null.
                case 4: {
                    EpgLoadState jobState = (EpgLoadState) arg2;
                    EpgLoadState.ChannelIndex index = (EpgLoadState.ChannelIndex) arg3;
                    EpgBatchCollector httpClient = (EpgBatchCollector) arg1;
                    EpgSource stream = (EpgSource) arg4;
                    return new XmltvParser(jobState, index, httpClient, stream, null, null);
                }
                case 5: {
                    VodItem currentGroup = (VodItem) arg2;
                    // The child is created as a GROUP under the current group. Its real type comes
                    // from the JSON that ItemFieldReader reads next.
                    VodItem child = new VodItem(currentGroup, ItemKind.GROUP);
                    JsonReader reader = (JsonReader) arg3;
                    JsonHelper.readObject(reader, new ItemFieldReader(child, reader));
                    Ref.ObjectRef importState = (Ref.ObjectRef) arg1;
                    // The shared ObjectRef keeps the first usable language. It is set only once,
                    // by the first item that has no description, no transient tag and is not a
                    // STREAM. Later items without a language of their own reuse it.
                    if (child.description == null && child.transientTag == null && child.type != ItemKind.STREAM && importState.element == null) {
                        importState.element = StringUtils.normalize(child.info.getLanguage());
                    }
                    EpgRecord epgItem = child.info;
                    // Fallback order for the language hint: the item's own normalized language,
                    // then the remembered one, then "". For example, an item with no language
                    // after an earlier group set "fr" is parsed with "fr".
                    String languageHint = StringUtils.normalize(epgItem.getLanguage());
                    if (languageHint == null) {
                        languageHint = (String) importState.element;
                        if (languageHint == null) {
                            languageHint = "";
                        }
                    }
                    // The parser also receives whether the locale is Arabic or right-to-left. Only
                    // after parsing is the child added to the result list in arg4.
                    PlaylistParser3.ChannelMetaParser.parse(epgItem, languageHint, null, LocaleHelper.isArabicOrRtl());
                    ((ArrayList) arg4).add(child);
                    return Unit.INSTANCE;
                }
                case 6: {
                    ChannelGroup target = (ChannelGroup) arg2;
                    String channelName = target.name;
                    Function0 onChange = (Function0) arg3;
                    // arg3 is used twice: as the change callback (Function0) and, cast again, as
                    // the FavoritesMenuAction handed to the location lookup.
                    FavoritesMenuAction currentFavorite = (FavoritesMenuAction) onChange;
                    Lazy searchUtils = (Lazy) arg4;
                    Activity activity = (Activity) arg1;
                    LocationLookupAction locationPicker = new LocationLookupAction(activity, currentFavorite, searchUtils);
                    // The picker is titled with the group's name, and the LocationLookupAction
                    // built above is passed as its lookup action.
                    AppUtils.showTimeZonePicker(activity, null, channelName, onChange, locationPicker);
                    return Unit.INSTANCE;
                }
                case 7: {
                    ChannelGroup item = (ChannelGroup) arg2;
                    JsonEntry jsonEntry = item.currentEpg();
                    Integer sort = (Integer) arg4;
                    // The sort value is written onto the group's current EPG entry, so a null
                    // Integer in arg4 clears it.
                    jsonEntry.sort = sort;
                    // Listeners are notified before the menu is shown again, so the reopened menu
                    // sees the new sort.
                    Dispatcher.updateTask.notifyChanged();
                    Activity activity = (Activity) arg1;
                    Function0 onClick = (Function0) arg3;
                    ItemMenus.showMenuDefault(item, activity, onClick, 8);
                    return Unit.INSTANCE;
                }
                case 8: {
                    Uri uri = (Uri) arg2;
                    FileImporter importer = (FileImporter) arg3;
                    // A non-null Uri wins and is opened through the importer's content resolver.
                    // Otherwise the File in arg1 is read. A resolver that returns null skips
                    // reading but still reaches finish.
                    InputStream inputStream = (uri != null ? importer.context.getContentResolver().openInputStream(uri) : new FileInputStream((File) arg1));
                    if (inputStream != null) {
                        // If read throws, the stream is closed with that error attached and the
                        // same throwable is rethrown, so finish is skipped on failure.
                        try {
                            importer.read(inputStream);
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } catch (Throwable th) {
                                MiscUtils.closeSafely(inputStream, error);
                                throw th;
                            }
                        }
                        // On the normal path, the stream is closed with no error before finish
                        // runs.
                        MiscUtils.closeSafely(inputStream, null);
                    }
                    // finish runs after a successful read, and also when no stream could be
                    // opened. It gets the string in arg4.
                    importer.finish((String) arg4);
                    return Unit.INSTANCE;
                }
                case 9: {
                    // The ObjectRef wraps the output list so the posted ShowItemsTask can read the
                    // same list this case filled.
                    Ref.ObjectRef pageData = new Ref.ObjectRef();
                    pageData.element = new ArrayList<>();
                    VodItem movie = (VodItem) arg2;
                    BrowseScreen2 fragment = (BrowseScreen2) arg1;
                    // Items are generated only when the item has no children yet. Existing
                    // children are appended below in every case.
                    if (movie.children.isEmpty()) {
                        ItemKind type = movie.type;
                        // A GROUP loads its own children into itself through MediaTree.load. Every
                        // other kind fills the local items collection, chosen by its ordinal.
                        // Ordinals other than 4–7 leave it as the empty list.
                        if (type == ItemKind.GROUP) {
                            MediaTree.load(movie, null);
                        } else {
                            int ordinal = type.ordinal();
                            Collection items = EmptyList.INSTANCE;
                            if (ordinal == 4) {
                                MediaTree tree = Dispatcher.historyTask;
                                if (!tree.history.isEmpty()) {
                                    // hideAdultMode becomes true only when the setting store is
                                    // active and child mode is off. It is passed to HistoryMatcher
                                    // to decide which loaded items may match.
                                    boolean hideAdultMode = false;
                                    if (Settings2.SettingStore.isActive()) {
                                        // The child mode value is cached in ChildModeGuard. The
                                        // first read loads it, with a default of true, stores it
                                        // and shares it, so later calls skip the settings lookup.
                                        Boolean cached = ChildModeGuard.childModeCache;
                                        boolean childMode;
                                        if (cached != null) {
                                            childMode = cached;
                                        } else {
                                            childMode = Settings2.ChildMode.getBoolean(true);
                                            ChildModeGuard.childModeCache = childMode;
                                            ChildModeGuard.share(ChildModeGuard.childModeCache);
                                        }
                                        if (!childMode) {
                                            hideAdultMode = true;
                                        }
                                    }
                                    ArrayList list = new ArrayList<>(tree.history.size());
                                    items = list;
                                    Iterable<PlaylistStore.Entry> entries = PlaylistStore.entries;
                                    // The ids of the playlists that currently exist are gathered
                                    // once, so history from a removed playlist can be skipped in
                                    // the loop below.
                                    ArrayList playlistIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                                    for (PlaylistStore.Entry entry : entries) {
                                        playlistIds.add(Integer.valueOf(entry.id));
                                    }
                                    Iterable<? extends HistoryEntry> history = tree.history;
                                    ArrayList titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(history, 10));
                                    for (HistoryEntry entry : history) {
                                        titles.add(entry.title);
                                    }
                                    // Titles are deduplicated into a set before the tree walk.
                                    // HistoryMatcher fills matches with loaded items grouped by
                                    // title, ready for the per-entry lookup.
                                    Set titleSet = CollectionsKt.toSet(titles);
                                    HashMap matches = new HashMap<>();
                                    MediaTree.forEachItem(tree, true, new HistoryMatcher(hideAdultMode, titleSet, matches));
                                    for (HistoryEntry entry : tree.history) {
                                        int playlistId = entry.playlistId;
                                        // A playlistId of 0 is always kept. Any other id is kept
                                        // only if it is still in PlaylistStore, so an entry from
                                        // playlist 7 is dropped once playlist 7 is gone.
                                        if (playlistId != 0 && !playlistIds.contains(playlistId)) {
                                            continue;
                                        }
                                        String title = entry.title;
                                        Iterable candidates = (ArrayList) matches.get(title);
                                        // reuse an already loaded item with the same episode data
                                        VodItem found = null;
                                        if (candidates != null) {
                                            for (Object candidate : candidates) {
                                                VodItem vodItem = (VodItem) candidate;
                                                EpgRecord info = vodItem.info;
                                                // A candidate matches only if number, subNumber,
                                                // partNumber, subtitle and playlist id all agree.
                                                // The first such candidate under the same title is
                                                // used.
                                                if (info.number == entry.number && info.subNumber == entry.subNumber && info.partNumber == entry.partNumber
                                                        && Intrinsics.areEqual(info.subtitle, entry.subtitle) && vodItem.playlistId == playlistId) {
                                                    found = vodItem;
                                                    break;
                                                }
                                            }
                                        }
                                        // A match is added as a copy, so setting parent below does
                                        // not move the item out of its place in the tree.
                                        if (found != null) {
                                            list.add(found.copy(null));
                                        } else {
                                            // With no match, a detached HISTORY item is rebuilt
                                            // from the stored entry. syncAliases runs after the
                                            // title is set, and syncFromAliases runs after every
                                            // field is filled.
                                            VodItem historyItem = new VodItem(null, ItemKind.HISTORY);
                                            historyItem.sortIndex = entry.sortIndex;
                                            historyItem.playlistId = playlistId;
                                            EpgRecord info = historyItem.info;
                                            info.title = title;
                                            info.syncAliases();
                                            info.number = entry.number;
                                            info.subNumber = entry.subNumber;
                                            info.partNumber = entry.partNumber;
                                            info.subtitle = entry.subtitle;
                                            historyItem.description = entry.description;
                                            historyItem.extra = entry.extra;
                                            info.icon = entry.icon;
                                            info.syncFromAliases();
                                            list.add(historyItem);
                                        }
                                    }
                                }
                            } else if (ordinal == 5) {
                                // This kind just collects from the history tree with mode 3 and no
                                // filter.
                                items = MediaTree.collect(Dispatcher.historyTask, null, 3);
                            } else if (ordinal == 6) {
                                MediaTree tree = Dispatcher.historyTask;
                                ArrayList list = new ArrayList<>();
                                items = list;
                                // This list combines tree items filtered by ActionHandler2 with
                                // VOLUME items built from the "vdfd" records.
                                list.addAll(MediaTree.collect(tree, new ActionHandler2(6, tree), 1));
                                Iterable<PlaylistStore.Entry> entries = PlaylistStore.entries;
                                ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                                for (PlaylistStore.Entry entry : entries) {
                                    ids.add(Integer.valueOf(entry.id));
                                }
                                Set playlistIds = CollectionsKt.toSet(ids);
                                ArrayList records = new ArrayList<>();
                                RecordStore.query("vdfd", new ResultCollector(0, records));
                                ArrayList volumes = new ArrayList<>();
                                for (Object record : records) {
                                    VolumeInfo volumeInfo = (VolumeInfo) record;
                                    int playlistId = volumeInfo.playlistId;
                                    // Same rule as for history: volumes with playlist id 0 always
                                    // pass, and others need their playlist to still exist.
                                    if (playlistId != 0 && !playlistIds.contains(playlistId)) {
                                        continue;
                                    }
                                    volumes.add(record);
                                }
                                ArrayList volumeItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(volumes, 10));
                                for (VolumeInfo volumeInfo2 : (ArrayList<VolumeInfo>) volumes) {
                                    VodItem item2 = new VodItem(null, ItemKind.VOLUME);
                                    item2.setName(volumeInfo2.name);
                                    item2.info.icon = volumeInfo2.icon;
                                    item2.info.syncFromAliases();
                                    // The path parts are joined with "/" and no limit, so parts
                                    // ["a", "b"] give the tag "a/b".
                                    item2.transientTag = CollectionsKt.joinToString(volumeInfo2.pathParts, "/", "", "", -1, "...", null);
                                    volumeItems.add(item2);
                                }
                                list.addAll(volumeItems);
                            } else if (ordinal == 7) {
                                MediaTree tree = Dispatcher.historyTask;
                                ArrayList list = new ArrayList<>();
                                items = list;
                                list.addAll(MediaTree.collect(tree, new RowFormatter(4), 1));
                            }
                            // Every generated item gets the opened item as its parent. This
                            // includes copies of matched items, whose parent in the tree is left
                            // unchanged.
                            Iterator parentIterator = items.iterator();
                            while (parentIterator.hasNext()) {
                                ((VodItem) parentIterator.next()).parent = movie;
                            }
                            // When pendingFlag is set, every item is shown. Otherwise items that
                            // historyTask.isHidden reports are left out. The same rule is applied
                            // to the existing children below.
                            if (fragment.pendingFlag) {
                                ((List) pageData.element).addAll(items);
                            } else {
                                List target = (List) pageData.element;
                                ArrayList visible = new ArrayList<>();
                                for (Object candidate : items) {
                                    if (!Dispatcher.historyTask.isHidden((VodItem) candidate)) {
                                        visible.add(candidate);
                                    }
                                }
                                target.addAll(visible);
                            }
                        }
                    }
                    // Existing children come after the generated items, so a kind with both shows
                    // the generated ones first.
                    CopyOnWriteArrayList<VodItem> children = movie.children;
                    if (fragment.pendingFlag) {
                        ((List) pageData.element).addAll(children);
                    } else {
                        List target = (List) pageData.element;
                        ArrayList visible = new ArrayList<>();
                        for (Object candidate : children) {
                            if (!Dispatcher.historyTask.isHidden((VodItem) candidate)) {
                                visible.add(candidate);
                            }
                        }
                        target.addAll(visible);
                    }
                    ((LoadingDialog) arg3).cancel();
                    // The loading dialog is already closed. A non-empty result posts ShowItemsTask
                    // with a weak reference to the adapter. An empty one posts FocusTask with a
                    // weak reference to the empty view instead.
                    if (!((Collection) pageData.element).isEmpty()) {
                        long delay = -1L;
                        // Weak references let a screen that is torn down before the main thread
                        // runs the task be collected, instead of being held by the queued job.
                        WeakReference reference = new WeakReference<>(fragment.adapter);
                        BrowseScreen2.ShowItemsTask job2 = new BrowseScreen2.ShowItemsTask(reference, fragment, movie, pageData, (VodItem) arg4);
                        if (delay <= 0) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(job2);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(job2, delay);
                        }
                    } else {
                        TextView emptyView = fragment.emptyView;
                        long delay = -1L;
                        WeakReference reference = new WeakReference<>(emptyView);
                        FocusTask job3 = new FocusTask(reference, fragment);
                        if (delay <= 0) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(job3);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(job3, delay);
                        }
                    }
                    return Unit.INSTANCE;
                }
                // arg1 maps each choice to the object to select in the grid, arg2 lists the
                // matching choices, and arg4 is the title for the chooser.
                case 10: {
                    Map results = (Map) arg1;
                    List list = (List) arg2;
                    ResultPicker fragment1 = (ResultPicker) arg3;
                    String title = (String) arg4;
                    // Exactly one match is selected in the host's active grid and focused at once.
                    // Zero or several matches go to showChoices. For example, two matches open the
                    // chooser with both.
                    if (list.size() == 1) {
                        GridBridge<Object> activeGrid = fragment1.host.activeGrid;
                        activeGrid.selectItem(results.get(CollectionsKt.first(list)), null);
                        GridBridge<Object> activeGrid2 = fragment1.host.activeGrid;
                        activeGrid2.requestFocus();
                    } else {
                        fragment1.showChoices(list, results, title);
                    }
                    return Unit.INSTANCE;
                }
                // The URL and quality come from suppliers (arg2 and arg3) that are evaluated when
                // the job runs. If either is null, nothing is sent and Unit is returned.
                case 11: {
                    String url = (String) ((Function0) arg2).invoke();
                    Unit finalResult = Unit.INSTANCE;
                    if (url != null) {
                        String currentQuality = (String) ((Function0) arg3).invoke();
                        if (currentQuality == null) {
                            return finalResult;
                        }
                        DlnaCast.RemoteDisplay manager = (DlnaCast.RemoteDisplay) arg4;
                        // startPlayback is treated as returning null on success. Starting with ""
                        // (non-null) means a URL that does not end in ".m3u" goes straight to the
                        // AVI attempt.
                        String status = "";
                        // a UPnP error while clearing the current URI skips playback; each format is tried while the previous one failed
                        playback:
                        {
                            try {
                                // First the renderer's current URI is cleared with a null URI and
                                // null metadata on instance "0". An exception here is only logged
                                // and playback goes on, while an error code in the reply ends the
                                // job.
                                Map commandArgs = MapsKt.mapOf(new Pair<>("InstanceID", "0"), new Pair<>("CurrentURI", null), new Pair<>("CurrentURIMetaData", null));
                                if (manager.setUriAction.execute(commandArgs, false).containsKey("UPnPError/errorCode")) {
                                    break playback;
                                }
                            } catch (Exception ex) {
                                AppGlobals.logError(ex, null);
                            }
                            // The ".m3u" check is case-sensitive, since ignoreCase is false. For
                            // example, "list.M3U" skips the HLS attempt.
                            if (StringsKt.endsWith(url, ".m3u", false)) {
                                status = manager.startPlayback("application/x-mpegURL", url, currentQuality);
                            }
                            if (status != null) {
                                status = manager.startPlayback("video/x-msvideo", url, currentQuality);
                            }
                            if (status != null) {
                                status = manager.startPlayback("video/mp4", url, currentQuality);
                            }
                            // A non-null status after the MP4 attempt means all tried formats
                            // failed, and the last status is shown with an "ERR:" prefix.
                            if (status != null) {
                                UiUtils.showMessageSafely((Activity) arg1, "ERR:" + status, null);
                            }
                        }
                    }
                    return finalResult;
                }
                case 12: {
                    MainMenu.ViewHolder holder = (MainMenu.ViewHolder) arg2;
                    View view = holder.view;
                    // Touch mode is recorded only when the holder's view exists and is in touch
                    // mode. Nothing here sets the flag back to false.
                    if (view != null && view.isInTouchMode()) {
                        UiUtils.touchModeActive = true;
                    }
                    MainMenu.ClickListener presenter = (MainMenu.ClickListener) arg3;
                    MainMenu.Entry menu2 = (MainMenu.Entry) arg1;
                    // The action for this entry comes from the owner's entryActions map and runs
                    // with the activity in arg4. An entry with no action makes invoke return null
                    // instead of Unit.
                    Function1<Activity, Unit> auxClickListener = presenter.owner.entryActions.get(menu2);
                    if (auxClickListener != null) {
                        FragmentActivity card = (FragmentActivity) arg4;
                        auxClickListener.invoke(card);
                        return Unit.INSTANCE;
                    }
                    return null;
                }
                case 13: {
                    MenuEntry target2 = (MenuEntry) arg2;
                    Function1<MenuContext, Unit> longClick = target2.onLongClick;
                    MenuContext menuContext = (MenuContext) arg3;
                    MenuEntry source3 = (MenuEntry) arg1;
                    // A long-click handler takes priority and the plain click handler is then
                    // skipped. The callback must be set before the long-click runs, so the handler
                    // can reach the ItemClickAction for source and target.
                    if (longClick != null) {
                        MenuEntry target3 = (MenuEntry) arg4;
                        menuContext.callback = new ItemClickAction(3, menuContext, source3, target3);
                        longClick.invoke(menuContext);
                    } else {
                        Function1<MenuContext, Unit> click = target2.onClick;
                        if (click != null) {
                            click.invoke(menuContext);
                        }
                        // After a plain click, the next item is built from the source entry. If
                        // buildNextItem returns false, the full menu is rebuilt for source and
                        // target.
                        if (!MenuBuilder.buildNextItem(menuContext, source3, null)) {
                            MenuBuilder.buildMenu(null, menuContext, source3, target2);
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ChannelMenuView.ItemState profile = (ChannelMenuView.ItemState) arg1;
                    // With no profile in arg1, a new ItemState titled with arg4 is created, so the
                    // sheet always has a profile to read and to change.
                    if (profile == null) {
                        String title = (String) arg4;
                        profile = new ChannelMenuView.ItemState(title, null, null);
                    }
                    BackupSettingsDialog synchronizer = (BackupSettingsDialog) arg2;
                    DeferredTask callback2 = new DeferredTask(6, synchronizer);
                    String label2 = (String) arg3;
                    // The sheet's own callback is DeferredTask 6 over the synchronizer, and arg3
                    // becomes the sheet's label.
                    ActionSheet resetMenu = new ActionSheet(4, callback2, label2, false);
                    Context context = BaseApplication.instance;
                    ActionSheet.addItem(resetMenu, context.getString(2131951933), null, null, false, false, new IconRes(74), null, null, null, null, false, null, null, null, false, new ResetAction(profile, synchronizer, 0), 65502);
                    Context context2 = BaseApplication.instance;
                    // These two items read profile.locked. TRUE checks the first and FALSE checks
                    // the second, while null checks neither.
                    ActionSheet.addItem(resetMenu, context2.getString(2131952417), null, null, false, false, null, null, null, null, Intrinsics.areEqual(profile.locked, Boolean.TRUE), false, null, null, null, false, new ActionTask2(profile, 29, synchronizer), 64510);
                    Context context3 = BaseApplication.instance;
                    ActionSheet.addItem(resetMenu, context3.getString(2131952416), null, null, false, false, null, null, null, null, Intrinsics.areEqual(profile.locked, Boolean.FALSE), false, null, null, null, false, new ResetAction(profile, synchronizer, 1), 64510);
                    Context context4 = BaseApplication.instance;
                    resetMenu.addTitle(context4.getString(2131952498));
                    // Order values 1 to 10 inclusive each become an item below the title. The
                    // value equal to profile.order is checked, and none is checked when the order
                    // is null.
                    Iterator orderIterator = IntProgression.Companion.fromClosedRange(1, 10, 1).iterator();
                    while (((IntProgressionIterator) orderIterator).hasNext()) {
                        int order = ((IntIterator) orderIterator).nextInt();
                        String orderStr = String.valueOf(order);
                        // Each item's DescriptionTask gets the profile, its own number and the
                        // synchronizer, so a click applies that exact number.
                        ActionSheet.addItem(resetMenu, orderStr, null, null, false, false, null, null, null, null, profile.order != null && Integer.valueOf(order).intValue() == profile.order.intValue(), false, null, null, null, false, new DescriptionTask(profile, order, synchronizer, 5), 64510);
                    }
                    // The sheet opens on the synchronizer's activity only after all items are
                    // added.
                    resetMenu.show(synchronizer.activity);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown as-is, not wrapped. The throw keyword only satisfies the
            // compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fixes getT at 11 for the DLNA job. Note that the Activity comes last here but is stored in
     * arg1.
     */
    public TaskDispatcher(Function0 arg2, Function0 arg3, DlnaCast.RemoteDisplay arg4, Activity arg1) {
        this.getT = 11;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg1 = arg1;
    }

    /**
     * The first parameter is stored in arg2, the second in arg3 and the third in arg1, with the
     * fourth staying in arg4. Callers must pass values in that order.
     */
    public TaskDispatcher(Object arg2, Object arg3, Object arg1, Object arg4, int getT) {
        this.getT = getT;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg4 = arg4;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so no check happens at run time and any
        // throwable, checked or not, leaves unchanged.
        throw (T) thrown;
    }
}
