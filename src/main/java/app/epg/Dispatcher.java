/*
 * Provides two kinds of code: two-argument callbacks picked by kind, and a static scheduling
 * layer. The callbacks decode VOD items, EPG and profile payloads, compare tracks, entries and
 * display modes, and handle main-menu actions. The static block wires the shared runner singletons
 * into ChannelRepository and ChannelRepository2, and many alias fields expose those same objects
 * under other names. Deferred work goes through runDelayed on the shared
 * ScheduledThreadPoolExecutor, which execute, post, scheduleDefault and the other aliases all
 * reach. The parallel helpers build a fixed pool on each call and block until it drains.
 */
package app.epg;

import app.dialog.GuideDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.actions.BrowseScreen2;
import app.activity.ActivityActionHandler;
import app.activity.ActivityDialogHandler;
import app.activity.DelegatingCallback;
import app.activity.StringSupplier;
import app.cast.Analytics;
import app.cast.PlaylistStore;
import app.channel.actions.UiUtils;
import app.defaults.EmptyKey;
import app.dialog.BillingDialogPage;
import app.epg.ProfileManager;
import app.epg.model.GroupComparator;
import app.epg.model.ItemKind;
import app.epg.model.Channel;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.guide.ChannelPresenter;
import app.util.PackReader;
import org.msgpack.value.ValueType;
import app.model.ItemSchema;
import app.nullvalue.Collections2;
import app.core.AppGlobals;
import app.core.DelayedAction;
import app.pack.GzipMethod;
import app.util.JsonFieldReader;
import app.playlist3.VodItem;
import app.profile.PlaybackEvent;
import app.storage.EpgPayload;
import app.storage.ProfilePayload;
import app.stream.TrackInfo;
import app.upnp.StringUtils;
import epg2.EpgCodec;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.ProviderDialog;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.StudioActivity;

import android.util.SparseArray;
import app.dispatch.ItemTask;
import app.epg.model.ModelAction;
import app.player.SwitchDispatcher;
import app.resources.ResourceKeys;
import app.sequences.ItemSequence;
import app.tasks.TaskAction;
import app.tasks.ItemCodec;
import app.timing.TimeUtils;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.StartHook;

/**
 * Each instance does one job, picked by kind when it is built. apply casts obj1 and obj2 to the
 * types that case expects, so passing the wrong pair throws ClassCastException. Any kind outside 0
 * to 21 falls through to the display-mode comparator in default.
 *
 * The static members hold the shared startup runners and the scheduled executor used for deferred
 * work.
 */
public final class Dispatcher implements Function2 {
    public final int kind;

