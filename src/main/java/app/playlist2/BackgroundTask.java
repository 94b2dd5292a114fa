/*
 * Bundles many small jobs into one Function0: a constructor stores a case number and four untyped
 * argument slots, and invoke casts the slots to the types that case needs and runs its job. The
 * jobs include parsing channel and stream items from a JsonReader into a caller's list, moving VLC
 * playback to a new URL, recording a watch-history entry in DbCache, building browse rows or
 * program lists, and opening dialogs. Several cases compute their data inside invoke and then post
 * a Runnable to the Handler held by AppGlobals.mainHandler. Any Throwable leaves invoke unchanged
 * through rethrow.
 */
package app.playlist2;

import app.epg.MediaTree;
import app.epg.WatchHistoryUtils;

import app.actions.ActionCallback;
import app.actions.GroupEditor;
import app.actions.ProviderPicker;
import app.actions.BrowseScreen2;

import app.dialog.TextInputDialog;
import app.dialog.ChannelGridPresenter;
import app.dialog.AttachedViewCheck;
import app.dialog.ItemFactory2;
import app.dialog.LoadingDialog;
import app.dialog.ActionTask;

import app.guide.BrowseRowsPresenter;
import app.guide.ItemsLoaderTask;
import app.guide2.GuidePresenter;

import app.channel.actions.SortUtil;
import app.channel.actions.PlayerUtils;
import app.channel.actions.StreamSettingsMenu;

import app.activity.ActionDispatcher;
import app.activity.BreadCrumb;
import app.activity.MultiSelectDialog;

import app.framerate.FrameRateMenu;

import app.tasks.ActionHandler;
import app.tasks.CallbackRunnable;
import app.tasks.TaskDispatcher;
import app.tasks.TaskAction;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.epg.model.VirtualChannelGroup;
import app.epg.model.ItemKind;

import app.epg.RowType;
import app.epg.ArchiveCache;
import app.epg.ChannelIndex;
import app.epg.ChildModeGuard;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.AppStartup;

import app.epg2.ChannelEntries;

import app.playlist3.VodItem;

import app.storage.WatchedPayload;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;

import app.cast.PlaylistStore;

import app.menu.Settings2;

import app.vlc.VlcPlayer;

import app.upnp.StringUtils;

import app.util.JsonHelper;
import app.core.AppGlobals;

import epg2.EpgRecord;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ListWDesc;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.JsonReader;
import android.util.LruCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import app.actions.OpenItemTask;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.guide2.ProgramSelectTask;

/** Deferred task whose work is selected by caseIndex; the four arguments are interpreted per case. */
public final class BackgroundTask implements Function0 {
    /**
     * Chooses the branch of invoke. The first constructor fixes it at 1. Any value outside 0 to 12
     * falls to the default branch, which opens a text input dialog.
     */
    public final int caseIndex;
    /**
     * The four slots are untyped and each case casts them to its own types. A caller must put
     * objects of the right types in exactly the slots the chosen case reads, or invoke fails with
     * a ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Builds the stream-item job (case 1). api supplies the account name for error text, progress
     * collects error messages, reader is positioned at one item, and items receives the parsed
     * result.
     */
    public BackgroundTask(ContentApi api, MediaTree.LoadProgress progress, JsonReader reader, ArrayList items) {
        caseIndex = 1;
        this.firstArg = api;
        this.secondArg = progress;
        this.thirdArg = reader;
        this.fourthArg = items;
    }

