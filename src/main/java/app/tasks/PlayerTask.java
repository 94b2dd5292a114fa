/*
 * Bundles many small deferred actions into one Function0: kind picks the branch of invoke(), and
 * first and second carry that branch's two arguments. Many branches finish by handing a follow-up
 * runnable to the main-thread Handler in AppGlobals.mainHandler, posting at once when the delay is
 * not positive and using postDelayed otherwise. Branches cover playlist loading results, binary
 * channel record reading, playback restarts, multi-select dialogs, EPG cache invalidation, command
 * lists and playlist entry toggling. Kind 1 returns a ChannelRecord and kind 5 a Throwable; every
 * other branch returns Unit.INSTANCE.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.SparseIntArray;

import app.actions.MoviesFragment;
import app.actions.SourceDialog;
import app.actions.ThemeColorTask;
import app.actions.ChannelState;

import app.activity.BaseActivity;
import app.activity.BreadCrumb;
import app.activity.MultiSelectDialog;
import app.activity.PipController;

import app.callbacks.ChannelCallback;

import app.cast.Analytics;
import app.cast.BasePlayer;
import app.cast.CastSessionTask;
import app.cast.LightTvPlaylistUri;
import app.cast.MultiHostPlaylistUri;
import app.cast.PlaybackEngine;
import app.cast.PlaylistStore;
import app.cast.Provider;

import app.channel.actions.StreamSettingsMenu;
import app.channel.actions.UiUtils;

import app.channels.sync.ChannelDeltaLogger;
import app.channels.sync.SparseCounter;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;

import app.core.AppGlobals;
import app.core.CacheMap;
import app.util.JsonFieldReader;


import app.dialog.ConsumerTask;
import app.dialog.InfoDialog;
import app.dialog.LoadingDialog;
import app.dialog.PlaybackStarter;
import app.dialog.PlayerController;
import app.dialog.PlayerStateSetter;

import app.epg.ChannelEntry;
import app.epg.ChannelFolder;
import app.epg.ChannelInfo;
import app.epg.JsonEntry;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.FalseCallbackTask;
import app.epg.MediaTree;
import app.epg.ScheduleTask;
import app.epg.SyncTask;
import app.epg.TrueCallbackTask;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.epg.model.ItemKind;
import app.epg.model.TvProgram;

import epg2.EpgCache;
import epg2.EpgRecord;

import app.extras.StreamPicker;


import app.framerate.DispatchTask;
import app.framerate.HudUpdater;
import app.framerate.KeyHandler;
import app.framerate.PendingTimer;
import app.framerate.PlaybackSession;



import app.io.ByteReader;

import app.menu.Settings2;

import app.nullvalue.Collections2;

import app.player.StreamPlayer;

import app.playlist3.PlaylistSource;
import app.playlist3.VodItem;


import kotlin.text.StringsKt;

import app.ui.actions.PlayerHudTimeoutRunnable;

import app.upnp.StringUtils;

import app.adapters.KeyMapper;

import app.player2.LoadSourceTask;
import app.player2.VideoPlayerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import app.activity.ShowTask;
import app.actions.RefreshAdapterRunnable;

/**
 * Holds no state beyond its three final fields, so one instance can be invoked more than once and
 * repeats the same action each time against whatever shared state exists then.
 */
public final class PlayerTask implements Function0 {
    // Selects which action invoke() performs.
    public final int kind;
    /**
     * Argument whose runtime type depends on kind; invoke() casts it without checking, so pairing
     * a kind with the wrong argument types fails with ClassCastException.
     */
    public final Object first;
    /**
     * Second argument, cast per kind in the same way as first; several branches accept null here
     * and skip a callback when it is null.
     */
    public final Object second;

    /** The kind 9 task as the channel-removed notice builds it: no program and no delay. */
    public PlayerTask(EpgEvents.EpgListener listener, Channel channel) {
        // Delegates with a null program and a null delay.
        this(listener, channel, null, null);
    }

    public PlayerTask(EpgEvents.Listener listener, Channel channel, TvProgram program, Long delay) {
        // Always kind 9, whose branch only calls onShow on the listener stored in first.
        kind = 9;
        this.first = listener;
        this.second = delay;
    }