    public Dispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        boolean handled = true;
        switch (this.kind) {
            case 0: {
                JsonFieldReader jsonFieldReader = (JsonFieldReader) obj1;
                byte typeCode = ((Byte) obj2).byteValue();
                // Delegates to ItemCodec.readItem with the base schema. obj2 must be a boxed Byte,
                // because it is unboxed directly.
                return ItemCodec.readItem(jsonFieldReader, ItemSchema.base, typeCode);
            }
            case 1: {
                JsonFieldReader jsonFieldReader = (JsonFieldReader) obj1;
                byte typeCode = ((Byte) obj2).byteValue();
                Object channelId = jsonFieldReader.readValue();
                // A missing channel id becomes EmptyKey.INSTANCE, so the returned Pair never has a
                // null first element.
                if (channelId == null) {
                    channelId = EmptyKey.INSTANCE;
                }
                // The kind byte indexes ItemKind.values(), so it must lie between 0 and the
                // constant count minus one, or the array access throws.
                ItemKind itemKind = ItemKind.values()[jsonFieldReader.reader.readByte()];
                VodItem vodItem = new VodItem(null, itemKind);
                vodItem.season = jsonFieldReader.reader.readInt();
                vodItem.episode = jsonFieldReader.reader.readByte();
                Integer fixedOrderVal = Integer.valueOf(jsonFieldReader.reader.readInt());
                Integer num13 = fixedOrderVal;
                // A 0 on the wire means no fixed order, so fixedOrder keeps whatever the VodItem
                // constructor set.
                if (fixedOrderVal.intValue() == 0) {
                    num13 = null;
                }
                if (num13 != null) {
                    vodItem.fixedOrder = num13.intValue();
                }
                fixedOrderVal = Integer.valueOf(jsonFieldReader.reader.readInt());
                Long key = Long.MAX_VALUE;
                Integer num14 = fixedOrderVal;
                // A -1 means no sort key and is stored as Long.MAX_VALUE. Any other value is taken
                // as seconds and multiplied in long arithmetic, so 90 gives 90000.
                if (fixedOrderVal.intValue() == -1) {
                    num14 = null;
                }
                if (num14 != null) {
                    key = num14.intValue() * 1000L;
                }

                vodItem.sortKey = key;

                vodItem.originalTitle = jsonFieldReader.readString();
                vodItem.description = jsonFieldReader.readString();


                Integer yearVal = Integer.valueOf(jsonFieldReader.reader.readInt());
                Integer num15 = yearVal;
                // A -1 on the wire marks an unknown year and leaves year unset.
                if (yearVal.intValue() == -1) {
                    num15 = null;
                }
                if (num15 != null) {
                    vodItem.year = num15.intValue();
                }
                vodItem.imageUrl = jsonFieldReader.readString();
                ValueType type = jsonFieldReader.reader.peekType();
                Map attributes = null;
                // A NIL map leaves attributes null, while an encoded map of size 0 gives an empty
                // LinkedHashMap. Null keys or values inside become empty strings, and the map
                // keeps insertion order.
                if (type == ValueType.NIL) {
                    jsonFieldReader.reader.readNil();
                } else {
                    int size = jsonFieldReader.reader.readMapHeader();
                    attributes = new LinkedHashMap(size);
                    int idx = 0;
                    while (idx < size) {
                        String key2 = jsonFieldReader.readString();
                        if (key2 == null) key2 = "";

                        String value = jsonFieldReader.readString();
                        if (value == null) value = "";
                        attributes.put(key2, value);
                        idx++;
                    }
                }
                vodItem.attributes = attributes;
                vodItem.isAdult = jsonFieldReader.reader.readBoolean();
                vodItem.position = jsonFieldReader.reader.readByte();
                vodItem.rank = jsonFieldReader.reader.readInt();
                vodItem.transientTag = jsonFieldReader.readString();
                GzipMethod epgCodec = EpgCodec.format;
                // The EPG record is read from the underlying source with the typeCode passed in
                // obj2. That one object is then stored as info, as vote and as the MediaItem view
                // of info. Every read in this case must follow the writer's field order.
                vodItem.info = EpgCodec.read(jsonFieldReader.source, typeCode);
                vodItem.vote = vodItem.info;
                ((app.media.MediaItem) vodItem).info = vodItem.info;
                return new Pair<>(channelId, vodItem);
            }
            case 2: {
                DelayedAction delayedAction = (DelayedAction) obj1;
                DelayedAction delayedAction2 = (DelayedAction) obj2;


                Lazy lazy = AppGlobals.mainHandler;
                long l3 = delayedAction.timestamp;
                // Returns false only when the first action is at most 365 days old and the second
                // is absent or at most 182 days old, with now shifted by AppGlobals.timeOffset.
                // Examples: a first action from 400 days ago gives true. A first from 100 days ago
                // with a second from 200 days ago also gives true. A first from 100 days ago with
                // no second gives false.
                if (StringUtils.daysToMillis(365) + l3
                    >= System.currentTimeMillis() + AppGlobals.timeOffset
                    && (delayedAction2 == null
                    || StringUtils.daysToMillis(182)
                    + delayedAction2.timestamp
                    >= System.currentTimeMillis() + AppGlobals.timeOffset)) {
                    handled = false;
                }

                return handled;
            }
            case 3: {
                PlaylistStore.Entry entry1 = (PlaylistStore.Entry) obj1;
                PlaylistStore.Entry entry2 = (PlaylistStore.Entry) obj2;
                // Orders playlist entries by name through GroupComparator.compareNatural.
                return GroupComparator.compareNatural(entry1.name, entry2.name);
            }
            case 4: {
                TrackInfo trackA = (TrackInfo) obj1;
                TrackInfo trackB = (TrackInfo) obj2;

                int result = 0;
                Pair resolutionA = trackA.resolution;
                Pair resolutionB = trackB.resolution;
                // When both tracks have a resolution, the pair's first number decides in ascending
                // order, and index breaks a tie. If either track lacks one, only index decides.
                // Example: first numbers 1280 and 1920 give -1.
                if (resolutionA == null || resolutionB == null) {
                    result = Intrinsics.compare(trackA.index, trackB.index);

                } else {
                    int v1 = ((Number) resolutionA.getFirst()).intValue();
                    int v2 = ((Number) resolutionB.getFirst()).intValue();
                    if (v1 < v2) {
                        result = -1;
                    } else if (v1 > v2) {
                        result = 1;
                    } else {
                        result = Intrinsics.compare(trackA.index, trackB.index);
                    }
                }

                return result;
            }
            case 5: {
                // Kinds 5 to 14 and 16 to 18 are main-menu handlers. Each takes the host Activity
                // and the MainFragment and returns Unit.
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                frag.openSearch();
                return Unit.INSTANCE;
            }
            case 6: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
                ProfileManager.showProfileList(host, null);
                return Unit.INSTANCE;
            }
            case 7: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.openPlaylists(frag);
                return Unit.INSTANCE;
            }
            case 8: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.showChannels(frag, false, true, 1);
                return Unit.INSTANCE;
            }
            case 9: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                frag.openProfile(host);
                return Unit.INSTANCE;
            }
            case 10: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;

                // Opens the billing page with a ChannelPresenter and an ActivityActionHandler,
                // both built for the host.
                BillingDialogPage dialog = new BillingDialogPage(
                        new ChannelPresenter(host),
                        null,
                        new ActivityActionHandler(host, 0),
                        2);
                dialog.show2(host);

                return Unit.INSTANCE;
            }
            case 11: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;

                BaseApplication instance = BaseApplication.instance;
                // When shouldShowAd returns true, StudioActivity is started. Otherwise the host
                // shows the only_settings_window_is_available string through
                // UiUtils.showMessageSafely.
                if ((instance == null ? null : instance).shouldShowAd()) {
                    host.startActivity(new Intent(host, StudioActivity.class));
                } else {
                    UiUtils util = UiUtils.INSTANCE;
                    BaseApplication app = BaseApplication.instance;
                    String message = (app == null ? null : app).getString(R.string.only_settings_window_is_available);
                    UiUtils.showMessageSafely(host, message, null);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Activity host = (Activity) obj1;
                ((MainFragment) obj2).openSettings();
                return Unit.INSTANCE;
            }
            case 13: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                // Panels are reset before the guide dialog opens. The view is logged to Analytics
                // as menu and tv_guide.
                MainFragment.resetPanels(frag, false, false, false, 7);
                Analytics.trackViewItem("menu", "tv_guide");
                GuideDialog dialog = new GuideDialog(
                        false, null, null, new ActivityDialogHandler(host, 0), new DelegatingCallback(0, host));
                dialog.show2(host);
                return Unit.INSTANCE;
            }
            case 14: {
                Activity host = (Activity) obj1;
                ((MainFragment) obj2).openScreen("vod", new BrowseScreen2(), false,
                        new StringSupplier(4));

                return Unit.INSTANCE;
            }
            case 15: {
                // Preferred refresh rates first (100, 50, 120, 60), then higher rates first.
                Display.Mode mode1 = (Display.Mode) obj1;
                Display.Mode mode2 = (Display.Mode) obj2;
                // Both rates are rounded to ints by Collections2.round before any test. Examples:
                // 60 against 100 gives 1, and 50 against 120 gives -1. For 144 against 90, neither
                // rate is preferred, so the final descending check gives -1.
                int rate1 = Collections2.round(mode1.getRefreshRate());
                int rate2 = Collections2.round(mode2.getRefreshRate());
                int result = 0;
                if (rate1 != 100 || rate2 == 100) {
                    if (rate2 != 100 || rate1 == 100) {
                        if (rate1 != 50 || rate2 == 50) {
                            if (rate2 != 50 || rate1 == 50) {
                                if (rate1 != 120 || rate2 == 120) {
                                    if (rate2 != 120 || rate1 == 120) {
                                        if (rate1 != 60 || rate2 == 60) {
                                            if (rate2 != 60 || rate1 == 60) {
                                                if (rate1 > rate2) {
                                                    result = -1;
                                                } else if (rate1 < rate2) {
                                                    result = 1;
                                                }
                                            } else {
                                                result = 1;
                                            }
                                        } else {
                                            result = -1;
                                        }
                                    } else {
                                        result = 1;
                                    }
                                } else {
                                    result = -1;
                                }
                            } else {
                                result = 1;
                            }
                        } else {
                            result = -1;
                        }
                    } else {
                        result = 1;
                    }
                } else {
                    result = -1;
                }

                return result;
            }
            case 16: {
                Activity host = (Activity) obj1;
                ((MainFragment) obj2).openSettings();
                return Unit.INSTANCE;
            }
            case 17: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.showChannels(frag, false, false, 3);
                return Unit.INSTANCE;
            }
            case 18: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.showChannels(frag, true, false, 2);
                return Unit.INSTANCE;
            }
            case 19: {
                PackReader reader = (PackReader) obj1;
                // One type-code byte comes before the array and applies to every EPG record in it.
                // A count of 0 yields an empty EpgPayload.
                byte typeCode = reader.readByte();
                int count = reader.readArrayHeader();
                ArrayList programList = new ArrayList(count);
                int idx = 0;
                while (idx < count) {
                    GzipMethod codec = EpgCodec.format;
                    programList.add(EpgCodec.read(reader, typeCode));
                    idx++;
                }

                return new EpgPayload(programList);
            }
            case 20: {
                PackReader reader = (PackReader) obj1;
                int count = reader.readArrayHeader();
                ArrayList<PlaybackEvent> eventList = new ArrayList<>(count);
                int idx = 0;
                while (idx < count) {
                    int id = reader.readInt();
                    String title = reader.readString();
                    boolean enabled = reader.readBoolean();
                    String icon = null;
                    // Icon and command may be encoded as NIL. The NIL is consumed and the field
                    // stays null, which keeps the reader aligned for the next entry.
                    if (reader.peekType() == ValueType.NIL) {
                        reader.readNil();
                    } else {
                        icon = reader.readString();
                    }
                    String command = null;
                    if (reader.peekType() == ValueType.NIL) {
                        reader.readNil();
                    } else {
                        command = reader.readString();
                    }
                    PlaybackEvent event = new PlaybackEvent(id, title, enabled, icon, command);
                    eventList.add(event);
                    idx++;
                }

                // A default entry with id 0 is added when the list has none.
                boolean hasDefault = false;
                for (PlaybackEvent e : eventList) {
                    if (e.id == 0) {
                        hasDefault = true;
                        break;
                    }
                }
                if (hasDefault) {
                    return new ProfilePayload(eventList);
                }

                // The added default entry gets true as its last constructor argument only when no
                // decoded event is active, and it is inserted at index 0. Example: events 3 and 5,
                // neither active, get a default in front with true. If event 5 were active, the
                // default would get false.
                boolean exists = false;
                for (PlaybackEvent e : eventList) {
                    if (e.active) {
                        exists = true;
                        break;
                    }
                }
                boolean defaultState = !exists;
                PlaybackEvent defaultEvent = new PlaybackEvent(0, 24, "default", defaultState);
                eventList.add(0, defaultEvent);
                return new ProfilePayload(eventList);
            }
            case 21: {
                ProviderDialog.Settings2 settings = (ProviderDialog.Settings2) obj1;
                PlaylistStore.Entry entry = (PlaylistStore.Entry) obj2;
                // Accepts every entry, whatever the settings and entry are.
                return Boolean.valueOf(true);
            }
            default: {
                // Larger modes first: width, then height, then refresh rate.
                Display.Mode mode1 = (Display.Mode) obj1;
                Display.Mode mode2 = (Display.Mode) obj2;
                // result starts at -1, the answer when the first mode is wider, or equally wide
                // and taller, or the same size with a higher rate. Examples: 1920 against 1280
                // wide gives -1. Equal sizes at 50 against 60 Hz give 1.
                int result = -1;
                if (mode1.getPhysicalWidth() <= mode2.getPhysicalWidth()) {
                    if (mode1.getPhysicalWidth() >= mode2.getPhysicalWidth()) {
                        if (mode1.getPhysicalHeight() <= mode2.getPhysicalHeight()) {
                            if (mode1.getPhysicalHeight() >= mode2.getPhysicalHeight()) {
                                if (!(mode1.getRefreshRate() > mode2.getRefreshRate())) {
                                    if (!(mode1.getRefreshRate() < mode2.getRefreshRate())) {
                                        result = 0;
                                    } else {
                                        result = 1;
                                    }
                                }
                            } else {
                                result = 1;
                            }
                        }
                    } else {
                        result = 1;
                    }
                }
                return result;
            }
        }
    }

    public static final AppStartup initTask = new AppStartup();
    public static final ChannelRepository2 fetchTask = new ChannelRepository2();
    public static final EpgLoader syncTask = new EpgLoader();
    public static final ReminderQueue cleanupTask = new ReminderQueue();
    public static final MediaTree historyTask = new MediaTree();
    public static final ChannelRepository updateTask = new ChannelRepository();

    static {
        // These assignments need the six runner fields above to be set already. Static
        // initializers run in text order, so moving this block higher would hand null to both
        // repositories.
        ChannelRepository2.fetchTask = fetchTask;
        ChannelRepository2.historyTask = historyTask;
        ChannelRepository.index = fetchTask;
    }

    /** The runners under the names other callers use. */
    public static final AppStartup preferences = initTask;
    public static final ChannelRepository channels = updateTask;
    public static final ChannelRepository channelStore = updateTask;
    public static final ChannelRepository guideState = updateTask;
    public static final ChannelRepository manager = updateTask;
    public static final ChannelRepository2 groups = fetchTask;
    public static final ChannelRepository2 store = fetchTask;
    public static final EpgLoader epgLoader = syncTask;
    public static final MediaTree marks = historyTask;
    /** Tasks by the key of the screen that runs them (OptionProvider kind 24 looks a screen's up). */
    public static final java.util.concurrent.ConcurrentHashMap<String, Object> tasks = new java.util.concurrent.ConcurrentHashMap<>();
    /** The playlist entries whose services are on (the provider sheet keeps it in step). */
    public static final ServiceSet services = new ServiceSet();
    /** services under the name the playlist entry save (ActionTask2 kind 22) switches them by. */
    public static final ServiceSet providerSync = services;
    public static final ArchiveRules archiveRules = ArchiveRules.INSTANCE;
    /**
     * Kind -1 lies outside 0 to 21, so this shared instance is the display-mode comparator in
     * default.
     */
    public static final Dispatcher INSTANCE = new Dispatcher(-1);
    /** The change notifications of updateTask, as Db.dispatcher holds them. */
    public final ChannelRepository.Throttle updates = updateTask != null ? updateTask.changeThrottle : null;
    /**
     * Built when the class loads. createExecutor also writes its result into this field.
     */
    public static ScheduledThreadPoolExecutor executor = createExecutor();
    public static boolean loaded = false;
    public static boolean scheduled = false;
    public static boolean started = false;
    /** The launch tasks read it only so that this class is loaded before they schedule work. */
    public static boolean running = false;
    /** Like running: read only so that this class is loaded first. */
    public static boolean DELAY_VAL = false;
    public static boolean active = false;
    public static boolean enabled = false;
    public static boolean initialized = false;
    public static boolean ready = false;
    /** Set while the screens hold back: PlayerHud passes only the first second, StudioActivity skips layout. */
    public static boolean throttled = false;
    public static boolean paused = false;

    /** scheduleDefault under the names its callers use: the task runs on the shared executor. */
    public static void execute(Function0 task) {
        scheduleDefault(task);
    }

    public static void post(Function0 task) {
        scheduleDefault(task);
    }

    public static void postSearch(Function0 task) {
        scheduleDefault(task);
    }

    public static void submit(Function0 task) {
        scheduleDefault(task);
    }

    public static void backgroundTask(Function0 task) {
        scheduleDefault(task);
    }

    public static void runBatch(Function0 task) {
        scheduleDefault(task);
    }

    /** forEachUntil under the name ArchiveCache calls: the consumer returns 2 to stop early. */
    public static void dispatch(List list, int threads, Function1 consumer) {
        forEachUntil(list, threads, consumer);
    }

    /** Adds or removes the channel's favourite mark (FavoritesStore). */
    public static void dispatch(Channel channel, boolean favorite) {
        FavoritesStore.setFavorite(channel, favorite);
    }

    /** triggerSoon for a refresh the caller names by reason. */
    public static void scheduleRefresh(String reason) {
        triggerSoon();
    }

    /**
     * A null argument changes nothing. Only the six runners' own executor fields are replaced.
     * Dispatcher.executor, which runDelayed and triggerAfter read, keeps its previous value.
     */
    public static void setExecutor(ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        if (scheduledThreadPoolExecutor == null) {
            return;
        }
        for (DelayedTaskRunner delayedTaskRunner : ArraysKt.asList(new DelayedTaskRunner[]{initTask, updateTask, fetchTask, syncTask, cleanupTask, historyTask})) {
            delayedTaskRunner.executor = scheduledThreadPoolExecutor;
        }
    }

    public static CopyOnWriteArrayList collectParallel(ItemSequence sequence, Function1 consumer, int threads) {
        try {
            CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
            // The consumer is wrapped in TaskAction kind 13 together with the list this method
            // returns. A CopyOnWriteArrayList is used so pool threads can add to it concurrently.
            TaskAction taskAction = new TaskAction(consumer, 13, copyOnWriteArrayList);
            // An empty sequence returns the empty list without making a pool. The sequence is
            // iterated once by this check and again to run it, so it must support repeated
            // iteration.
            if (sequence.iterator().hasNext()) {
                // With one thread or fewer, every element runs on the caller's thread in sequence
                // order. Otherwise each element becomes an ItemTask on a new pool of that size,
                // and the call blocks until all have run.
                if (threads <= 1) {
                    Iterator it = sequence.iterator();
                    while (it.hasNext()) {
                        taskAction.invoke(it.next());
                    }
                } else {
                    ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(threads);
                    Iterator it2 = sequence.iterator();
                    while (it2.hasNext()) {
                        newFixedThreadPool.execute(new ItemTask(taskAction, 2, it2.next()));
                    }
                    newFixedThreadPool.shutdown();
                    newFixedThreadPool.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
                }
            }
            return copyOnWriteArrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the action on every element of the sequence on a pool of the given size and waits
     * until all have run. A failing element is logged and the others go on.
     */
    public static void runAll(kotlin.sequences.Sequence sequence, Function1 action, int threads) {
        try {
            // Math.max keeps the pool at one thread or more when threads is 0 or negative.
            ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, threads));
            Iterator it = sequence.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                // Each lambda captures its own item. Only Exception is caught and logged, so an
                // Error from the action ends that task without being logged here.
                pool.execute(() -> {
                    try {
                        action.invoke(item);
                    } catch (Exception e) {
                        AppGlobals.logError(e, null);
                    }
                });
            }
            pool.shutdown();
            pool.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** runAll over the guide days the provider gives (a sequence of day offsets). */
    public static void getEpg(Function0 days, Function1 action, int threads) {
        runAll((kotlin.sequences.Sequence) days.invoke(), action, threads);
    }

    public static ScheduledThreadPoolExecutor createExecutor() {
        // Core size is the larger of 4 and the processor count, and the maximum is the larger of
        // 12 and twice that count. So 8 processors give 8 and 16, and 2 processors give 4 and 12.
        // Threads are named exec-1, exec-2 and so on from this factory's counter, and delayed
        // tasks still queued at shutdown are dropped.
        int max = Math.max(4, Runtime.getRuntime().availableProcessors());
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(max);
        scheduledThreadPoolExecutor.setThreadFactory(new ThreadFactory() {
            public final AtomicInteger counter = new AtomicInteger();

            @Override // java.util.concurrent.ThreadFactory
            public final Thread newThread(Runnable runnable) {
                return new Thread(runnable, SwitchDispatcher.appendInt("exec-", this.counter.incrementAndGet()));
            }
        });
        scheduledThreadPoolExecutor.setMaximumPoolSize(Math.max(12, Runtime.getRuntime().availableProcessors() * 2));
        scheduledThreadPoolExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        executor = scheduledThreadPoolExecutor;
        return scheduledThreadPoolExecutor;
    }

    public static void forEachUntil(List list, int threads, Function1 consumer) {
        try {
            // With more than one thread and more than one item, items are dealt round robin into
            // min(size, threads) queues, each with its own QueueWorker and one shared flag that
            // starts true. Example: 10 items on 3 threads give queues of indices 0, 3, 6 and 9,
            // then 1, 4 and 7, then 2, 5 and 8. The call blocks until every worker ends.
            if (threads > 1 && list.size() > 1) {
                AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                int min = Math.min(list.size(), threads);
                LinkedList[] linkedListArr = new LinkedList[min];
                for (int i = 0; i < min; i++) {
                    linkedListArr[i] = new LinkedList();
                }
                int index = 0;
                for (Object item : list) {
                    int nextIndex = index + 1;
                    // index goes negative only after Integer.MAX_VALUE items, and then Kotlin's
                    // overflow helper throws.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    linkedListArr[index % min].add(item);
                    index = nextIndex;
                }
                ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(min);
                for (int i = 0; i < min; i++) {
                    newFixedThreadPool.execute(new QueueWorker(atomicBoolean, linkedListArr[i], consumer, 0));
                }
                newFixedThreadPool.shutdown();
                newFixedThreadPool.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
                return;
            }
            // With one thread, or with 0 or 1 items, the items run in list order on the caller's
            // thread. A result of 2 stops the loop. An exception from one item is handled below,
            // and the loop continues with the next item.
            for (Object item : list) {
                try {
                    if (((Number) consumer.invoke(item)).intValue() == 2) {
                        return;
                    }
                } catch (Exception e) {
                    // interruptions are dropped silently
                    if (!(e instanceof InterruptedException)) {
                        AppGlobals.logError(e, null);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void runDelayed(Number delayMs, Function0 callback) {
        ScheduledThreadPoolExecutor current = executor;
        // A null or shut-down executor drops the callback with no error. Otherwise the callback
        // runs once, wrapped in TaskRunner kind 0, after delayMs narrowed to a long count of
        // milliseconds.
        if (current == null) {
            return;
        }
        if (current.isShutdown()) {
            return;
        }
        current.schedule(new TaskRunner(callback, 0), delayMs.longValue(), TimeUnit.MILLISECONDS);
    }

    public static void runSoon(Function0 callback) {
        runDelayed(10, callback);
    }

    /** Runs the callback on the shared executor now; nothing runs once it is shut down. */
    public static void scheduleDefault(Function0 callback) {
        runDelayed(0, callback);
    }

    public static void scheduleDelayed(long delayMs, Function0 callback) {
        runDelayed(delayMs, callback);
    }

    /** The name the launch checks call markStarted by. */
    public static void startup() {
        markStarted();
    }

    /** The name the launch checks call triggerSoon by. */
    public static void scheduleDefaultRefresh() {
        triggerSoon();
    }

    public static void markStarted() {
        // started is set first, and ResourceKeys.ready is set only after StartHook.begin returns.
        // ModelAction 28 is then scheduled after a random delay drawn by randomBetween from 10 to
        // 25 seconds.
        started = true;
        Lazy<SparseArray<String>> names = ResourceKeys.keys;
        StartHook.instance.begin();
        ResourceKeys.ready = true;
        runDelayed(TimeUtils.randomBetween(TimeUtils.seconds(10), TimeUtils.seconds(25)), new ModelAction(28));
    }

    public static void triggerAfter(long delayMs) {
        // scheduled is set even when the executor is shut down and nothing gets scheduled. When
        // executor is null, a one-thread executor is created for this call only and is not stored
        // in executor.
        scheduled = true;
        ScheduledThreadPoolExecutor current = executor;
        if (current == null) {
            current = new ScheduledThreadPoolExecutor(1);
        }
        if (current.isShutdown()) {
            return;
        }
        current.schedule(new ScheduledAction(1), delayMs, TimeUnit.MILLISECONDS);
    }

    public static void triggerSoon() {
        // The 2 and 20 seconds are converted through doubles into 2000 and 20000 ms. randomBetween
        // picks a delay from that range for triggerAfter.
        double doubleValue = Integer.valueOf(2).doubleValue();
        double millis = 1000L;
        triggerAfter(TimeUtils.randomBetween((long) (doubleValue * millis), (long) (Integer.valueOf(20).doubleValue() * millis)));
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. Callers write
        // throw sneakyThrow(...) only so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