    /**
     * Runs the job for caseIndex on the calling thread and returns Unit.INSTANCE from every
     * branch. Work handed to the Handler is only posted from here, not awaited.
     */
    @Override
    public final Object invoke() {
        // Every Throwable, checked or not, is passed to rethrow unchanged, so an IOException from
        // JsonReader reaches the caller even though invoke declares none.
        try {
            // These locals are declared ahead of the switch and reused by several branches:
            // channelNum holds the watch position in case 3, ref the weak list-view reference in
            // case 9, app the application in case 6, and localResult an optional branch result.
            int channelNum = 0;
            WeakReference ref = null;
            BaseApplication app = null;
            Object localResult = null;
            switch(caseIndex) {
                // Parses one channel object. ChannelAction fills ch field by field and may set
                // hasHash. The channel is kept unless hasHash is set while the RemoveSD setting is
                // on.
                case 0: {
                    Unit unitResult;
                    Channel ch = new Channel();
                    Ref.BooleanRef hasHash = new Ref.BooleanRef();
                    Lazy jsonReaderLazy = JsonHelper.lazyInstance;
                    ChannelJsonReader reader = (ChannelJsonReader)this.firstArg;
                    HashMap map = (HashMap)this.secondArg;
                    JsonReader jr = (JsonReader)this.thirdArg;
                    JsonHelper.readObject(jr, new ChannelAction(0, ch, jr, hasHash, reader, map));
                    if (!hasHash.element || !Settings2.RemoveSD.getBoolean(true)) {
                        ArrayList list = (ArrayList)this.fourthArg;
                        // Numbers are 1-based and follow list order. With three channels already
                        // in the list, the new one gets number 4; a dropped channel uses up no
                        // number.
                        ch.number = list.size() + 1;
                        ch.syncAliases();
                        list.add(ch);
                    }
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Parses one stream item. A parse failure is logged into the load progress instead
                // of ending the whole load, and only a StreamInfo that parsed without an exception
                // reaches the list.
                case 1: {
                    Unit unitResult;
                    JsonReader localReader = (JsonReader)this.thirdArg;
                    ContentApi localApi = (ContentApi)this.firstArg;
                    // getClass only forces a NullPointerException when api is null, before any
                    // parsing starts.
                    localApi.getClass();
                    ContentApi.StreamInfo streamInfo = new ContentApi.StreamInfo();
                    try {
                        Lazy jsonReaderLazy = JsonHelper.lazyInstance;
                        // TaskAction mode 8 is the per-field handler that fills streamInfo.
                        // localResult is set only if readObject returns without throwing, and that
                        // is what decides whether anything is added below.
                        JsonHelper.readObject(localReader, new TaskAction(streamInfo, 8, localReader));
                        localResult = streamInfo;
                    } catch (Exception e) {
                        Lazy mainHandlerLazy = AppGlobals.mainHandler;
                        // The error text joins three parts: the account entry's name (null when
                        // the account has no entry), the item's raw value or, when raw is null,
                        // its numeric rawCode, and the reader's string form.
                        Queue queue = ((MediaTree.LoadProgress)this.secondArg).errors;
                        PlaylistStore.Entry entry = localApi.account.entry;
                        String name = entry == null ? null : entry.name;
                        Object obj = streamInfo.raw;
                        if (obj == null) {
                            obj = Integer.valueOf(streamInfo.rawCode);
                        }
                        queue.add(name + ": invalid item (" + obj + "): " + localReader);
                        // The rest of the current value is skipped so the reader can go on to the
                        // following item. If skipValue itself throws, that exception leaves invoke
                        // through rethrow.
                        localReader.skipValue();
                    }
                    if (localResult != null) {
                        ArrayList list = (ArrayList)this.fourthArg;
                        list.add(localResult);
                    }
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Moves playback to a new URL. The previous player in thirdArg, if any, is stopped
                // and then released. The new player in firstArg then becomes player.mediaPlayer
                // and starts the URL.
                case 2: {
                    Unit unitResult;
                    MediaPlayer mediaPlayer = (MediaPlayer)this.thirdArg;
                    VlcPlayer player = (VlcPlayer)this.fourthArg;
                    MediaPlayer localMP = (MediaPlayer)this.firstArg;
                    String url = (String)this.secondArg;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    player.mediaPlayer = localMP;
                    LibVLC lib = player.libVlc;
                    Uri uri = Uri.parse(url);
                    // Media is built on the player's LibVLC instance. After setMedia the local
                    // reference is released, because libVLC media are reference counted and the
                    // player keeps its own.
                    Media media = new Media(lib, uri);
                    localMP.setMedia(media);
                    media.release();
                    localMP.play();
                    // Volume defaults to 100. It is replaced by AppStartup.getCachedLimit only
                    // while the ManualVolume setting is on, and it is applied after play has been
                    // called.
                    int volume = 100;
                    if (Settings2.ManualVolume.getBoolean(true)) {
                        Dispatcher.initTask.getClass();
                        volume = AppStartup.getCachedLimit();
                    }
                    localMP.setVolume(volume);
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Records a watch-history entry. The item is described by the first non-null of
                // vodItem, epgRecord and tvProgram. The cached list is then rebuilt and trimmed,
                // and the new entry is put first and saved to DbCache.
                case 3: {
                    Unit unitResult;
                    VodItem vodItem = (VodItem)this.thirdArg;
                    EpgRecord epgRecord = (EpgRecord)this.fourthArg;
                    TvProgram tvProgram = (TvProgram)this.firstArg;
                    Integer n = (Integer)this.secondArg;
                    String key = WatchHistoryUtils.buildKey(vodItem, epgRecord, tvProgram);
                    // With no key there is nothing to identify the entry by, so the history is
                    // left untouched.
                    if (key == null) {
                        unitResult = Unit.INSTANCE;
                        return unitResult;
                    }
                    int localProgramIndex;
                    int localType;
                    // The type byte and program index depend on the source. A VOD item gives type
                    // 3, its season and its info record. An EPG record gives type 2. A TvProgram
                    // gives type 1 and an EPG event built from it. For types 2 and 1 the index is
                    // the matching channel's programIndex, or 0 when no channel matches.
                    if (vodItem != null) {
                        epgRecord = vodItem.info;
                        localProgramIndex = vodItem.season;
                        localType = 3;
                    } else if (epgRecord != null) {
                        Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, epgRecord.separator);
                        localProgramIndex = channel != null ? channel.programIndex : 0;
                        localType = 2;
                    } else {
                        if (tvProgram == null) {
                            unitResult = Unit.INSTANCE;
                            return unitResult;
                        }
                        epgRecord = tvProgram.toEpgEvent();
                        Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, tvProgram.channelKey);
                        localProgramIndex = channel != null ? channel.programIndex : 0;
                        localType = 1;
                    }
                    Lazy local_mainHandlerLazy = AppGlobals.mainHandler;
                    // Entries watched before this cutoff are dropped when the list is rebuilt. The
                    // cutoff is the offset-adjusted current time minus StringUtils.toMillis(90).
                    long localStopTime = System.currentTimeMillis() + AppGlobals.timeOffset - StringUtils.toMillis(90);
                    List<WatchedPayload.WatchedItem> list = WatchHistoryUtils.cachedWatched;
                    // History is read from DbCache only when there is no in-memory copy. The
                    // loaded list, or null when nothing is stored, becomes that copy.
                    if (list == null) {
                        CacheRecord cacheRecord3 = DbCache.loadRecord(CacheRequest.Watched, null);
                        WatchedPayload payload;
                        if (cacheRecord3 != null && (payload = (WatchedPayload)cacheRecord3.payload) != null) {
                            list = payload.items;
                        } else {
                            list = null;
                        }
                        WatchHistoryUtils.cachedWatched = list;
                    }
                    List list0;
                    if (list != null) {
                        // The rebuild keeps every other entry inside the cutoff, in its original
                        // order. Any entry with the same key is left out and its position is
                        // carried in channelNum, so after the prepend the key appears once.
                        ArrayList kept = new ArrayList();
                        Iterator<WatchedPayload.WatchedItem> iterator = list.iterator();
                        channelNum = 0;
                        while (iterator.hasNext()) {
                            WatchedPayload.WatchedItem watched = iterator.next();
                            if (Intrinsics.areEqual(watched.key, key)) {
                                // the same entry is re-added on top, keeping its stored position
                                channelNum = watched.position;
                            } else if (watched.watchedAt >= localStopTime) {
                                kept.add(watched);
                            }
                        }
                        // At most 504 older entries survive, so the saved list holds at most 505
                        // including the new item.
                        list0 = CollectionsKt.take(kept, 504);
                    } else {
                        list0 = EmptyList.INSTANCE;
                    }
                    // An explicit position n replaces the carried one only when it is above 30.
                    // For example, n = 20 keeps the stored position (0 for a key not yet in
                    // history), while n = 45 stores 45.
                    if (n != null) {
                        int other = n.intValue();
                        if (other <= 30) {
                            n = null;
                        }
                        if (n != null) {
                            channelNum = n;
                        }
                    }
                    Lazy local_mainHandlerLazy0 = AppGlobals.mainHandler;
                    long timeOffset0 = System.currentTimeMillis() + AppGlobals.timeOffset;
                    // The new entry takes the offset-adjusted current time as its watch time and
                    // channelNum as resolved above as its position.
                    WatchedPayload.WatchedItem item = new WatchedPayload.WatchedItem(key, (byte)localType, timeOffset0, channelNum, localProgramIndex, epgRecord);
                    ArrayList arrayList2 = (ArrayList) CollectionsKt.plus(Collections.singletonList(item), list0);
                    WatchedPayload payload2 = new WatchedPayload(arrayList2);
                    // The in-memory copy is replaced before the record is written, so later
                    // readers of cachedWatched already see the new order.
                    WatchHistoryUtils.cachedWatched = arrayList2;
                    CacheRequest request = CacheRequest.Watched;
                    CacheRecord cacheRecord0 = new CacheRecord(null, null, payload2, 7);
                    DbCache.storeRecord(request, cacheRecord0, null);
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Plays the chosen record. choice.record is wrapped in a TvProgram, and
                // PlayerActivity plays it on the channel in fourthArg from choice.offset with the
                // given breadcrumb. The HUD timers are reset afterwards.
                case 4: {
                    Unit unitResult;
                    Lazy mainHandlerLazy = AppGlobals.mainHandler;
                    FrameRateMenu.Choice choice = (FrameRateMenu.Choice)this.firstArg;
                    TvProgram tvProgram = new TvProgram(choice.record);
                    Channel ch = (Channel)this.fourthArg;
                    BreadCrumb crumb = (BreadCrumb)this.secondArg;
                    PlayerActivity activity = (PlayerActivity)this.thirdArg;
                    activity.playChannel(ch, tvProgram, crumb, choice.offset, true);
                    activity.resetHudTimers(true);
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Opens a multi-select dialog. getValue on the Lazy in secondArg computes the item
                // list on this thread if it has not been computed yet. firstArg is the callback
                // handed to the dialog.
                case 5: {
                    Unit unitResult;
                    Lazy deferred = (Lazy)this.secondArg;
                    List items = (List)deferred.getValue();
                    Context staticCtxA = BaseApplication.instance;
                    staticCtxA.getString(2131952373);
                    Pair pair2 = (Pair)this.fourthArg;
                    // The pair's second value is used as a string resource id. A value of 0 skips
                    // the lookup.
                    int labelResId = ((Number)pair2.getSecond()).intValue();
                    if (labelResId != 0) {
                        Context staticCtxB = BaseApplication.instance;
                        staticCtxB.getString(labelResId);
                    }
                    ActionDispatcher dispatcher = new ActionDispatcher(11);
                    Activity activity = (Activity)this.thirdArg;
                    Function0 cb = (Function0)this.firstArg;
                    MultiSelectDialog dialog = new MultiSelectDialog(activity, items, cb, dispatcher);
                    // selectAndShow gets null as its first argument and an ActionHandler in mode 5
                    // that wraps the same pair.
                    dialog.selectAndShow(null, new ActionHandler(5, pair2));
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Asks for text in a dialog whose title comes from a string resource. The dialog
                // receives a CallbackRunnable over the parent callback and a GroupEditor over the
                // group and its callback, in that order.
                case 6: {
                    BaseApplication staticCtxA = BaseApplication.instance;
                    if (staticCtxA != null) {
                        app = staticCtxA;
                        localResult = app;
                    }
                    String title = app.getString(2131951920);
                    TextInputDialog dlg = new TextInputDialog(6, title, false);
                    ActionCallback parentCb = (ActionCallback)this.fourthArg;
                    CallbackRunnable onCancel = new CallbackRunnable(parentCb, 5);
                    ChannelGroup group = (ChannelGroup)this.firstArg;
                    Function0 cb = (Function0)this.secondArg;
                    GroupEditor editor = new GroupEditor(group, cb, 2);
                    Activity activity = (Activity)this.thirdArg;
                    dlg.showDialog(activity, onCancel, editor);
                    Unit output = Unit.INSTANCE;
                    return output;
                }
                // Delegates to the picker's search dialog, passing the result list, the EPG key
                // from firstArg and the query.
                case 7: {
                    Unit unitResult;
                    String query = (String)this.secondArg;
                    // fourthArg must be an ArrayList and not just any List, or this cast fails.
                    ArrayList results = (ArrayList)((List)this.fourthArg);
                    ProviderPicker picker = (ProviderPicker)this.thirdArg;
                    picker.showSearchDialog(results, (ChannelEntries.EpgKey)this.firstArg, query);
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Walks the history tree from its root along the saved view stack, reloading nodes
                // on the way. It then finds the item matching fourthArg in the deepest node
                // reached and posts an OpenItemTask for it.
                case 8: {
                    Unit unitResult;
                    Object result0 = null;
                    VodItem node = Dispatcher.historyTask.root;
                    List viewStack = (List)this.thirdArg;
                    // takeLast with size minus one drops only the first stack entry. For a stack
                    // [A, B, C] the walk matches B and then C below the root.
                    int lastIdx = viewStack.size() - 1;
                    List stackKeys = (List)CollectionsKt.takeLast(viewStack, lastIdx);
                    // each key is a title, optionally followed by the separator and a search query
                    for (Object stackKey : stackKeys) {
                        List segments = StringsKt.split((String)stackKey, new String[]{"\ud83d\uddc0"}, false, 0);
                        // Children are matched by display title against the first segment only.
                        // When titles repeat, the first match wins.
                        Iterator it = node.children.iterator();
                        result0 = null;
                        while (it.hasNext()) {
                            Object candidate = it.next();
                            boolean match = Intrinsics.areEqual(((VodItem)candidate).info.getDisplayTitle(), segments.get(0));
                            if (match) {
                                result0 = candidate;
                                break;
                            }
                        }
                        VodItem matchedChild = (VodItem)result0;
                        // A key with no matching child ends the walk, and the item lookup below
                        // runs on the deepest node reached so far.
                        if (matchedChild == null) {
                            break;
                        }
                        else if (segments.size() == 2) {
                            matchedChild.children.clear();
                            matchedChild.imageUrl = (String)segments.get(1);
                            MediaTree tree = Dispatcher.historyTask;
                            String tag = matchedChild.transientTag;
                            if (tag == null) {
                                tag = "";
                            }
                            String builtUri = Uri.parse(tag).buildUpon().appendQueryParameter("search", (String)segments.get(1)).toString();
                            tree.getClass();
                            MediaTree.loadChildren(matchedChild, builtUri);
                            matchedChild.type = ItemKind.SearchResult;
                            matchedChild.kind = matchedChild.type;
                        }
                        else if (matchedChild.type == ItemKind.FOLDER) {
                            MediaTree tree = Dispatcher.historyTask;
                            tree.getClass();
                            MediaTree.loadChildren(matchedChild, null);
                        }
                        node = matchedChild;
                        result0 = null;
                    }
                    // The target is the child of the final node whose display title equals that of
                    // the item in fourthArg. If none matches it stays null and is still passed to
                    // OpenItemTask.
                    Object result00 = null;
                    Iterator it = node.children.iterator();
                    while (it.hasNext()) {
                        Object child = it.next();
                        boolean same = Intrinsics.areEqual(((VodItem)child).info.getDisplayTitle(), ((VodItem)this.fourthArg).info.getDisplayTitle());
                        if (same) {
                            result00 = child;
                            break;
                        }
                    }
                    VodItem target = (VodItem)result00;
                    Lazy local_mainHandlerLazy1 = AppGlobals.mainHandler;
                    // The delay is fixed at -1, so the task is posted with no delay.
                    Object setObj0 = Integer.valueOf(-1);
                    long delayMs = ((Number)setObj0).longValue();
                    LoadingDialog progress = (LoadingDialog)this.firstArg;
                    BrowseScreen2 fragment = (BrowseScreen2)this.secondArg;
                    OpenItemTask task = new OpenItemTask(progress, target, fragment);
                    if (delayMs > 0L) {
                        ((Handler)AppGlobals.mainHandler.getValue()).postDelayed(task, delayMs);
                    } else {
                        ((Handler)AppGlobals.mainHandler.getValue()).post(task);
                    }
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Refreshes one program row. The channel's current program is looked up and stored
                // in ChannelGridPresenter.programCache under the channel's searchKey, paired with
                // the lookup time. An AttachedViewCheck is then posted.
                case 9: {
                    ChannelGridPresenter grid = (ChannelGridPresenter)this.thirdArg;
                    int refreshHrs = ((Number)grid.refreshHours.getValue()).intValue();
                    Channel ch = (Channel)this.fourthArg;
                    long offsetMs = 0L;
                    // An offset applies only to time-shifted channels whose refreshHours value has
                    // a non-zero integer part. For example, 1.5 gives 5400000 ms, while 0.5
                    // truncates to 0 in the check and gives no offset.
                    if (refreshHrs != 0 && ch.timeShifted) {
                        Lazy local_mainHandlerLazy2 = AppGlobals.mainHandler;
                        double trimmed = ((Number)grid.refreshHours.getValue()).doubleValue();
                        long milliseconds = (long)(trimmed * 3600000L);
                        offsetMs = milliseconds;
                    }
                    LruCache cache = ChannelGridPresenter.programCache;
                    String slugKey = ch.searchKey;
                    Lazy local_mainHandlerLazy3 = AppGlobals.mainHandler;
                    // The cache timestamp is the offset-adjusted current time, the same clock the
                    // history code uses.
                    Long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                    ChannelRepository2 epgRepo = Dispatcher.fetchTask;
                    TvProgram currentProg = ChannelRepository2.currentProgram(epgRepo, ch, false, offsetMs, 2);
                    Pair pair22 = new Pair(now, currentProg);
                    cache.put(slugKey, pair22);
                    Object setObj0 = Integer.valueOf(-1);
                    long delayMs = ((Number)setObj0).longValue();
                    ListWDesc listView = grid.listView;
                    // The list view is held through a WeakReference, so the posted check does not
                    // keep it reachable. ref stays null when the presenter has no list view.
                    if (listView != null) {
                        ref = new WeakReference(listView);
                        localResult = ref;
                    }
                    ChannelGridPresenter.ProgramViewHolder holderRef = (ChannelGridPresenter.ProgramViewHolder)this.firstArg;
                    ChannelGridPresenter.ProgramAdapter adapterRef = (ChannelGridPresenter.ProgramAdapter)this.secondArg;
                    // The check receives the holder, channel and adapter that asked for this
                    // refresh, together with the weak view reference.
                    AttachedViewCheck check = new AttachedViewCheck(ref, holderRef, ch, adapterRef);
                    if (delayMs > 0L) {
                        ((Handler)AppGlobals.mainHandler.getValue()).postDelayed(check, delayMs);
                    } else {
                        ((Handler)AppGlobals.mainHandler.getValue()).post(check);
                    }
                    Unit unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Builds the rows for the node on top of the path stack. It then cancels the
                // loader and posts an ItemsLoaderTask carrying the rows and secondArg.
                case 10: {
                    Unit unitResult;
                    List pathStack = (List)this.thirdArg;
                    BrowseRowsPresenter.GroupOrProgram curNode = null;
                    // An empty stack leaves curNode null, and that case gets the presenter's root
                    // rows.
                    if (!pathStack.isEmpty()) {
                        int lastIndex = pathStack.size() - 1;
                        Object topItem = pathStack.get(lastIndex);
                        curNode = (BrowseRowsPresenter.GroupOrProgram)topItem;
                    }
                    ArrayList rowList = new ArrayList();
                    BrowseRowsPresenter rowsPresenter = (BrowseRowsPresenter)this.fourthArg;
                    VirtualChannelGroup virtualGroup;
                    if (curNode == null) {
                        rowsPresenter.addRootRows(rowList);
                    }
                    else {
                        ChannelGroup group0 = curNode.group;
                        boolean isVirtual = group0 instanceof VirtualChannelGroup;
                        // A virtual group of type Group lists its own members, sorted by SortUtil.
                        // Null members are treated as an empty list.
                        if (isVirtual && (virtualGroup = (VirtualChannelGroup)group0).type2 == RowType.Group) {
                            Collection groupMembers = virtualGroup.members;
                            Collection groupCol = groupMembers;
                            if (groupMembers == null) {
                                groupCol = EmptyList.INSTANCE;
                            }
                            List sorted = SortUtil.sortMembers(groupCol, null);
                            rowList.addAll(sorted);
                        }
                        else if (isVirtual) {
                            // Other virtual groups are dispatched on the RowType ordinal. Ordinals
                            // with no case here reach default, which adds no rows.
                            switch(((VirtualChannelGroup)group0).type2.ordinal()) {
                                case 0: {
                                    rowsPresenter.getClass();
                                    BrowseRowsPresenter.addMovieRows(rowList);
                                    break;
                                }
                                case 1: {
                                    rowsPresenter.getClass();
                                    BrowseRowsPresenter.addTvSeriesRows(rowList);
                                    break;
                                }
                                case 2: {
                                    // The series index gives an All row, then a Favorite row while
                                    // the Favorite setting is non-negative. It then adds one row
                                    // group for each of its non-empty maps, carrying that map's
                                    // values as members.
                                    ChannelIndex tvSeriesData = ArchiveCache.INSTANCE.getArchiveIndex(3);
                                    VirtualChannelGroup vg1 = new VirtualChannelGroup(RowType.TvShowsAll, null, 6);
                                    rowList.add(vg1);
                                    if ((int) Settings2.Favorite.getLong(true) >= 0) {
                                        VirtualChannelGroup vg2 = new VirtualChannelGroup(RowType.TvShowsFav, null, 6);
                                        rowList.add(vg2);
                                    }
                                    Map byTitle = tvSeriesData.byTitle;
                                    if (!byTitle.isEmpty()) {
                                        VirtualChannelGroup vg3 = new VirtualChannelGroup(RowType.TvShowCategories, null, 6);
                                        vg3.addMembers(byTitle.values());
                                        rowList.add(vg3);
                                    }
                                    Map byCountry = tvSeriesData.byCountry;
                                    if (!byCountry.isEmpty()) {
                                        VirtualChannelGroup vg4 = new VirtualChannelGroup(RowType.TvShowYears, null, 6);
                                        vg4.addMembers(byCountry.values());
                                        rowList.add(vg4);
                                    }
                                    Map byLanguage = tvSeriesData.byLanguage;
                                    if (!byLanguage.isEmpty()) {
                                        VirtualChannelGroup vg5 = new VirtualChannelGroup(RowType.TvShowAge, null, 6);
                                        vg5.addMembers(byLanguage.values());
                                        rowList.add(vg5);
                                    }
                                    Map byTag = tvSeriesData.byTag;
                                    if (!byTag.isEmpty()) {
                                        VirtualChannelGroup vg6 = new VirtualChannelGroup(RowType.TvShowCountry, null, 6);
                                        vg6.addMembers(byTag.values());
                                        rowList.add(vg6);
                                    }
                                    break;
                                }
                                // Ordinals 4 to 21 each call one presenter list builder with
                                // argument 1, 2 or 3 in turn. Three consecutive ordinals share
                                // each builder: getCategoryRows, getYearRows, getAgeRows,
                                // getCountryRows, getSortedGroups, then getFavoriteItems.
                                case 4: {
                                    rowsPresenter.getClass();
                                    List catRows = BrowseRowsPresenter.getCategoryRows(1);
                                    rowList.addAll(catRows);
                                    break;
                                }
                                case 5: {
                                    rowsPresenter.getClass();
                                    List yearRows = BrowseRowsPresenter.getCategoryRows(2);
                                    rowList.addAll(yearRows);
                                    break;
                                }
                                case 6: {
                                    rowsPresenter.getClass();
                                    List ageRows = BrowseRowsPresenter.getCategoryRows(3);
                                    rowList.addAll(ageRows);
                                    break;
                                }
                                case 7: {
                                    rowsPresenter.getClass();
                                    List countryRows = BrowseRowsPresenter.getYearRows(1);
                                    rowList.addAll(countryRows);
                                    break;
                                }
                                case 8: {
                                    rowsPresenter.getClass();
                                    List movieCatRows = BrowseRowsPresenter.getYearRows(2);
                                    rowList.addAll(movieCatRows);
                                    break;
                                }
                                case 9: {
                                    rowsPresenter.getClass();
                                    List movieYearRows = BrowseRowsPresenter.getYearRows(3);
                                    rowList.addAll(movieYearRows);
                                    break;
                                }
                                case 10: {
                                    rowsPresenter.getClass();
                                    List movieAgeRows = BrowseRowsPresenter.getAgeRows(1);
                                    rowList.addAll(movieAgeRows);
                                    break;
                                }
                                case 11: {
                                    rowsPresenter.getClass();
                                    List movieCountryRows = BrowseRowsPresenter.getAgeRows(2);
                                    rowList.addAll(movieCountryRows);
                                    break;
                                }
                                case 12: {
                                    rowsPresenter.getClass();
                                    List movieLangRows = BrowseRowsPresenter.getAgeRows(3);
                                    rowList.addAll(movieLangRows);
                                    break;
                                }
                                case 13: {
                                    rowsPresenter.getClass();
                                    List movieGenreRows = BrowseRowsPresenter.getCountryRows(1);
                                    rowList.addAll(movieGenreRows);
                                    break;
                                }
                                case 14: {
                                    rowsPresenter.getClass();
                                    List movieHDRows = BrowseRowsPresenter.getCountryRows(2);
                                    rowList.addAll(movieHDRows);
                                    break;
                                }
                                case 15: {
                                    rowsPresenter.getClass();
                                    List movieFavRows = BrowseRowsPresenter.getCountryRows(3);
                                    rowList.addAll(movieFavRows);
                                    break;
                                }
                                case 16: {
                                    rowsPresenter.getClass();
                                    List channelList4 = BrowseRowsPresenter.getSortedGroups(1);
                                    rowList.addAll(channelList4);
                                    break;
                                }
                                case 17: {
                                    rowsPresenter.getClass();
                                    List channelList5 = BrowseRowsPresenter.getSortedGroups(2);
                                    rowList.addAll(channelList5);
                                    break;
                                }
                                case 18: {
                                    rowsPresenter.getClass();
                                    List channelList6 = BrowseRowsPresenter.getSortedGroups(3);
                                    rowList.addAll(channelList6);
                                    break;
                                }
                                case 19: {
                                    rowsPresenter.getClass();
                                    List channelList7 = BrowseRowsPresenter.getFavoriteItems(1);
                                    rowList.addAll(channelList7);
                                    break;
                                }
                                case 20: {
                                    rowsPresenter.getClass();
                                    List channelList8 = BrowseRowsPresenter.getFavoriteItems(2);
                                    rowList.addAll(channelList8);
                                    break;
                                }
                                case 21: {
                                    rowsPresenter.getClass();
                                    List channelList9 = BrowseRowsPresenter.getFavoriteItems(3);
                                    rowList.addAll(channelList9);
                                    break;
                                }
                                case 22: {
                                    List nowWatchingRows = ArchiveCache.INSTANCE.buildContinueList();
                                    rowList.addAll(nowWatchingRows);
                                    break;
                                }
                                // Lists finished programs from watch history. Only types 1 and 2
                                // are read, which case 3 assigns to entries from a TvProgram and
                                // from an EPG record. An entry also needs its channel to still be
                                // found.
                                case 23: {
                                    ArchiveCache watchingRows = ArchiveCache.INSTANCE;
                                    ArrayList shows = new ArrayList();
                                    boolean allowAdult = false;
                                    Settings2.prefsWriter.getClass();
                                    // Adult-locked channels are hidden unless the SettingStore
                                    // setting is on and child mode is off. The child-mode flag is
                                    // read from settings only once, then cached in ChildModeGuard
                                    // and shared.
                                    boolean prefsEnabled = Settings2.SettingStore.getBoolean(true);
                                    if (prefsEnabled) {
                                        Boolean cached = ChildModeGuard.childModeCache;
                                        boolean childMode;
                                        if (cached != null) {
                                            childMode = cached;
                                        }
                                        else {
                                            childMode = Settings2.ChildMode.getBoolean(true);
                                            ChildModeGuard.childModeCache = childMode;
                                            ChildModeGuard.share(ChildModeGuard.childModeCache);
                                        }
                                        allowAdult = !childMode;
                                    }
                                    Byte[] typeArray = new Byte[]{(byte) 1, (byte) 2};
                                    List watchedList = CollectionsKt.listOf(typeArray);
                                    List watchedItems = WatchHistoryUtils.getWatchedItems(watchedList);
                                    Iterator watchedIt = watchedItems.iterator();
                                    while (watchedIt.hasNext()) {
                                        WatchedPayload.WatchedItem wi = (WatchedPayload.WatchedItem)watchedIt.next();
                                        Channel watchedChannel = ChannelRepository2.findChannel(Dispatcher.fetchTask, wi.program.separator);
                                        if (watchedChannel == null || !allowAdult && watchedChannel.isAdultLocked()) {
                                            continue;
                                        }
                                        EpgRecord epgData = wi.program;
                                        // A program is listed only if it started after the
                                        // channel's expiry time and its stop time is already past
                                        // by the offset-adjusted clock.
                                        if (epgData.startTime > watchedChannel.getExpiryTime()) {
                                            long watchedEndTime = epgData.stopTime;
                                            Lazy local_mainHandlerLazy4 = AppGlobals.mainHandler;
                                            if (watchedEndTime < System.currentTimeMillis() + AppGlobals.timeOffset) {
                                                TvProgram watchedProgram = new TvProgram(epgData);
                                                shows.add(watchedProgram);
                                            }
                                        }
                                    }
                                    rowList.addAll(shows);
                                    break;
                                }
                                default: {
                                    Lazy local_mainHandlerLazy5 = AppGlobals.mainHandler;
                                    break;
                                }
                            }
                        }
                        else if (group0 != null) {
                            // A non-virtual group gets its rows straight from listPrograms on the
                            // fetch repository.
                            int childCount = 60;
                            List programs = ChannelRepository2.listPrograms(Dispatcher.fetchTask, group0, true, false, false, false, childCount);
                            rowList.addAll(programs);
                        }
                        else {
                            // A node without a group uses its program channel instead. That
                            // channel's entries are collected and grouped by key with ItemFactory2
                            // mode 6. A node with neither adds no rows.
                            Channel childCh = curNode.program;
                            if (childCh != null) {
                                List children = ArchiveCache.collectEntries(childCh, false, 6);
                                ItemFactory2 itemFactory = new ItemFactory2(6);
                                rowsPresenter.getClass();
                                List grouped = BrowseRowsPresenter.groupByKey(children, itemFactory);
                                rowList.addAll(grouped);
                            }
                            else {
                                Lazy local_mainHandlerLazy6 = AppGlobals.mainHandler;
                            }
                        }
                    }
                    // The loader is cancelled before the rows are posted, even when no rows were
                    // added.
                    LoadingDialog loader = (LoadingDialog)this.firstArg;
                    loader.cancel();
                    Lazy local_mainHandlerLazy7 = AppGlobals.mainHandler;
                    Object setObj3 = Integer.valueOf(-1);
                    long delayMs2 = ((Number)setObj3).longValue();
                    ItemsLoaderTask loadTask = new ItemsLoaderTask(rowsPresenter, rowList, this.secondArg);
                    if (delayMs2 > 0L) {
                        ((Handler)AppGlobals.mainHandler.getValue()).postDelayed(loadTask, delayMs2);
                    } else {
                        ((Handler)AppGlobals.mainHandler.getValue()).post(loadTask);
                    }
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Loads the programs of the group in thirdArg on this thread. It then posts a
                // ProgramSelectTask that receives the loader, group, presenter, program list and
                // channel.
                case 11: {
                    Unit unitResult;
                    ChannelRepository2 epgRepo3 = Dispatcher.fetchTask;
                    ChannelGroup cursor = (ChannelGroup)this.thirdArg;
                    List grouped = ChannelRepository2.listPrograms(epgRepo3, cursor, false, false, false, false, 62);
                    Lazy local_mainHandlerLazy2 = AppGlobals.mainHandler;
                    Object setObj0 = Integer.valueOf(-1);
                    long delayMs = ((Number)setObj0).longValue();
                    GuidePresenter presenter = (GuidePresenter)this.firstArg;
                    Channel ch = (Channel)this.secondArg;
                    LoadingDialog loader = (LoadingDialog)this.fourthArg;
                    ProgramSelectTask selectTask = new ProgramSelectTask(loader, cursor, presenter, grouped, ch);
                    if (delayMs > 0L) {
                        ((Handler)AppGlobals.mainHandler.getValue()).postDelayed(selectTask, delayMs);
                    } else {
                        ((Handler)AppGlobals.mainHandler.getValue()).post(selectTask);
                    }
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Passes the two callbacks, the remote display and the activity to a
                // TaskDispatcher, which is run through AppGlobals.execute instead of doing any
                // work here.
                case 12: {
                    Unit unitResult;
                    Lazy local_mainHandlerLazy8 = AppGlobals.mainHandler;
                    PlayerUtils.RemoteDisplay display = (PlayerUtils.RemoteDisplay)this.firstArg;
                    Activity host = (Activity)this.secondArg;
                    Function0 selectCb = (Function0)this.thirdArg;
                    Function0 cancelCb = (Function0)this.fourthArg;
                    TaskDispatcher task2 = new TaskDispatcher(selectCb, cancelCb, display, host);
                    AppGlobals.execute(task2);
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
                // Any other caseIndex opens a text input dialog titled by thirdArg. Its two
                // callbacks are an ActionTask in mode 14 over the selected list and a
                // CategoryLoadTask in mode 19 over the map, title and menu.
                default: {
                    Unit unitResult;
                    String title = (String)this.thirdArg;
                    TextInputDialog dlg2 = new TextInputDialog(6, title, false);
                    StreamSettingsMenu menu = (StreamSettingsMenu)this.fourthArg;
                    Activity ctx = menu.activity;
                    List selected = (List)this.firstArg;
                    ActionTask confirmTask = new ActionTask(menu, 14, selected);
                    // secondArg must be a LinkedHashMap, or this cast fails.
                    LinkedHashMap emptyMap = (LinkedHashMap)((Map)this.secondArg);
                    CategoryLoadTask loadTask = new CategoryLoadTask(emptyMap, title, menu, 19);
                    dlg2.showDialog(ctx, confirmTask, loadTask);
                    unitResult = Unit.INSTANCE;
                    return unitResult;
                }
            }
        } catch (Throwable th) {
            // rethrow never returns normally. The throw keyword only marks this path as ending, as
            // Java requires in a method that returns a value.
            throw rethrow(th);
        }
    }

    /**
     * General constructor. Its parameter order is thirdArg, fourthArg, firstArg, secondArg and
     * then caseIndex, and callers must follow that order.
     */
    public BackgroundTask(Object thirdArg, Object fourthArg, Object firstArg, Object secondArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    // rethrows checked exceptions (e.g. from JsonReader) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked because of
        // erasure, so the original Throwable is thrown as it is, with its own type and stack
        // trace.
        throw (T) thrown;
    }
}