    @Override
    public final Object invoke() {
        // These locals are declared once for all branches; found and reference start as null and
        // are set only inside the branches that need them.
        BaseApplication application = null;
        WeakReference reference = null;
        Object found = null;
        // Stays -1 unless the default branch sets it to 1, so that branch never sees zero here.
        int tunnelValue = -1;
        int zero = 0;
        switch (kind) {
            case 0:
                {
                    // Kind 0 takes a playlist load result in first and the Activity that started
                    // the load in second.
                    LoadResult loadResult = (LoadResult) this.first;
                    boolean succeeded = loadResult.succeeded;
                    Activity activity = (Activity) this.second;
                    // Only a full success (not partial and not cancelled) schedules startup; every
                    // other outcome shows the resource message and tells EPG listeners through a
                    // ProviderFactory.
                    if (succeeded && !loadResult.partial && !loadResult.cancelled) {
                        Lazy handler = AppGlobals.mainHandler;
                        // The delay is -1, so the post branch below runs and the runnable is
                        // queued on the main thread with no wait; the same -1 pattern recurs in
                        // later branches.
                        long delay = Integer.valueOf(-1).longValue();
                        StartupRunnable startupRunnable = new StartupRunnable(activity);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(startupRunnable);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(startupRunnable, delay);
                        }
                    } else {
                        UiUtils ui = UiUtils.INSTANCE;
                        Context context = BaseApplication.instance;
                        UiUtils.showMessageSafely(activity, (context == null ? null : context).getString(2131952065), null);
                        CopyOnWriteArrayList<EpgEvents.EpgListener> listeners = EpgEvents.listeners;
                        EpgEvents.notifyUpdate(new ProviderFactory(0));
                    }
                    // This second step checks only succeeded, so a partial or cancelled load still
                    // reaches it when AppState.enabled is false.
                    if (loadResult.succeeded && !AppState.enabled) {
                        // Takes the first active entry whose login or pass is the literal "?" and
                        // stops there, so at most one PlayerShowRunnable is scheduled per call.
                        Iterator<PlaylistStore.Entry> iterator = PlaylistStore.activeEntries.iterator();
                        while (iterator.hasNext()) {
                            PlaylistStore.Entry candidate = iterator.next();
                            if (Intrinsics.areEqual(candidate.login, "?") || Intrinsics.areEqual(candidate.pass, "?")) {
                                found = candidate;
                                break;
                            }
                        }
                        PlaylistStore.Entry entry = (PlaylistStore.Entry) found;
                        if (entry != null) {
                            Lazy handler = AppGlobals.mainHandler;
                            // Two seconds times 1000 gives a 2000 ms delay, so the postDelayed
                            // branch runs for this runnable.
                            long delay = (long) (Integer.valueOf(2).doubleValue() * 1000L);
                            PlayerShowRunnable showRunnable = new PlayerShowRunnable(activity, entry);
                            if (delay <= 0L) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(showRunnable);
                            } else {
                                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(showRunnable, delay);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Kind 1 decodes one record from the binary reader; the read order below must
                    // match the order the bytes were written, or every later field shifts.
                    JsonFieldReader fieldReader = (JsonFieldReader) this.first;
                    // Both ints and the two shorts come straight from the underlying reader, while
                    // strings go through the field reader's readString.
                    int firstInt = fieldReader.reader.readInt();
                    ByteReader reader = fieldReader.reader;
                    int secondInt = reader.readInt();
                    String name = fieldReader.readString();
                    short firstShort = reader.readShort();
                    short secondShort = reader.readShort();
                    // The extra short is read only when the int in the Ref.IntRef in second is at
                    // least 1; with 0 no bytes are consumed and the field is 0.
                    int optionalShort = ((Ref.IntRef) this.second).element >= 1 ? (int) reader.readShort() : zero;
                    String text1 = fieldReader.readString();
                    String text2 = fieldReader.readString();
                    String text3 = fieldReader.readString();
                    String text4 = fieldReader.readString();
                    // A null name becomes an empty string; the four text fields are passed through
                    // as read, including nulls.
                    String safeName = name == null ? "" : name;
                    return new ChannelRecord(safeName, text1, firstInt, secondInt, firstShort, secondShort, optionalShort, text2, text3, text4);
                }
            // Kind 2 applies the Function1 in first to the ChannelGroup in second.
            case 2:
                {
                    ((Function1) this.first).invoke((ChannelGroup) this.second);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Kind 3 asks the session for a progress text at its current shift and does
                    // nothing more when that text is null.
                    PlaybackSession session = (PlaybackSession) this.first;
                    String progress = session.describeProgress(session.shiftMs);
                    Unit result;
                    if (progress == null) {
                        result = Unit.INSTANCE;
                    } else {
                        Lazy handler = AppGlobals.mainHandler;
                        long delay = Integer.valueOf(-1).longValue();
                        PlayerActivity activity = session.activity;
                        // The activity is wrapped in a WeakReference so the queued task does not
                        // keep it alive; with no activity the task receives a null reference.
                        if (activity != null) {
                            reference = new WeakReference<>(activity);
                            found = reference;
                        }
                        ChannelCallback callback = (ChannelCallback) this.second;
                        PlaybackEngine.PlayChannelTask task = new PlaybackEngine.PlayChannelTask(reference, callback, session, progress);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                        }
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            case 4:
                {
                    // Kind 4 mirrors kind 3 for a BasePlayer, but passes the shift it read to
                    // CastSessionTask so the task uses the same value the text was built from.
                    BasePlayer player = (BasePlayer) this.first;
                    PlaybackSession session = player.session;
                    long shiftMs = session.shiftMs;
                    String progress = session.describeProgress(shiftMs);
                    if (progress != null) {
                        Lazy handler = AppGlobals.mainHandler;
                        long delay = Integer.valueOf(-1).longValue();
                        PlayerActivity.PlayerCallback callback = (PlayerActivity.PlayerCallback) this.second;
                        CastSessionTask task = new CastSessionTask(player, progress, shiftMs, callback);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // Kind 5 prefers the Throwable in first and falls back to the Exception in
                    // second, which must then be non-null because the loop calls getCause on it.
                    Throwable error = (Throwable) this.first;
                    if (error == null) {
                        error = (Exception) this.second;
                    }
                    // Unwraps to the root cause.
                    for (; error.getCause() != null; error = error.getCause()) {}
                    // For an exception wrapping an IOException that has no cause, the loop stops
                    // at the IOException and returns it.
                    return error;
                }
            case 6:
                {
                    // Kind 6 mirrors kind 3 for a VideoPlayerView and passes the source string in
                    // second to LoadSourceTask.
                    VideoPlayerView view = (VideoPlayerView) this.first;
                    PlaybackSession session = view.session;
                    String progress = session.describeProgress(session.shiftMs);
                    Unit result;
                    if (progress == null) {
                        result = Unit.INSTANCE;
                    } else {
                        Lazy handler = AppGlobals.mainHandler;
                        long delay = Integer.valueOf(-1).longValue();
                        String source = (String) this.second;
                        LoadSourceTask task = new LoadSourceTask(view, progress, source);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                        }
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            // Kind 7 forwards player state for the activity in second to the listener in first.
            case 7:
                ((EpgEvents.Listener) this.first).onPlayerState((BaseActivity) this.second);
                return Unit.INSTANCE;
            // Kind 8 applies the Function1 in first to the listener in second.
            case 8:
                {
                    ((Function1) this.first).invoke((EpgEvents.Listener) this.second);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ((EpgEvents.Listener) this.first).onShow();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // Kind 10 builds a summary of a VOD item from its title, the names of its
                    // ancestors, its url and its season, and saves it unless an equal one is
                    // already stored.
                    VodItem item = (VodItem) this.first;
                    String title = item.info.getTitle();
                    Iterable ancestors = item.getAncestors();
                    int size = CollectionsKt.collectionSizeOrDefault(ancestors, 10);
                    ArrayList<String> names = new ArrayList<>(size);
                    for (VodItem ancestor : (Iterable<VodItem>) ancestors) {
                        ItemKind ancestorKind = ancestor.kind;
                        // Overwrites each ancestor's size field with its imageUrl before the name
                        // is built, so folder names end with that value.
                        ancestor.size = ancestor.imageUrl;
                        String name;
                        switch (ancestorKind) {
                            case FOLDER:
                                // Folder ancestors get the separator string and size appended to
                                // their title; every other kind uses the plain title.
                                name = (ancestor.info.getTitle() + "\ud83d\uddc0" + ancestor.size);
                                break;
                            default:
                                name = ancestor.info.getTitle();
                                break;
                        }
                        names.add(name);
                    }
                    String url = item.info.url;
                    int season = item.season;
                    ChannelSummary summary = new ChannelSummary(title, names, url, season);
                    // Filled by the ResultCollector passed to Action.run; the same list is later
                    // extended and handed back through BatchJob.
                    ArrayList saved = new ArrayList<>();
                    Action.run("vdfd", new ResultCollector(0, saved));
                    boolean empty = saved.isEmpty();
                    Function1 callback = (Function1) this.second;
                    // The labelled block lets a matching entry return early while both an empty
                    // list and a failed search fall through to the add below.
                    search: {
                        if (!empty) {
                            Iterator iterator = saved.iterator();
                            ChannelSummary existing;
                            do {
                                if (!iterator.hasNext()) {
                                    break search;
                                }
                                existing = (ChannelSummary) iterator.next();
                            } while (!Intrinsics.areEqual(existing.key, summary.key) || !Intrinsics.areEqual(existing.groups, summary.groups));
                            // A match needs both key and groups to be equal; then the callback, if
                            // given, is queued as a FalseCallbackTask and nothing is stored.
                            if (callback != null) {
                                Lazy handler = AppGlobals.mainHandler;
                                long delay = Integer.valueOf(-1).longValue();
                                FalseCallbackTask task = new FalseCallbackTask(callback);
                                if (delay <= 0L) {
                                    ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                                } else {
                                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    // A new summary is appended to the end of the loaded list and the whole list
                    // is passed to Dispatcher.runBatch, after which a TrueCallbackTask is queued
                    // when a callback was given.
                    saved.add(summary);
                    Dispatcher.runBatch(new BatchJob(0, saved));
                    if (callback != null) {
                        Lazy handler = AppGlobals.mainHandler;
                        long delay = Integer.valueOf(-1).longValue();
                        TrueCallbackTask task = new TrueCallbackTask(callback);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // Kind 11 loads the PlaylistSource in second into the MediaTree in first with
                    // a fresh LoadProgress.
                    MediaTree.LoadProgress progress = new MediaTree.LoadProgress(0);
                    ((MediaTree) this.first).loadSource((PlaylistSource) this.second, progress);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    // Each command is "name^argument"; the hashed, masked name selects the action.
                    Iterable commands = (List) this.first;
                    // All commands are parsed into pairs first and run only afterwards, so the
                    // actions run in list order after every entry has been hashed.
                    int size = CollectionsKt.collectionSizeOrDefault(commands, 10);
                    ArrayList parsed = new ArrayList<>(size);
                    for (String command : (Iterable<String>) commands) {
                        Pair pair;
                        // substringBefore and substringAfter split at the first '^', so "a^b^c"
                        // yields the name "a" and the argument "b^c"; without '^' the argument is
                        // null.
                        if (StringsKt.contains(command, '^', false)) {
                            Integer code = StringUtils.hashOf(0, StringsKt.substringBefore(command, '^', command)) & 0x67303738;
                            String argument = StringsKt.substringAfter(command, '^', command);
                            pair = new Pair<>(code, argument);
                        } else {
                            Integer code = StringUtils.hashOf(0, command) & 0x67303738;
                            pair = new Pair<>(code, null);
                        }
                        parsed.add(pair);
                    }
                    // Only four masked codes have actions; any other code is skipped without
                    // effect.
                    for (Pair pair : (ArrayList<Pair>) parsed) {
                        int code = ((Number) pair.getFirst()).intValue();
                        String argument = (String) pair.getSecond();
                        // Code 4128 calls Dispatcher.startup, 16782632 schedules a refresh with a
                        // combined string, 623912704 turns off the EPG cache and 1160779048
                        // schedules the default refresh.
                        if (code != 4128) {
                            if (code != 16782632) {
                                if (code != 623912704) {
                                    if (code != 1160779048) {
                                        Lazy handler = AppGlobals.mainHandler;
                                        continue;
                                    }
                                    Dispatcher.scheduleDefaultRefresh();
                                    continue;
                                }
                                // Code 623912704 sets enabled to false on the EpgCache held in
                                // Collections2.
                                EpgCache cache = Collections2.epgCache;
                                if (cache == null) {
                                    cache = null;
                                }
                                cache.enabled = false;
                                continue;
                            }
                            boolean ready = Dispatcher.ready;
                            // The refresh argument is built by combining the strings for codes 18
                            // and 22 from StringUtils.
                            Dispatcher.scheduleRefresh(StringUtils.combine(StringUtils.ofCode(18), StringUtils.ofCode(22)));
                            continue;
                        }
                        boolean ready = Dispatcher.ready;
                        Dispatcher.startup();
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    // Kind 13 recounts channels per playlist id into a fresh SparseIntArray and
                    // compares them with the earlier counts held in first.
                    SparseIntArray counts = new SparseIntArray();
                    Dispatcher.fetchTask.collect(null, new SparseCounter(counts, 0));
                    for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
                        int id = entry.id;
                        // Ids missing from either array count as 0, so an entry absent from both
                        // yields 0 and 0 and nothing is logged.
                        int before = ((SparseIntArray) this.first).get(id, 0);
                        int after = counts.get(entry.id, 0);
                        int delta = after - before;
                        // For example, 10 channels before and 13 after give a delta of 3, and a
                        // ChannelDeltaLogger receives the entry, 10 and 3.
                        if (before != after) {
                            Lazy handler = AppGlobals.mainHandler;
                            long delay = Integer.valueOf(-1).longValue();
                            Function1 callback = (Function1) this.second;
                            ChannelDeltaLogger logger = new ChannelDeltaLogger(callback, before, delta, entry);
                            if (delay <= 0L) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(logger);
                                // Skips the postDelayed call below once the logger has been
                                // posted.
                                continue;
                            }
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(logger, delay);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // Kind 14 rebuilds a multi-select dialog's selection from its current items
                    // and then shows it.
                    MultiSelectDialog dialog = (MultiSelectDialog) this.first;
                    // The selection is copied before clear() so the filter can still test items
                    // against the old selection.
                    List previous = CollectionsKt.toList(dialog.selected);
                    AbstractCollection selected = dialog.selected;
                    selected.clear();
                    List items = dialog.items;
                    // Items are walked as a sequence through KeyMapper and only those accepted by
                    // ResultCallback with the old selection are added back.
                    CollectionsKt.addAll(selected, SequencesKt.filter(new KeyMapper(2, items), new ResultCallback(5, previous)));
                    Lazy handler = AppGlobals.mainHandler;
                    long delay = Integer.valueOf(-1).longValue();
                    Function2 callback = (Function2) this.second;
                    ShowTask task = new ShowTask(dialog, callback);
                    if (delay <= 0L) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    // Kind 15 toggles one value in the dialog's selection: removed if present,
                    // added if not.
                    MultiSelectDialog dialog = (MultiSelectDialog) this.first;
                    AbstractCollection selected = dialog.selected;
                    Object value = this.second;
                    boolean contains = selected.contains(value);
                    AbstractCollection target = dialog.selected;
                    if (contains) {
                        target.remove(value);
                    } else {
                        target.add(value);
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    // Kind 16 writes the picture-in-picture codec string from first to preferences
                    // before touching playback.
                    Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.PictureInPictureCodec, (String) this.first);
                    PipController controller = (PipController) this.second;
                    // Playback restarts only when the controller still has a current item and its
                    // Reference has not been cleared; otherwise only the setting changes.
                    Reference current = controller.currentItem;
                    if (current != null) {
                        Channel channel = (Channel) current.get();
                        if (channel != null) {
                            // Stopping before scheduleStart makes the same channel start again
                            // after the setting has been written.
                            controller.stopPlayback();
                            controller.scheduleStart(channel);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    // Kind 17 compares the session's current stream info with the record stored in
                    // its pending timer.
                    PlaybackSession session = (PlaybackSession) this.first;
                    Channel channel = session.channel;
                    EpgRecord record = session.getStreamInfo(false);
                    PendingTimer timer = session.timer;
                    EpgRecord previous = timer.channel;
                    // Two records match only when title, season, episode, part and episode title
                    // are all equal; a null on either side counts as a change.
                    if (previous != null && record != null && Intrinsics.areEqual(previous.title, record.title) && previous.seasonNumber == record.seasonNumber && previous.episodeNumber == record.episodeNumber
                            && previous.partNumber == record.partNumber && Intrinsics.areEqual(previous.episodeTitle, record.episodeTitle)) {
                        // On a match the same timer is reused: its active count grows and a
                        // DispatchTask for this session is queued.
                        timer.activeCount++;
                        Lazy handler = AppGlobals.mainHandler;
                        long delay = Integer.valueOf(-1).longValue();
                        DispatchTask task = new DispatchTask(timer, session);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                        }
                    } else {
                        String searchKey = channel.searchKey;
                        // Any change replaces the timer with a new one for the current record,
                        // even when that record is null.
                        session.timer = new PendingTimer(record);
                        // The callback runs only when the program moves from one known record to
                        // another, not on the first record or when info is lost.
                        if (record != null && previous != null) {
                            Function1 callback = (Function1) this.second;
                            if (callback != null) {
                                callback.invoke(record);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                ((KeyHandler) this.first).activity.applyVideoEffect((String) this.second);
                return Unit.INSTANCE;
            case 19:
                {
                    EpgRecord record = (EpgRecord) this.first;
                    HudUpdater updater = (HudUpdater) this.second;
                    // Kind 19 switches playback to the program built from the record in first,
                    // using the player activity and session in the HudUpdater in second.
                    TvProgram program = new TvProgram(record);
                    BasePlayer player = updater.activity.player;
                    String container = player == null ? null : player.streamKind;
                    // Only a player whose streamKind equals "ts" takes the in-place restart; a
                    // null player or any other kind goes through startStreamWithDefaults.
                    if ((container != null ? container.equals("ts") ? 1 : 0 : zero) != 0) {
                        Lazy handler = AppGlobals.mainHandler;
                        PlayerActivity activity = updater.activity;
                        PlaybackSession session = updater.session;
                        Channel channel = session.channel;
                        BreadCrumb breadcrumb = session.breadcrumb;
                        PlaybackSession current = activity.session;
                        // Flags are copied into settings before start, which receives the settings
                        // value as an argument.
                        current.settings = current.flags;
                        (current != null ? current : null)
                                .start((current != null ? current : null).mode, channel, program, breadcrumb, (current == null ? null : current).settings, 0L);
                        // The HUD timeout runnable is posted 200 ms after the restart, holding the
                        // HUD only through a WeakReference, or a null reference when there is no
                        // HUD.
                        long delay = Integer.valueOf(200).longValue();
                        PlayerHud hud = activity.hud;
                        if (hud == null) {
                            hud = null;
                        }
                        if (hud != null) {
                            reference = new WeakReference<>(hud);
                            found = reference;
                        }
                        PlayerHudTimeoutRunnable task = new PlayerHudTimeoutRunnable(reference, activity);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                        }
                    } else {
                        Lazy handler = AppGlobals.mainHandler;
                        PlayerActivity activity = updater.activity;
                        PlaybackSession session = updater.session;
                        PlayerActivity.startStreamWithDefaults(activity, 1, program, session.channel, session.breadcrumb, 1, 0L, false, 96);
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    // Kind 20 drops cached EPG entries for a channel list taken from the Lazy in
                    // second and then marks the repository as refreshed now.
                    Iterable channels = (List) ((Lazy) this.second).getValue();
                    ArrayList expanded = new ArrayList<>();
                    for (Channel channel : (Iterable<Channel>) channels) {
                        ChannelFolder.State state = ChannelFolder.state;
                        // Channels without group alternatives stand for themselves, so every input
                        // adds at least one channel.
                        List alternatives = ChannelFolder.getGroupAlternatives(channel);
                        if (alternatives == null) {
                            alternatives = Collections.singletonList(channel);
                        }
                        CollectionsKt.addAll(expanded, alternatives);
                    }
                    // Duplicates collapse here: channels A with alternatives A1 and A2, plus B
                    // without any, plus A1 again give three unique channels and three cache keys.
                    Set unique = CollectionsKt.toSet(expanded);
                    ChannelRepository repository = Dispatcher.updateTask;
                    Iterable uniqueList = CollectionsKt.toList(unique);
                    CacheMap<String, ChannelEntry> cache = repository.cache;
                    int size = CollectionsKt.collectionSizeOrDefault(uniqueList, 10);
                    ArrayList keys = new ArrayList<>(size);
                    for (Channel channel : (Iterable<Channel>) uniqueList) {
                        keys.add(channel.searchKey);
                    }
                    // Entries are removed by searchKey, then update listeners are notified so
                    // views reload from the emptied cache.
                    cache.removeAll(keys);
                    repository.updates.notifyChanged();
                    Lazy handler = AppGlobals.mainHandler;
                    // Both refresh times are set to the same moment, current time plus the app's
                    // time offset.
                    repository.nextRefreshTime = System.currentTimeMillis() + AppGlobals.timeOffset;
                    repository.lastRefreshTime = repository.nextRefreshTime;
                    // The callback in first is optional and runs synchronously after the cache
                    // work.
                    Function0 callback = (Function0) this.first;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    // Kind 21 clears the folder of the group's current EPG entry, triggers a guide
                    // refresh and then runs the optional callback in second.
                    JsonEntry info = ((ChannelGroup) this.first).currentEpg();
                    info.folder = null;
                    Unit unit = Unit.INSTANCE;
                    Dispatcher.updateTask.triggerGuideRefresh();
                    Function0 callback = (Function0) this.second;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            // Kind 22 loads the VOD item in second into the movies fragment in first.
            case 22:
                ((MoviesFragment) this.first).loadItems((VodItem) this.second, false);
                return Unit.INSTANCE;
            case 23:
                {
                    Activity activity = (Activity) this.second;
                    PlaylistStore.Entry entry = (PlaylistStore.Entry) this.first;
                    // Constructing StreamSettingsMenu for the entry and activity is the whole
                    // action; the instance is not stored.
                    new StreamSettingsMenu(activity, entry);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    // Kind 24 disables a playlist entry, saves it with the current store settings
                    // and posts a MultiHostPlaylistUri for it.
                    PlaylistStore.Entry entry = (PlaylistStore.Entry) this.first;
                    entry.enabled = false;
                    PlaylistStore store = PlaylistStore.INSTANCE;
                    store.updateEntry(entry, Settings2.Store.current());
                    AppGlobals.post(new MultiHostPlaylistUri(entry, 4));
                    long delay = Integer.valueOf(-1).longValue();
                    SourceDialog dialog = (SourceDialog) this.second;
                    // The source dialog's adapter refresh is queued on the main thread after the
                    // entry has been saved.
                    RefreshAdapterRunnable task = new RefreshAdapterRunnable(dialog);
                    if (delay <= 0L) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    // Kind 25 first asks GroupOpener to open the group in the panel's activity
                    // with an action handler and color task.
                    Lazy opener = GroupOpener.instanceHolder;
                    ChannelState panel = (ChannelState) this.first;
                    Activity activity = panel.activity;
                    ActionHandler2 actionHandler = new ActionHandler2(17, panel);
                    ThemeColorTask colorTask = new ThemeColorTask(panel, 0);
                    ChannelGroup group = (ChannelGroup) this.second;
                    // When openGroup returns false a LoadingDialog is created and a ScheduleTask
                    // is posted with the group, dialog and panel to load it.
                    if (!GroupOpener.openGroup(activity, group, false, actionHandler, colorTask, 4)) {
                        Activity panelActivity = panel.activity;
                        LoadingDialog loading = new LoadingDialog(panelActivity);
                        AppGlobals.post(new ScheduleTask(1, group, loading, panel, false));
                    }
                    return Unit.INSTANCE;
                }
            // Kind 26 plays the VOD node in first through the history task in the activity in
            // second.
            case 26:
                MediaTree.playNode(Dispatcher.historyTask, (Activity) this.second, (VodItem) this.first, true, true, 16);
                return Unit.INSTANCE;
            case 27:
                {
                    PlaylistStore store = PlaylistStore.INSTANCE;
                    // Taken before any change so the signup tracking below reflects whether no
                    // entry was available before this toggle.
                    boolean noneAvailable = !PlaylistStore.hasAvailableEntries();
                    List<PlaylistStore.Entry> activeEntries = PlaylistStore.activeEntries;
                    InfoDialog dialog = (InfoDialog) this.first;
                    // Both flags compare the entry's enabled value with its presence in the active
                    // list as it stands before the entry is saved.
                    boolean contains = activeEntries.contains(dialog.entry);
                    PlaylistStore.Entry entry = dialog.entry;
                    boolean enabled = entry.enabled;
                    int deactivated;
                    // For example, an entry that is now disabled but still listed gives
                    // deactivated 1, and an enabled entry not yet listed gives activated 1; at
                    // most one of the two can be 1.
                    if (!enabled && contains) {
                        deactivated = 1;
                    } else {
                        deactivated = 0;
                    }
                    int activated = enabled && !contains ? 1 : 0;
                    Activity activity = (Activity) this.second;
                    if (enabled) {
                        BaseApplication app = BaseApplication.instance;
                        // When shouldShowAd returns false, enabling this entry disables every
                        // other active entry and posts a LightTvPlaylistUri for each.
                        if (!(app == null ? null : app).shouldShowAd()) {
                            Iterable entries = PlaylistStore.activeEntries;
                            ArrayList others = new ArrayList<>();
                            for (Object candidate : entries) {
                                if (!Intrinsics.areEqual((PlaylistStore.Entry) candidate, entry)) {
                                    others.add(candidate);
                                }
                            }
                            int disabledAny = 0;
                            for (PlaylistStore.Entry other : (ArrayList<PlaylistStore.Entry>) others) {
                                other.enabled = false;
                                AppGlobals.post(new LightTvPlaylistUri(other, 3));
                                disabledAny = 1;
                            }
                            // The notice is shown only if at least one other entry was disabled.
                            if (disabledAny != 0) {
                                UiUtils ui = UiUtils.INSTANCE;
                                Context context = BaseApplication.instance;
                                UiUtils.showMessageSafely(activity, (context == null ? null : context).getString(2131952349), null);
                            }
                        }
                    }
                    PlaylistStore playlists = PlaylistStore.INSTANCE;
                    // The entry is prepared and saved with the current store settings before any
                    // fetch or history step uses it.
                    playlists.prepareEntry(entry);
                    playlists.updateEntry(entry, Settings2.Store.current());
                    // A deactivated entry is detached from the fetch task and posted to the
                    // history task.
                    if (deactivated != 0) {
                        Dispatcher.fetchTask.detach(entry);
                        Dispatcher.historyTask.postSource(entry);
                    }
                    boolean nowEnabled = entry.enabled;
                    Provider provider = dialog.provider;
                    if (nowEnabled) {
                        ChannelRepository2 channelStore = Dispatcher.fetchTask;
                        // With hideTitle set, null is passed in place of the entry.
                        PlaylistStore.Entry onlyEntry = dialog.hideTitle ? null : entry;
                        // When resolveEntry returns false the dialog reports the outcome itself
                        // instead of leaving it to the ConsumerTask.
                        if (!ChannelRepository2.resolveEntry(channelStore, false, new ConsumerTask(dialog, 0), onlyEntry, 1)) {
                            if (!entry.isAvailable()) {
                                dialog.appendText(activity.getString(2131952557));
                                // Signup is tracked as failed only when no entry was available
                                // before this toggle.
                                if (noneAvailable) {
                                    Analytics.trackSignup(provider.key, false);
                                }
                                dialog.appendTimestamp(false);
                                // Returning here skips the activation and deactivation steps and
                                // the final timestamp, after writing a false timestamp.
                                return Unit.INSTANCE;
                            }
                            String name = entry.name;
                            BaseApplication app = BaseApplication.instance;
                            if (app != null) {
                                application = app;
                                found = application;
                            }
                            // The name is joined with a resource string from the application
                            // instance and an exclamation mark.
                            dialog.appendText(name + ": " + application.getString(2131952524) + "!");
                        }
                    }
                    // A newly activated entry is posted as pending, triggers a quick sync only
                    // when it is not available yet, and notifies EPG listeners.
                    if (activated != 0) {
                        Dispatcher.historyTask.postPending(entry);
                        if (!entry.isAvailable()) {
                            SyncTask.loadQuickly(false);
                        }
                        CopyOnWriteArrayList<EpgEvents.EpgListener> listeners = EpgEvents.listeners;
                        EpgEvents.notifyUpdate(new ActionHandler2(19, dialog));
                        if (noneAvailable) {
                            Analytics.trackSignup(provider.key, true);
                        }
                    }
                    // Deactivation notifies listeners through ConsumerTask with mode 1, after the
                    // save and detach above.
                    if (deactivated != 0) {
                        CopyOnWriteArrayList<EpgEvents.EpgListener> listeners = EpgEvents.listeners;
                        EpgEvents.notifyUpdate(new ConsumerTask(dialog, 1));
                    }
                    dialog.appendTimestamp(true);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    // Kind 28 picks an alternative stream for the channel in second, excluding the
                    // session's current channel when there is one.
                    PlaybackStarter starter = (PlaybackStarter) this.first;
                    PlaybackSession session = starter.session;
                    PlayerActivity activity = session.activity;
                    Channel current = session.channel;
                    List exclude = current != null ? Collections.singletonList(current) : EmptyList.INSTANCE;
                    Channel picked = StreamPicker.pickStream(activity, (Channel) this.second, exclude);
                    // A null pick means no stream was chosen and nothing is scheduled.
                    if (picked != null) {
                        ((PipController) starter.session.activity.pipControllerLazy.getValue()).scheduleStart(picked);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind outside 0 to 28 lands here: it records the tunneling value on the
                    // playing channel entry and notifies the player state.
                    PlayerController controller = (PlayerController) this.first;
                    ChannelEntry channelEntry = controller.player.playback.getChannelEntry();
                    // The value is 1 unless the player's expected flag is exactly Boolean.TRUE, in
                    // which case it stays -1; a null flag also gives 1.
                    if (!Intrinsics.areEqual(((StreamPlayer) this.second).expectedFlagValue, Boolean.TRUE)) {
                        tunnelValue = 1;
                    }
                    Integer boxed = tunnelValue;
                    // Because the value is 1 or -1, never 0, the boxed value is always stored
                    // under "tun".
                    channelEntry.putExtra(tunnelValue != 0 ? boxed : found, "tun");
                    Unit unit = Unit.INSTANCE;
                    ChannelRepository repository = Dispatcher.updateTask;
                    Lazy handler = AppGlobals.mainHandler;
                    // Listeners are notified after the extra is written so they see the new value,
                    // then the player state is pushed with a PlayerStateSetter.
                    repository.updates.notifyChanged();
                    PlayerStateSetter setter = new PlayerStateSetter(controller, 0);
                    BasePlayer.Companion.notifyState(1, controller.player, setter);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Argument order differs from the other constructor: the activity becomes second and the
     * object becomes first.
     */
    public PlayerTask(Activity activity, Object first, int kind) {
        this.kind = kind;
        second = activity;
        this.first = first;
    }

    /**
     * General constructor used by most kinds; first and second must match the types the chosen
     * kind casts them to.
     */
    public PlayerTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
