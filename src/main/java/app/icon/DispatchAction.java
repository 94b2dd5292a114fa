/*
 * Packs many small deferred actions into one Function0: each instance holds a kind number and one
 * target object, and invoke switches on the kind, casts the target to the type that branch needs,
 * and either runs a side effect and returns Unit or computes and returns a value. The constructors
 * only store the pair, so the kind chosen at construction fixes which branch runs and what type
 * the target must have. Several branches read or write shared static stores, such as
 * DataFileStore, DbCache, PlaylistStore and the preference keys, rather than the target alone.
 * Three branches hand follow-up work to the main Handler from AppGlobals: they post at once when
 * the delay is zero or less, and otherwise post after the delay.
 */
package app.icon;

import app.tasks.DataFileStore;
import app.tasks.NameSet;
import app.tasks.PendingItem;
import app.tasks.SwitchedAction;
import app.tasks.ListReader;

import app.epg.model.Channel;
import app.epg.model.VirtualChannelGroup;

import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.ChannelFetcher;
import app.epg.ChannelFolder;
import app.epg.MediaTree;
import app.epg.ArchiveCache;
import app.epg.JsonEntry;
import app.epg.LiveDelegate;

import app.supplier.PremiumProvider;
import app.supplier.Premium;

import app.epg2.XmltvParser;

import app.playlist3.VodItem;

import app.activity.PipController;
import app.activity.ChannelMenuView;

import app.framerate.PlaybackSession;
import app.framerate.PlaybackTimer;

import app.actions.ProviderPicker;
import app.actions.SafeTaskRunner;
import app.actions.PlaylistDialogs;
import app.actions.MoviesFragment;
import app.actions.SourceDialog;

import app.dialog.SearchDialog;
import app.dialog.AppDialog;
import app.dialog.ActionSheet;
import app.dialog.RefreshRunnable;
import app.dialog.CacheDialog;
import app.dialog.SearchUpdater;

import app.channel.actions.NetworkHelper;
import app.channel.actions.JsonWriter;
import app.channel.actions.UiUtils;
import app.channel.actions.MediaIndex;

import app.cast.PlaylistStore;

import app.extras.M3uTags;

import app.storage.DbCache;
import app.storage.CacheRequest;
import app.storage.CacheRecord;

import app.menu.PrefKeys;
import app.menu.DefaultHomeLayout;

import app.playlist2.ServerConfig;


import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;





import app.core.AppGlobals;
import app.core.CacheMap;

import app.icons.IconRes;

import app.resources.ResourceKeys;

import unnamed.TextEscaper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.videolan.libvlc.MediaPlayer;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Both fields are final, so invoke can be called more than once and each call redoes its branch's
 * work against the same target.
 */
public final class DispatchAction implements Function0 {

