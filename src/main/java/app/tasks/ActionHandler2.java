/*
 * Packs many unrelated one-argument callbacks into one Function1: each instance holds a kind
 * number that picks a branch of invoke and a target object that the branch casts and acts on,
 * while the argument of each call supplies the per-call data. Branches read msgpack and JSON
 * input, apply M3U header tags to playlist metadata and sources, handle an authorization result,
 * wire a LibVLC player, import from a content stream, build history items from URLs, drive dialogs
 * and guide views, and run application startup. Most branches return Unit.INSTANCE, while a few
 * act as predicates or mappers. invoke never checks that kind and target type belong together, so
 * a mismatched pair fails at the cast with a ClassCastException. Any throwable leaves invoke
 * unchanged through rethrowUnchecked.
 */
package app.tasks;

import app.actions.DescriptionAction;
import app.actions.ImportHandler;
import app.actions.MoviesFragment;
import app.actions.ChannelState;
import app.actions.VodActionMenu;
import app.actions.BrowseScreen2;

import app.activity.BaseActivity;
import app.activity.ChannelMenuView;

import app.api.ApiClient;

import app.cast.PlaylistStore;

import app.channel.actions.DateFormats;
import app.channel.actions.FeatureFlags;
import app.channel.actions.NetworkHelper;
import app.channel.actions.PlayerUtils;
import app.channel.actions.UiUtils;

import app.client.ClientConfig;
import app.client.Policy;

import app.core.AppGlobals;
import app.core.DelayedAction;
import app.util.JsonFieldReader;
import app.util.JsonHelper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.description.DescriptionTypes;

import app.dialog.ActionSheet;
import app.dialog.AppDialog;
import app.dialog.BillingDialogPage;
import app.dialog.InfoDialog;
import app.dialog.LoadingDialog;

import app.epg.ActivityTask;
import app.epg.AppStartup;
import app.epg.ConstantProvider;
import app.epg.DeferredTask;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.MediaTree;
import app.epg.ParentalRestriction;
import app.epg.ScheduleTask;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupFactory;
import app.epg.model.ItemKind;

import app.extras.CatchupType;
import app.extras.M3uTags;

import app.framerate.KeyHandler;
import app.grid.GridBridge;
import app.guide.GuideView;
import app.guide2.GuidePresenter;
import app.icon.DispatchAction;
import app.json.JsonCursor;
import org.msgpack.value.ValueType;
import app.keys.TypeKey;
import app.log.ExifLog;
import app.media.MiscUtils;
import app.menu.MenuContext;
import app.nullvalue.Collections2;
import app.playback.PlayerEventHandler;
import app.playlist2.JsonDataParser;
import app.playlist2.PlaylistMeta;
import app.playlist2.PlaylistSource;
import app.playlist3.ItemBuilder;
import app.playlist3.JsonItemLoader;
import app.playlist3.VodItem;
import app.registry.AdapterRegistry;
import app.startup.InitConfig;
import app.startup.Initializer;
import app.storage.CacheRecord;
import app.storage.DbCache;
import app.text.StringMatching;
import app.ui.actions.ActionHost;
import app.ui.actions.InitTask;
import app.ui.actions.LaunchTask;
import app.upnp.StringUtils;

import epg.EpgCallbackTask;
import epg2.EpgRecord;
import player.VlcVideoBackend;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ProviderDialog;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.VodPlayActivity;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.InputStream;
import java.io.Reader;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

/**
 * Implements Kotlin's one-argument function type, so one instance can be passed wherever a
 * Function1 callback is expected; invoke wraps the whole dispatch in a single try block, so every
 * branch shares the same exception path.
 */
public final class ActionHandler2 implements Function1 {
    /**
     * Selects the branch of invoke: values 0 to 25 each have their own case, and every other value
     * runs the default branch, which treats the target as a ProviderDialog.
     */
    public final int kind;
    /**
     * Object that the selected branch acts on; its runtime type must match what that branch casts
     * it to, for example a VlcVideoBackend for kind 2 or a PlaylistSource for kind 4.
     */
    public final Object target;