    /**
     * Any id other than 0 to 28 and 107 falls to the default branch, which needs a SearchDialog
     * target; a target of the wrong type for its kind fails with ClassCastException at the cast.
     */
    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                // Each call builds a fresh IconDrawable from the icon view's context; inside
                // IconDrawable the font itself is loaded only once.
                return new IconDrawable(((MaterialIconView) this.target).getContext());
            }
            // Flips the shared boolean holder in place, so the caller's Ref reads true after one
            // call and false after two.
            case 1:
                ((Ref.BooleanRef) this.target).element = !((Ref.BooleanRef) this.target).element;
                return Unit.INSTANCE;
            case 2: {
                CopyOnWriteArrayList<String> keys = DataFileStore.keys;
                final NameSet nameSet = (NameSet) this.target;
                // Writes under the "f_vodfav" key and leaves what is written to a SwitchedAction
                // of kind 2 bound to the name set.
                DataFileStore.saveData("f_vodfav", new SwitchedAction(2, nameSet));
                return Unit.INSTANCE;
            }
            case 3: {
                VirtualChannelGroup virtualChannelGroup = (VirtualChannelGroup) this.target;
                Object returnObjData = virtualChannelGroup.payload;
                // A non-null payload is returned unchanged; a default is chosen from the group
                // type only when the payload is null.
                if (returnObjData == null) {
                    // Default icon code for each group type.
                    switch (virtualChannelGroup.type2.ordinal()) {
                        case 0:
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                        case 6:
                            returnObjData = 565;
                            break;
                        case 7:
                        case 8:
                        case 9:
                            returnObjData = 1311;
                            break;
                        case 10:
                        case 11:
                        case 12:
                            returnObjData = 742;
                            break;
                        case 13:
                        case 14:
                        case 15:
                            returnObjData = 845;
                            break;
                        case 16:
                        case 17:
                        case 18:
                            returnObjData = 1724;
                            break;
                        case 19:
                        case 20:
                        case 21:
                            returnObjData = 1229;
                            break;
                        case 22:
                            returnObjData = 337;
                            break;
                        case 23:
                            returnObjData = 729;
                            break;
                        // Ordinal 3 and any ordinal above 23 match no case, so the payload stays
                        // null and null is returned.
                        default:
                            break;
                    }
                }
                return returnObjData;
            }
            case 4: {
                ServerConfig serverConfig = (ServerConfig) this.target;
                String str2 = serverConfig.host;
                if (str2 != null && serverConfig.port != null) {
                    return "http://" + str2 + ':' + serverConfig.port;
                }
                if (str2 != null) {
                    return "http://".concat(str2);
                }
                // Without a host, the playlist entry's provider URL is passed through
                // NetworkHelper.withScheme; with neither a host nor a provider URL the result is
                // null.
                PlaylistStore.Entry entry = serverConfig.entry;
                if (entry.providerUrl != null) {
                    NetworkHelper networkHelper = NetworkHelper.INSTANCE;
                    String providerUrl = entry.providerUrl;
                    return NetworkHelper.withScheme(networkHelper, providerUrl != null ? providerUrl : "");
                }
                return null;
            }
            case 5: {
                Collection collection = (Collection) this.target;
                // Builds a new list holding only the time-shifted channels, in input order; empty
                // input or no match gives an empty list, and the target collection is not changed.
                Collection collection7 = new ArrayList();
                for (Object response : collection) {
                    if (((Channel) response).timeShifted) {
                        collection7.add(response);
                    }
                }
                return collection7;
            }
            case 6:
                ((MediaPlayer) this.target).release();
                return Unit.INSTANCE;
            // getClass only forces a null check: a null listener throws NullPointerException, and
            // otherwise nothing happens.
            case 7:
                ((LiveDelegate.EpgListener) this.target).getClass();
                return Unit.INSTANCE;
            case 107:
                // A VOD start told to any guide listener: like kind 7, the listener must be set.
                ((app.epg.EpgEvents.Listener) this.target).getClass();
                return Unit.INSTANCE;
            case 8: {
                final JsonWriter json2 = new JsonWriter();
                // Keeps only the cache entries whose value is not plain; each kept key maps to the
                // JSON its value writes through one shared JsonWriter.
                Iterable iterable12 = ((ChannelRepository) this.target).categoryCache.entries();
                final ArrayList destination = new ArrayList();
                for (final Object element : iterable12) {
                    if (!((JsonEntry) ((CacheMap.CookieEntry) element).value).isPlain()) {
                        destination.add(element);
                    }
                }
                // Map sizing: 3 kept entries give mapCapacity(3) = 5, which is raised to the floor
                // of 16, while 30 entries give 41.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(destination, 10));
                final Map rawStats = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (final CacheMap.CookieEntry next10 : (ArrayList<CacheMap.CookieEntry>) destination) {
                    rawStats.put(next10.key, ((JsonEntry) next10.value).writeJson(json2));
                }
                // The whole map is saved as one CatMeta record; a repository with no non-plain
                // entries still stores an empty map.
                DbCache.storeRecord(CacheRequest.CatMeta, new CacheRecord(null, rawStats, null, 11), null);
                return Unit.INSTANCE;
            }
            // Runs the throttle's stored task immediately, on the calling thread.
            case 9:
                ((ChannelRepository.Throttle) this.target).task.invoke();
                return Unit.INSTANCE;
            case 10: {
                MediaTree mediaTree = (MediaTree) this.target;
                Objects.requireNonNull(mediaTree);
                // Collects the ids of the active playlist entries, which the loop below uses to
                // filter the saved history.
                final Iterable iterable4 = PlaylistStore.activeEntries;
                final Collection collection13 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable4, 10));
                for (final PlaylistStore.Entry next6 : (Iterable<PlaylistStore.Entry>) iterable4) {
                    collection13.add(Integer.valueOf(next6.id));
                }

                final ArrayList collection14 = new ArrayList<>();
                // Fills the empty list from the "vsgst" data file through a ListReader of kind 1.
                DataFileStore.loadData("vsgst", new ListReader(1, collection14));

                Iterable iterable = new ArrayList(collection14);
                final Collection destination3 = new ArrayList();
                for (final Object next3 : iterable) {
                    final int key = ((PendingItem) next3).key;
                    // An item is kept when its key is 0 or is among the active ids; e.g. with
                    // active ids 3 and 5, items with keys 0, 3 and 7 keep the first two.
                    if (key != 0 && !collection13.contains(key)) {
                        continue;
                    }
                    destination3.add(next3);
                }
                // history is replaced by a new list, not appended to.
                mediaTree.history = new ArrayList(destination3);
                return Unit.INSTANCE;
            }
            case 11: {
                Premium premium = ((PremiumProvider) this.target).manager;
                premium.refresh();
                return Unit.INSTANCE;
            }
            case 12: {
                M3uTags.M3uTag m3uTag = (M3uTags.M3uTag) this.target;
                List listOf10;
                // A missing name gives an empty list. Otherwise the result is the escaped name as
                // " name=", plus a second element " value=" when a value is present.
                if (m3uTag.name == null) {
                    listOf10 = EmptyList.INSTANCE;
                } else {
                    Lazy<SparseArray<String>> table = ResourceKeys.keys;
                    TextEscaper escaper = TextEscaper.INSTANCE;
                    final String escape2 = escaper.escape(m3uTag.name);
                    String escape3 = null;
                    if (m3uTag.value != null) {
                        escape3 = escaper.escape(m3uTag.value);
                    }
                    if (escape3 == null) {
                        listOf10 = Collections.singletonList(" " + escape2 + "=");
                    } else {
                        listOf10 = ArraysKt.asList(new String[]{" " + escape2 + "=", " " + escape3 + "="});
                    }
                }
                return listOf10;
            }
            case 13: {
                Collection channelValues = ((XmltvParser) this.target).options.values;
                boolean emptyCollection = (channelValues == null || channelValues.isEmpty()) ? true : false;
                // The double negation reduces to emptyCollection: null or empty option values give
                // "", and any value gives the "Contact your provider!" text.
                return !(emptyCollection ^ true) ? "" : "Contact your provider!";
            }
            case 14:
                // Applies a fresh DefaultHomeLayout to the menu view's activity, with null as its
                // second argument.
                new DefaultHomeLayout().apply(((ChannelMenuView) this.target).activity, null);
                return Unit.INSTANCE;
            case 15:
                // Wraps the media entry's kind in a new IconRes on each call.
                return new IconRes(((MediaIndex.MediaEntry) this.target).kind);
            // Passes false to resetHudTimers, where kind 22 passes true.
            case 16:
                ((PlaybackTimer) this.target).activity.resetHudTimers(false);
                return Unit.INSTANCE;
            case 17: {
                ProviderPicker providerPicker = (ProviderPicker) this.target;
                Objects.requireNonNull(providerPicker);
                // The channel-count limit is checked only when no ad is to be shown; otherwise the
                // picker runner is posted straight away.
                if (!BaseApplication.instance.shouldShowAd()) {
                    ChannelFetcher fetchTask = ChannelRepository2.fetchTask;
                    Channel channel = providerPicker.channel;
                    // Queries the channels of the picker channel's source; the four false flags
                    // and 54 are passed through unchanged.
                    List channels = ChannelFetcher.queryChannels(fetchTask, channel.source, false, false, false, false, 54);
                    int size = 0;
                    if (!channels.isEmpty()) {
                        for (Channel item : (List<Channel>) channels) {
                            // The "epgl" attribute is read from the picker's own channel on every
                            // pass. So size grows by one per returned channel when that attribute
                            // is present, and stays 0 when it is absent.
                            String str4 = (String) channel.getMeta().attrs.get("epgl");
                            Pair t2;
                            if (str4 == null) {
                                t2 = null;
                            } else {
                                // Splits "a:b" into ("a", "b"); with no colon in the string, both
                                // halves are the whole string.
                                t2 = new Pair<>(StringsKt.substringBefore(str4, ':', str4), StringsKt.substringAfter(str4, ':', str4));
                            }
                            // The ++size < 0 test guards the counter against int overflow.
                            if (t2 != null && ++size < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                        }
                    }
                    // With five or more counted channels a message is shown and the branch
                    // returns, so the picker runner is not posted.
                    if (size >= 5) {
                        UiUtils uiUtils = UiUtils.INSTANCE;
                        String message = BaseApplication.instance.getString(2131952064);
                        UiUtils.showMessageSafely(providerPicker.activity, message, null);
                        return Unit.INSTANCE;
                    }
                }

                Lazy lazy5 = AppGlobals.mainHandler;
                // A delay of -1 is not positive, so the runner is posted to the main Handler with
                // no delay.
                long delay = Integer.valueOf(-1).longValue();
                SafeTaskRunner runner = new SafeTaskRunner(providerPicker);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(runner);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runner, delay);
                }
                return Unit.INSTANCE;
            }
            case 18:
                PlaylistDialogs.refresh((PlaylistDialogs) this.target);
                return Unit.INSTANCE;
            case 19:
                ((MoviesFragment) this.target).update();
                return Unit.INSTANCE;
            // Kind 20 does nothing; its target, the Lazy from the three-argument constructor, is
            // never read.
            case 20:
                return Unit.INSTANCE;
            case 21: {
                int defaultAlpha = ChannelInfoQuickSwitchView.DEFAULT_OFFSET;
                ChannelInfoQuickSwitchView channelInfoQuickSwitchView = (ChannelInfoQuickSwitchView) this.target;
                // Creates an inner ViewHolder bound to this quick-switch view, a new one on each
                // call.
                return channelInfoQuickSwitchView.new ViewHolder();
            }
            case 22: {
                PlayerHud playerHud = (PlayerHud) this.target;
                // Both flags end up true, because seeking copies hudShown after hudShown is set.
                playerHud.hudShown = true;
                playerHud.seeking = playerHud.hudShown;
                PlayerActivity activity = playerHud.activity;
                int i2 = PlayerActivity.DEFAULT_STATE;
                // Then restarts the HUD timers with true.
                activity.resetHudTimers(true);
                return Unit.INSTANCE;
            }
            case 23: {
                int alpha2 = PlayerLayerOverlayView.DEFAULT_SIZE;
                UiUtils uiUtils3 = UiUtils.INSTANCE;
                final PlaybackSession session = ((PlayerLayerOverlayView) this.target).session;
                // Returns the first element of the screen-size pair for the session's activity, as
                // an int.
                return ((Number) UiUtils.getScreenSize(session.activity).getFirst()).intValue();
            }
            case 24: {
                int defaultFlags = ShowDescriptionView.DEFAULT_FLAGS;
                View view = (ShowDescriptionView) this.target;
                // Takes the measured width, subtracts the dimension once for each side, multiplies
                // by 0.5625 (9/16) and truncates; e.g. width 1000 and dimension 20 give 960 ×
                // 0.5625 = 540.
                int measuredWidth = (int) ((view.getMeasuredWidth() - (view.getResources().getDimension(2131166328) * 2)) * 0.5625);
                return Integer.valueOf(measuredWidth);
            }
            case 25: {
                ActionSheet actionSheet = (ActionSheet) this.target;
                AppDialog appDialog = actionSheet.dialog.appDialog;
                // Views must be built from the dialog's AppDialog before bindViews, which works on
                // them.
                actionSheet.views = actionSheet.new Views(appDialog);
                actionSheet.bindViews();
                Lazy handler = AppGlobals.mainHandler;
                // The refresh runs 50 ms later on the main Handler, after this call has finished
                // binding.
                long delay = Integer.valueOf(50).longValue();
                RefreshRunnable refreshRunnable = new RefreshRunnable(actionSheet);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(refreshRunnable);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(refreshRunnable, delay);
                }
                return Unit.INSTANCE;
            }
            case 26:
                // Returns null when the dialog has no view with that id.
                return ((Dialog) this.target).findViewById(2131428701);
            case 27:
                ((PipController) this.target).togglePause();
                return Unit.INSTANCE;
            case 28: {
                // Clears the provider quick-select preference, the channel folders and the archive
                // caches, and only then runs the dialog callback, so the callback runs after all
                // three are cleared.
                PrefKeys.providerQuickSelect.set(null);
                ChannelFolder.Companion companion = ChannelFolder.Companion;
                ChannelFolder.reset();
                ArchiveCache archiveCache = ArchiveCache.INSTANCE;
                ArchiveCache.clearArchCaches();
                final Function0<Unit> callback = ((CacheDialog) this.target).callback;
                // A null callback is skipped.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Restores the last search history; the record's "list" extra holds its entries
                // joined by "^".
                final CacheRecord loadRecord = DbCache.loadRecord(CacheRequest.LastSearch, null);
                if (loadRecord != null) {
                    final String s2 = loadRecord.extras.get("list");
                    if (s2 != null) {
                        // E.g. "news^sport" splits into ["news", "sport"].
                        List split = StringsKt.split(s2, new String[] { "^" }, false, 0);
                        List list = null;
                        if (!split.isEmpty()) {
                            list = split;
                        }
                        // The dialog's history is replaced and an update posted only when a list
                        // is obtained; a missing record or extra leaves the dialog unchanged.
                        if (list != null) {
                            SearchDialog searchDialog = (SearchDialog) this.target;
                            searchDialog.history = list;
                            Lazy lazy7 = AppGlobals.mainHandler;
                            // A delay of -1 means the updater is posted at once.
                            long delay = Integer.valueOf(-1).longValue();
                            SearchUpdater searchUpdater = new SearchUpdater(searchDialog);
                            if (delay <= 0L) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(searchUpdater);
                            } else {
                                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(searchUpdater, delay);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * invoke casts this to the type its kind expects, on every call.
     */
    public final Object target;
    /**
     * Selects the branch that invoke runs.
     */
    public final int id;

    public DispatchAction(final int id, final Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * Binds kind 7 to the listener; the VodItem argument is not stored.
     */
    public DispatchAction(final LiveDelegate.EpgListener epgListener, final VodItem vodItem) {
        this.id = 7;
        this.target = epgListener;
    }

    /** Kind 7 for a listener of any type (the VOD controller notifies every guide listener). */
    public DispatchAction(final app.epg.EpgEvents.Listener listener, final VodItem vodItem) {
        this.id = 107;
        this.target = listener;
    }

    /**
     * Stores the Lazy as the target under kind 20; the activity and dialog are not kept.
     */
    public DispatchAction(final Activity activity, final SourceDialog sourceDialog, final Lazy lazy) {
        this.id = 20;
        this.target = lazy;
    }
}