    public ActionHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the kind-23 handler around a cache record whose extras map supplies the region value
     * that each call looks up.
     */
    public ActionHandler2(String label, CacheRecord extras) {
        this.kind = 23;
        this.target = extras;
    }

    /**
     * Runs the branch chosen by kind with arg as input; the result is Unit.INSTANCE except for
     * kinds 6 and 10, which return a Boolean, and kind 8, which returns an EpgRecord.
     */
    @Override
    public final Object invoke(Object arg) {
        try {
            switch (this.kind) {
                case 0: {
                    String name = (String) arg;
                    Controller controller;
                    // The dialog is created on the calling thread and passed to the scheduled task
                    // together with the controller and the name, so the task works with that same
                    // dialog instance.
                    LoadingDialog dialog = new LoadingDialog((controller = (Controller) this.target).context, Integer.valueOf(10).longValue());
                    Dispatcher.scheduleDefault(new ActionTask2(controller, name, dialog, 0));
                    return Unit.INSTANCE;
                }
                case 1: {
                    JsonFieldReader reader = (JsonFieldReader) arg;
                    JsonCursor cursor = reader.cursor;
                    LinkedHashMap map = null;
                    // A msgpack nil in place of the map is consumed, so the cursor moves past it,
                    // and the target map is then left as it was.
                    if (cursor.peekType() == ValueType.NIL) {
                        cursor.readNil();
                    } else {
                        // The declared entry count drives the loop, so exactly that many key/value
                        // pairs are read from the cursor, and the LinkedHashMap keeps them in
                        // stream order.
                        int size = cursor.readMapSize();
                        map = new LinkedHashMap(size);
                        for (int i = 0; i < size; i++) {
                            String key = reader.readKey();
                            // A null key is stored under the empty string, so two null keys
                            // collapse into one entry and the later value wins.
                            if (key == null) key = "";
                            map.put(key, reader.cursor.readValue());
                        }
                    }
                    // Entries are merged only after the whole map has been read, so if reading
                    // throws partway the target keeps its previous contents; keys already in the
                    // target are overwritten.
                    if (map != null) ((HashMap) this.target).putAll(map);
                    return Unit.INSTANCE;
                }
                case 2: {
                    LibVLC libVlc = (LibVLC) arg;
                    VlcVideoBackend backend = (VlcVideoBackend) this.target;
                    backend.libVlc = libVlc;
                    // The player is built only once: later calls replace libVlc on the backend but
                    // keep the existing MediaPlayer and its event listener.
                    if (backend.vlcPlayer == null) {
                        MediaPlayer player = new MediaPlayer(backend.libVlc);
                        player.setEventListener(new PlayerEventHandler(4, backend));
                        backend.vlcPlayer = player;
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    Map tags = (Map) arg;
                    // Any one of the three catchup tags is enough to mark the playlist as
                    // supporting catchup, whatever its value.
                    boolean catchup =
                            tags.containsKey(M3uTags.Key.CATCHUP) ||
                            tags.containsKey(M3uTags.Key.CATCHUP_DAYS) ||
                            tags.containsKey(M3uTags.Key.CATCHUP_TIME);
                    PlaylistMeta meta = (PlaylistMeta) this.target;
                    meta.catchupEnabled = catchup;
                    M3uTags.Key key = M3uTags.Key.CATCHUP_DAYS;
                    // Days are converted to hours, so a days value of 7 gives 168 hours.
                    if (tags.containsKey(key)) {
                        meta.catchupHours = Collections2.parseIntOr(0, (String) tags.get(key)) * 24;
                    }
                    M3uTags.Key timeKey = M3uTags.Key.CATCHUP_TIME;
                    // This is checked after the days tag, so when both tags exist the time value
                    // replaces the days value; 86400 seconds gives 86400 / 60 / 60 = 24 hours, and
                    // anything under 3600 truncates to 0.
                    if (tags.containsKey(timeKey)) {
                        // catchup time is given in seconds
                        meta.catchupHours = Collections2.parseIntOr(0, (String) tags.get(timeKey)) / 60 / 60;
                    }
                    meta.epgUrl = (String) tags.get(M3uTags.Key.URL_EPG);
                    meta.logoUrl = (String) tags.get(M3uTags.Key.URL_LOGO);
                    String tvgUrl = (String) tags.get(M3uTags.Key.URL_TVG);
                    // A TVG address ending in .zip is dropped and tvgUrl becomes null, while the
                    // EPG and logo addresses are copied as given, null included.
                    meta.tvgUrl = tvgUrl != null && StringMatching.endsWith(tvgUrl, ".zip", false) ? null : (String) tags.get(M3uTags.Key.URL_TVG);
                    return Unit.INSTANCE;
                }
                case 4: {
                    Map tags = (Map) arg;
                    CatchupType.Registry registry = CatchupType.registry;
                    String catchupValue = (String) tags.get(M3uTags.Key.CATCHUP);
                    // The mode comes from the catchup tag first and then from the catchup-type
                    // tag; if neither parses, the source keeps the mode it already had.
                    CatchupType mode = CatchupType.Registry.parse(catchupValue);
                    PlaylistSource source = (PlaylistSource) this.target;
                    if (mode == null) {
                        mode = CatchupType.Registry.parse((String) tags.get(M3uTags.Key.CATCHUP_TYPE));
                        if (mode == null) {
                            mode = source.defaultMode;
                        }
                    }
                    source.defaultMode = mode;
                    PlaylistStore.Entry entry = source.entry;
                    boolean catchupEnabled;
                    // source.entry is dereferenced without a check, so it must be set before this
                    // branch runs. Catchup is on if the entry has an a:t attribute or an a:d
                    // attribute above zero, if there is a mode or a days or time tag, or if
                    // catchup was already enabled; it is switched off only when all of these are
                    // absent.
                    if ((entry == null ? null : entry).attributes.get("a:t") == null) {
                        PlaylistStore.Entry sameEntry = source.entry;
                        if (StringUtils.parseIntOr(0, (sameEntry == null ? null : sameEntry).attributes.get("a:d")) <= 0 &&
                                source.defaultMode == null &&
                                !tags.containsKey(M3uTags.Key.CATCHUP_DAYS) &&
                                !tags.containsKey(M3uTags.Key.CATCHUP_TIME) &&
                                !source.catchupEnabled) {
                            catchupEnabled = false;
                        } else {
                            catchupEnabled = true;
                        }
                    } else {
                        catchupEnabled = true;
                    }
                    source.catchupEnabled = catchupEnabled;
                    // Both raw tag values are passed on as strings, and either of them may be
                    // null.
                    source.updateDuration((String) tags.get(M3uTags.Key.CATCHUP_DAYS), (String) tags.get(M3uTags.Key.CATCHUP_TIME));
                    String tvgUrl = (String) tags.get(M3uTags.Key.URL_TVG);
                    List epgUrls;
                    // The TVG address becomes a list of EPG addresses. A comma takes precedence
                    // over a semicolon as the separator, each part goes through trimToNull and is
                    // kept only when that yields non-null, and a value with neither separator
                    // becomes a one-element list. A null or blank value, or one ending in .zip,
                    // leaves the list null.
                    if (tvgUrl != null && !StringsKt.isBlank(tvgUrl) && !StringMatching.endsWith(tvgUrl, ".zip", false)) {
                        ArrayList destination;
                        if (StringsKt.contains(tvgUrl, ',', false)) {
                            Iterable parts = StringsKt.split(tvgUrl, new char[]{','}, false, 0);
                            destination = new ArrayList();
                            epgUrls = destination;
                            for (String part : (Iterable<String>) parts) {
                                String epg = StringUtils.trimToNull(part);
                                if (epg != null) destination.add(epg);
                            }
                        } else if (StringsKt.contains(tvgUrl, ';', false)) {
                            Iterable parts = StringsKt.split(tvgUrl, new char[]{';'}, false, 0);
                            destination = new ArrayList();
                            epgUrls = destination;
                            for (String part : (Iterable<String>) parts) {
                                String epg = StringUtils.trimToNull(part);
                                if (epg != null) destination.add(epg);
                            }
                        } else {
                            epgUrls = Collections.singletonList(tvgUrl);
                        }
                    } else {
                        epgUrls = null;
                    }
                    source.jTag = epgUrls;
                    source.title = StringUtils.trimToNull((String) tags.get(M3uTags.Key.URL_LOGO));
                    source.catchupSource = (String) tags.get(M3uTags.Key.CATCHUP_SOURCE);
                    String lim = (String) tags.get(M3uTags.Key.MAX_CONN);
                    // The connection-limit tag is parsed as a base-10 integer into sortOrder; a
                    // non-numeric value gives null rather than a default.
                    source.sortOrder = lim != null ? StringsKt.toIntOrNull(lim, 10) : null;
                    String bill = (String) tags.get(M3uTags.Key.BILLED_TILL);
                    // The billing tags overwrite countLimit and userTag only when present, so
                    // earlier values survive when a tag is absent.
                    if (bill != null) {
                        source.countLimit = StringUtils.parseIntOr(0, bill);
                    }
                    String billMessage = (String) tags.get(M3uTags.Key.BILLED_MSG);
                    if (billMessage != null) {
                        source.userTag = billMessage;
                    }
                    String refresh = (String) tags.get(M3uTags.Key.REFRESH);
                    if (refresh != null) {
                        // A refresh value that parses to zero or less is ignored, and status keeps
                        // its previous value.
                        int refreshValue = StringUtils.parseIntOr(0, refresh);
                        Number refreshNumber = refreshValue;
                        if (refreshValue <= 0) {
                            refreshNumber = null;
                        }
                        if (refreshNumber != null) {
                            int minutes = refreshNumber.intValue();
                            // large values are treated as seconds, small ones as hours
                            if (minutes >= 300) {
                                minutes /= 60;
                            } else if (minutes <= 24) {
                                minutes *= 60;
                            }
                            source.status = Math.max(10, minutes);
                        }
                    }
                    // lastLoaded is reset to -1 on every call. It is replaced only by a refresh-at
                    // time that lies in the future relative to the clock plus
                    // AppGlobals.timeOffset, so a past time or one that fails to parse leaves it
                    // at -1.
                    source.lastLoaded = -1L;
                    String refreshAt = (String) tags.get(M3uTags.Key.REFRESH_AT);
                    if (refreshAt != null) {
                        long refreshTime = 0L;
                        try {
                            Date date = ((SimpleDateFormat) DateFormats.timestampFormat.local.get()).parse(refreshAt);
                            if (date != null) refreshTime = date.getTime();
                        } catch (Exception e) {
                            Lazy settings = AppGlobals.mainHandler;
                        }
                        Lazy settings = AppGlobals.mainHandler;
                        if (refreshTime > System.currentTimeMillis() + AppGlobals.timeOffset) {
                            source.lastLoaded = refreshTime;
                        }
                    }
                    String vodLibrary = StringUtils.trimToNull((String) tags.get(M3uTags.Key.VOD_LIBRARY));
                    // A VOD library value marks the source as filtered and is stored in urls;
                    // without it, both fields keep their previous values.
                    if (vodLibrary != null) {
                        source.filtered = true;
                        source.urls = vodLibrary;
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    Function2 callbackTask = (Function2) this.target;
                    Reader source = (Reader) arg;
                    Lazy jsonDefaults = JsonHelper.lazyInstance;
                    JsonReader reader = JsonHelper.newReader(source);
                    try {
                        // The whole Reader is consumed as one JSON object, and each field is
                        // handed to a JsonDataParser that feeds the EPG callback held as target.
                        JsonHelper.readObject(reader, new JsonDataParser(reader, (EpgCallbackTask) callbackTask, 0));
                    } catch (Throwable e) {
                        // The reader is closed on both paths: on failure the throwable goes to
                        // closeSafely before it propagates, and on success closeSafely gets null.
                        try {
                            throw e;
                        } finally {
                            MiscUtils.closeSafely(reader, e);
                        }
                    }
                    MiscUtils.closeSafely(reader, null);
                    return Unit.INSTANCE;
                }
                case 6: {
                    MediaTree tree = (MediaTree) this.target;
                    VodItem item = (VodItem) arg;
                    // Acts as a predicate that is true when the item's info id is among the tree's
                    // selected ids.
                    return tree.selectedIds.contains(item.info.id);
                }
                case 7: {
                    ApiClient.Result result = (ApiClient.Result) arg;
                    boolean started = Dispatcher.started;
                    AppStartup init = Dispatcher.initTask;
                    double v = 1.0d;
                    Lazy settings = AppGlobals.mainHandler;
                    // day number since epoch
                    String s = "0," + ((System.currentTimeMillis() + AppGlobals.timeOffset) / ((long) ((double) 86400000L * v)));
                    // Example: with the clock plus offset at 172,800,000 ms the stored value is
                    // "0,2"; since v is 1.0, one day is exactly 86,400,000 ms and the division
                    // truncates to whole days.
                    DbCache.putGlobal("128", s);
                    // The scheduled flag is cleared before the result is handled, so a new request
                    // can be scheduled even if a branch below throws.
                    Dispatcher.scheduled = false;
                    // On a failed result the callback runs directly. On success, parseIntOr is
                    // given 4 as its fallback, and a code outside 1 to 4 matches no branch, so
                    // nothing further runs.
                    boolean success = result.status;
                    Function0 callback = (Function0) this.target;
                    if (success) {
                        int code = Collections2.parseIntOr(4, result.code);
                        switch (code) {
                            case 1 -> {
                                // Code 1 schedules AuthCallback 29 after five seconds and shows
                                // the locked message without calling the callback;
                                // BaseApplication.instance must be set, because getString is
                                // called on it.
                                Dispatcher.scheduleDelayed(StringUtils.seconds(5), new AuthCallback(29));
                                UiUtils uiUtils = UiUtils.instance;
                                Context context = BaseApplication.instance;
                                UiUtils.showMessageSafely(null, (context == null ? null : context).getString(R.string.auth_locked_by_damage), null);
                            }
                            case 2 -> {
                                Lazy flags = FeatureFlags.config;
                                // Code 2 starts the background sleeper and, like code 1, does not
                                // invoke the callback.
                                FeatureFlags.startBackgroundSleeper();
                            }
                            case 3 -> callback.invoke();
                            case 4 -> {
                                // Code 4 schedules ConstantProvider 3 for five seconds later and
                                // then runs the callback at once.
                                Dispatcher.scheduleDelayed(StringUtils.seconds(5), new ConstantProvider(3));
                                callback.invoke();
                            }
                        }
                    } else callback.invoke();
                    return Unit.INSTANCE;
                }
                case 8: {
                    EpgRecord record = (EpgRecord) arg;
                    DelayedAction delay = (DelayedAction) this.target;
                    // Acts as a mapper: with a delay the record is replaced by a shifted copy, and
                    // without one the same record instance is returned.
                    return delay != null ? EpgRecord.copyShifted(record, null, delay, 1) : record;
                }
                case 9: {
                    Reader source = (Reader) arg;
                    Lazy jsonDefaults = JsonHelper.lazyInstance;
                    JsonReader reader = JsonHelper.newReader(source);
                    try {
                        Exception exception = null;
                        JsonToken token = null;
                        try {
                            // The first token decides the format: an array is read item by item
                            // through JsonItemLoader, an object goes through ActionCallback 16,
                            // and any other token reads nothing.
                            token = reader.peek();
                        } catch (Exception e) {
                            exception = e;
                        }

                        if (exception == null) {
                            ItemBuilder builder = (ItemBuilder) this.target;
                            try {
                                if (token != null) {
                                    switch (token) {
                                        case BEGIN_ARRAY:
                                            JsonHelper.readArray(reader, new JsonItemLoader(reader, builder, 0));
                                            break;
                                        case BEGIN_OBJECT:
                                            JsonHelper.readObject(reader, new ActionCallback(builder, 16, reader));
                                            break;
                                        default: {
                                            Lazy settings = AppGlobals.mainHandler;
                                        }
                                    }
                                } else {
                                    Lazy settings = AppGlobals.mainHandler;
                                }
                            } catch (Exception e) {
                                exception = e;
                            }
                        }

                        // Exceptions from peeking or parsing are logged with the reader's text
                        // form and not rethrown, so this branch returns normally on bad JSON; only
                        // throwables that are not Exceptions reach the outer handler.
                        if (exception != null) {
                            Lazy settings = AppGlobals.mainHandler;
                            AppGlobals.logError(exception, reader.toString());
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            MiscUtils.closeSafely(reader, e);
                        }
                    }
                    MiscUtils.closeSafely(reader, null);
                    return Unit.INSTANCE;
                }
                // Collects ids: each visited item's id is pushed to the front of the target list,
                // so the ids end up in reverse visit order, and false is returned for every item.
                case 10: {
                    String id = ((VodItem) arg).info.id;
                    ((LinkedList) this.target).addFirst(id);
                    return Boolean.FALSE;
                }
                case 11: {
                    MenuContext menuContext = (MenuContext) arg;
                    ParentalRestriction restriction = ParentalRestriction.instance;
                    ChannelMenuView menuView = (ChannelMenuView) this.target;
                    // The parental restriction check runs on the menu view's channel and receives
                    // DispatchAction 14, built on the same view, as its action.
                    restriction.check(menuView.channel, new DispatchAction(14, menuView));
                    return Unit.INSTANCE;
                }
                case 12: {
                    Channel channel = (Channel) arg;
                    Semaphore lock = PlayerUtils.lock;
                    PlayerUtils.playLive(((KeyHandler) this.target).activity, channel, null);
                    return Unit.INSTANCE;
                }
                // The sheet item is checked exactly when the history task does not hold the target
                // item.
                case 13:
                    ((ActionSheet.ActionItem) arg).setChecked(!Dispatcher.historyTask.hasItem((VodItem) this.target));
                    return Unit.INSTANCE;
                case 14: {
                    VodItem item = (VodItem) arg;
                    ((MoviesFragment) this.target).loadItems(item, true);
                    return Unit.INSTANCE;
                }
                case 15: {
                    VodItem item = (VodItem) arg;
                    MoviesFragment.MovieListHolder holder = (MoviesFragment.MovieListHolder) this.target;
                    ShowDescriptionView description = holder.description;
                    ShowDescriptionView.scheduleUpdate(6, new DescriptionAction(holder, item, 0), item, description, false, false);
                    // The counter is one-based: with the grid on position 2 and 20 items in the
                    // adapter, the subtitle reads "3 / 20". tagAdapter must be non-null here,
                    // because its itemAdapter is read without a check.
                    int position = holder.tagGrid.getSelectedPosition() + 1;
                    GridBridge adapter = holder.tagAdapter;
                    String counter = position + " / " + (adapter != null ? adapter : null).itemAdapter.size();
                    holder.subtitleView.setText(counter);
                    holder.bindPoster(item);
                    return Unit.INSTANCE;
                }
                case 16: {
                    Intent intent = (Intent) arg;
                    ImportHandler handler = (ImportHandler) this.target;
                    ContentResolver resolver = ((BaseActivity) handler.activity).getContentResolver();
                    Uri data = intent.getData();
                    // Intent data that is null falls back to Uri.EMPTY before opening; exceptions
                    // from openInputStream propagate through the outer handler.
                    InputStream stream = resolver.openInputStream(data == null ? Uri.EMPTY : data);
                    // The stream is closed after importFrom whether it succeeds or fails.
                    // handler.finish(null) runs when there was no stream or the import succeeded,
                    // but not when importFrom throws.
                    if (stream != null) {
                        try {
                            handler.importFrom(stream);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                MiscUtils.closeSafely(stream, e);
                            }
                        }
                        MiscUtils.closeSafely(stream, null);
                    }
                    handler.finish(null);
                    return Unit.INSTANCE;
                }
                case 17: {
                    ChannelGroup group = (ChannelGroup) arg;
                    ChannelState panel;
                    LoadingDialog dialog = new LoadingDialog((panel = (ChannelState) this.target).activity);
                    // The dialog is built against the panel's activity and passed, with the group
                    // and the panel, to a ScheduleTask started through runAsync.
                    AppGlobals.runAsync(new ScheduleTask(1, group, dialog, panel, false));
                    return Unit.INSTANCE;
                }
                case 18: {
                    String url = StringUtils.trimToNull((String) arg);
                    // A null or blank address does nothing; otherwise a URL item is added under
                    // the history root and opened.
                    if (url != null) {
                        VodItem root = Dispatcher.historyTask.root;
                        VodItem item = new VodItem(root, ItemKind.URL);
                        // host part of the address
                        String host = StringsKt.substringBefore(StringsKt.substringAfter(url, "://", url), '/', StringsKt.substringAfter(url, "://", url));
                        Format format = new SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault());
                        Lazy settings = AppGlobals.mainHandler;
                        item.setTitle(host + " " + format.format(Long.valueOf(System.currentTimeMillis() + AppGlobals.timeOffset)));
                        item.url = url;
                        // The item joins the root's children before navigateTo is called, so it is
                        // already part of the tree when navigation starts.
                        root.children.add(item);
                        BrowseScreen2.navigateTo(((VodActionMenu) this.target).host, null, item, 5);
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    EpgEvents.EpgListener listener = (EpgEvents.EpgListener) arg;
                    PlaylistStore.Entry model = ((InfoDialog) this.target).model;
                    // Every call reports onError to the listener it receives.
                    listener.onError();
                    return Unit.INSTANCE;
                }
                case 20: {
                    Channel channel = (Channel) arg;
                    BillingDialogPage page = (BillingDialogPage) this.target;
                    AppDialog dialog = page.dialog;
                    (dialog != null ? dialog : null).dismiss();
                    Function1<Channel, Unit> onChange = page.onChange;
                    if (onChange != null) onChange.invoke(channel);
                    return Unit.INSTANCE;
                }
                case 21: {
                    ShowDescriptionView description = ((GuideView.Holder) this.target).description;
                    // The description update runs only when the guide holder has a description
                    // view, and arg is passed through as it is.
                    if (description != null) {
                        ShowDescriptionView.scheduleUpdate(14, null, arg, description, false, false);
                    }
                    return Unit.INSTANCE;
                }
                case 22: {
                    ChannelGroup group = (ChannelGroup) arg;
                    ((GuidePresenter) this.target).switchChannel(group, null);
                    return Unit.INSTANCE;
                }
                case 23: {
                    EpgEvents.EpgListener listener = (EpgEvents.EpgListener) arg;
                    // A record without a region entry in its extras passes null to getRegionCode.
                    NetworkHelper.getRegionCode(((CacheRecord) this.target).extras.get("region"));
                    return Unit.INSTANCE;
                }
                case 24: {
                    Activity activity = (Activity) arg;
                    PlaylistStore store = PlaylistStore.INSTANCE;
                    // With active playlist entries the provider dialog opens. Otherwise a sheet
                    // offers two sign-in routes: by code through ActionTask2 21 with the host, and
                    // by login and password through ActivityTask 5. BaseApplication.instance must
                    // be set for the sheet title.
                    if (PlaylistStore.hasActiveEntries()) {
                        new ProviderDialog<>(activity);
                    } else {
                        Context context;
                        ActionSheet sheet = new ActionSheet(6, null,
                                ((context = BaseApplication.instance) == null ? null : context)
                                        .getString(R.string.available_actions), false);
                        ActionSheet.addItem(sheet, "via CODE", null, null, false, false, null, null, null, null, null, false, null, null, null, false, new app.dialog.ActionTask2(activity, 21, (ActionHost) this.target), 65534);
                        ActionSheet.addItem(sheet, "via LOGIN + PASSWORD", null, null, false, false, null, null, null, null, null, false, null, null, null, false, new ActivityTask(activity, 5), 65534);
                        sheet.show(activity);
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    Activity activity = (Activity) arg;
                    BaseApplication application = (BaseApplication) this.target;
                    // The started flag makes the first call perform full initialization once;
                    // every later call takes the else branch.
                    if (!application.started) {
                        application.started = true;
                        // On API 26 and above the initializer gets a client config whose registry
                        // holds a ListFactory and maps DescriptionTypes.KEY to a TypeValue, with
                        // Policy.ALWAYS and one ValueCallback; older releases initialize with both
                        // configs null.
                        if (Build.VERSION.SDK_INT >= 26) {
                            AdapterRegistry.Builder builder = new AdapterRegistry.Builder();
                            TypeKey key = DescriptionTypes.KEY;
                            DescriptionTypes.ListFactory listFactory = new DescriptionTypes.ListFactory();
                            DescriptionTypes.TypeValue typeValue = new DescriptionTypes.TypeValue();
                            if (builder.factories == null) builder.factories = new ArrayList<>();
                            builder.factories.add(listFactory);
                            if (builder.adapters == null) builder.adapters = new HashMap<>();
                            builder.adapters.put(key, typeValue);
                            AdapterRegistry registry = new AdapterRegistry(builder);
                            ClientConfig.Builder clientBuilder = new ClientConfig.Builder(application);
                            clientBuilder.registry = registry;
                            clientBuilder.policy = Policy.ALWAYS;
                            ClientConfig clientConfig = new ClientConfig(clientBuilder);
                            InitConfig.Builder initBuilder = new InitConfig.Builder();
                            DescriptionTypes.ValueCallback callback = new DescriptionTypes.ValueCallback();
                            if (initBuilder.callbacks == null) initBuilder.callbacks = new ArrayList<>();
                            initBuilder.callbacks.add(callback);
                            Initializer.init(application, clientConfig, new InitConfig(initBuilder));
                            ExifLog.logger.level = 6;
                            // minLevel is copied from level, so both hold 6.
                            ExifLog.logger.minLevel = ExifLog.logger.level;
                        } else {
                            Initializer.init(application, null, null);
                        }

                        boolean started = Dispatcher.started;
                        LaunchTask launchTask = new LaunchTask(application, 2);
                        InitTask initTask = new InitTask(application, 4);
                        LaunchTask followUpTask = new LaunchTask(application, 3);
                        ScheduledThreadPoolExecutor executor = Dispatcher.executor;
                        // The three startup tasks are wrapped in one DeferredTask that runs 10 ms
                        // later on the dispatcher's executor; without an executor, none of them is
                        // scheduled.
                        if (executor != null) {
                            Dispatcher.setExecutor(executor);
                            executor.schedule(new DeferredTask(launchTask, executor, initTask, followUpTask), 10L, TimeUnit.MILLISECONDS);
                        }
                        // code of the first started screen
                        int screen = -1;
                        // The first activity is recorded in actionCounter as -1 for MainActivity,
                        // -2 for PlayerActivity, -3 for StudioActivity, -4 for VodPlayActivity and
                        // 0 for any other class; classes are compared exactly, so a subclass
                        // counts as other.
                        Class activityClass = activity.getClass();
                        if (!activityClass.equals(MainActivity.class)) {
                            if (activityClass.equals(PlayerActivity.class)) {
                                screen = -2;
                            } else if (activityClass.equals(StudioActivity.class)) {
                                screen = -3;
                            } else if (activityClass.equals(VodPlayActivity.class)) {
                                screen = -4;
                            } else {
                                screen = 0;
                            }
                        }
                        application.actionCounter = screen;
                    } else {
                        // A later call returns at once while initialized is false and the executor
                        // exists and is not shut down; otherwise initialized is cleared, a fresh
                        // executor replaces the old one and GroupFactory 27 is scheduled on it.
                        if (!application.initialized) {
                            ExecutorService executor = Dispatcher.executor;
                            if (executor != null && !executor.isShutdown()) {
                                return Unit.INSTANCE;
                            }
                        }
                        application.initialized = false;
                        boolean started = Dispatcher.started;
                        Dispatcher.setExecutor(Dispatcher.createExecutor());
                        Dispatcher.scheduleDefault(new GroupFactory(27));
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    String value = (String) arg;
                    ProviderDialog dialog = (ProviderDialog) this.target;
                    // Any kind without its own case ends here: the value after trimToNull goes to
                    // the form and to the config login, and the dialog is shown again with true.
                    dialog.form.value = StringUtils.trimToNull(value);
                    dialog.config.login = dialog.form.value;
                    dialog.showDialog(true);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked ones such as an IOException from opening the
            // import stream, leaves invoke unwrapped, since invoke cannot declare checked
            // exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable is thrown as it is
        // while the compiler treats it as unchecked; the RuntimeException return type only lets
        // callers write throw before the call.
        throw (T) thrown;
    }
}
