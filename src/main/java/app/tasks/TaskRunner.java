/*
 * Runs one of many small UI, playback, parsing and storage jobs, picked by kind, on a single
 * payload object. invoke() switches on kind and casts the payload to the type that case needs, so
 * kind and payload must be paired at construction. The typed constructors do that pairing by
 * wrapping the source object into the exact payload a case reads, such as a TimeshiftAction for
 * kind 18. invoke with one argument is a separate path: it reads a guide channel when the payload
 * is a GuideRoot and otherwise tests a storage flag.
 */
package app.tasks;

import app.actions.AutoStartLauncher;
import app.actions.ProviderPicker;
import app.activity.BaseActivity;
import app.activity.PipController;
import app.activity.PlaybackOrigin;
import app.activity.ScreenAction;
import app.cast.Analytics;
import app.cast.FunctionComparator;
import app.cast.PlaylistProvider;
import app.cast.PlaylistStore;
import app.channel.actions.FeatureFlags;
import app.channel.actions.MetaBuilder;
import app.channel.actions.UiUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.collections.EmptyList;
import app.color.ColorBlend;
import app.controls.ControlAction;
import app.core.AppGlobals;
import app.core.CacheMap;
import app.util.JsonFieldReader;
import app.util.JsonHelper;
import app.dialog.AppDialog;
import app.dialog.BaseDialog;
import app.dialog.BillingDialogPage;
import app.dialog.MessageWindow;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.EpgEvents;
import epg2.EpgRecord;
import app.epg.model.Channel;
import app.epg.model.MediaItem;
import app.epg.model.TvProgram;
import app.extras.M3uTags;
import app.framerate.HudPanel;
import app.framerate.PlaybackSession;
import app.framerate.TimeshiftAction;
import app.menu.DefaultHomeLayout;
import app.activity.ChannelMenuView;
import app.player2.VideoPlayerView;
import app.playlist2.ServerAddressProvider;
import app.playlist2.XtreamVodProvider;
import app.refs.ValueHolder;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.stream.TrackInfo;
import app.text.Concat;
import app.ui.ItemSpacing;
import app.ui.ListLayout;
import app.ui.ThemeParser;
import app.upnp.StringUtils;
import app.vlc.VlcPlayer;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.util.JsonReader;

import com.ramotion.fluidslider.FluidSlider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.videolan.libvlc.MediaPlayer;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.OutlineTextView;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

import unnamed.Escaper;
import app.activity.ForegroundListener;
import app.player2.StopPlaybackTask;

public final class TaskRunner implements Function0, kotlin.jvm.functions.Function1 {
    /**
     * Selects the case in invoke(); any value without its own case falls to the default, which
     * expects a MessageWindow.Panel payload.
     */
    public final int kind;
    public final Object payload;

    /**
     * Stores kind and payload as given; a payload of the wrong type shows up only later, as a
     * ClassCastException in invoke.
     */
    public TaskRunner(final int order, final Object context) {
        this.kind = order;
        this.payload = context;
    }

    /**
     * As a home row item's visible check (kind 13, payload a VOD shortcut flag): the shortcut is
     * shown while its flag holds a target.
     */
    @Override
    public final Object invoke(Object item) {
        // As a guide document's root reader (built with a JSON reader), item is a channel key.
        if (this.payload instanceof GuideRoot) {
            return ((GuideRoot) this.payload).read((String) item);
        }
        // Any other payload must be a storage Flag; its value is the target looked up in the
        // history task, and a null value skips the lookup.
        String target = ((app.storage.Flag) this.payload).getValue();
        // The shown card reads the film's title.
        app.playlist3.VodItem film = target == null ? null : app.epg.Dispatcher.historyTask.findItem(target);
        // Only a ChannelCardView argument gets the title; other items receive just the visibility
        // answer.
        if (film != null && item instanceof app.activity.ChannelMenuView.ChannelCardView) {
            ((app.activity.ChannelMenuView.ChannelCardView) item).getTitle().setText(film.info.title);
        }
        // Visibility depends on the flag alone: a set, non-blank target counts as shown even when
        // no film is found for it.
        return Boolean.valueOf(target != null && !kotlin.text.StringsKt.isBlank(target));
    }

    /**
     * The guide document's root reader (SettingsTask kind 2): each member is a channel key whose
     * array of programmes goes to the updater's batch collector.
     */
    public TaskRunner(final JsonReader reader, final java.util.LinkedHashMap channels, final app.loader.ChannelUpdater updater, final int order) {
        // Wrapping in GuideRoot is what routes invoke with one argument to read instead of the
        // flag check.
        this(order, new GuideRoot(reader, channels, updater));
    }

    /** What the guide document's root reader works on: the reader, channels by key and the updater. */
    public static final class GuideRoot {
        public final JsonReader reader;
        public final Map channels;
        public final app.loader.ChannelUpdater updater;

        public GuideRoot(JsonReader reader, Map channels, app.loader.ChannelUpdater updater) {
            this.reader = reader;
            this.channels = channels;
            this.updater = updater;
        }

        /**
         * Reads one channel's programmes (SettingsTask kind 6: start and end in seconds, text,
         * description). A key without a known channel, or a value that is not an array, is
         * skipped.
         */
        public final Object read(String key) {
            try {
                Object found = channels.get(key);
                // Skipping the value keeps the reader positioned on the next member, so unknown
                // channels and non-array values do not break the read of the enclosing object.
                if (!(found instanceof Channel) || reader.peek() != android.util.JsonToken.BEGIN_ARRAY) {
                    reader.skipValue();
                    return Unit.INSTANCE;
                }
                Channel channel = (Channel) found;
                ArrayList<EpgRecord> records = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    app.playlist2.EpgApi.Programme programme = new app.playlist2.EpgApi.Programme();
                    // Each array element is one object, and SettingsTask fills the programme's
                    // fields as it reads them.
                    JsonHelper.readObject(reader, new SettingsTask(programme, reader, key, null));
                    // Seconds become millis; for example, a start of 1700 seconds gives 1,700,000.
                    // Records are keyed by the channel's searchKey.
                    EpgRecord record = new EpgRecord(programme.start * 1000L, programme.end * 1000L, channel.searchKey);
                    record.title = programme.text;
                    record.syncAliases();
                    record.description = StringUtils.trimToNull(programme.description);
                    records.add(record);
                }
                reader.endArray();
                // An array with no programmes sends nothing to the collector.
                if (!records.isEmpty()) {
                    updater.collector.onBatchLoaded(channel, records);
                }
                return Unit.INSTANCE;
            } catch (java.io.IOException e) {
                // Function1.invoke cannot declare IOException, so reader failures are rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    /** The key handler's jobs; kind 18 (Timeshift) works on the handler's TimeshiftAction. */
    public TaskRunner(final int order, final app.framerate.KeyHandler handler) {
        // Other kinds keep the handler itself as payload.
        this(order, order == 18 ? new app.framerate.TimeshiftAction(handler) : handler);
    }

    /** The cached source's cache lookup (kind 12) works on its playlist id. */
    public TaskRunner(final int order, final app.playlist3.CachedPlaylistSource source) {
        // Kind 12 reads only the spacing of the ListLayout built from the playlist id; other kinds
        // keep the source.
        this(order, order == 12 ? new ListLayout(source.config.id) : source);
    }

    /** The exo backend's tick (kind 4) runs the backend's onReady callback as it is when called. */
    public TaskRunner(final int order, final player.VideoBackend backend) {
        this(order, order == 4 ? new ControlAction(backend) : backend);
    }

    /** The virtual group's title (kind 1) is picked by its row type. */
    public TaskRunner(final int order, final app.epg.model.VirtualChannelGroup group) {
        // Kind 1 turns type2 into a MediaItem, whose type ordinal picks the string in case 1;
        // other kinds keep the group.
        this(order, order == 1 ? new MediaItem(group.type2) : group);
    }

    /** The archive link search's stop check (kind 6) reads the holder the finder fills. */
    public TaskRunner(final int order, final kotlin.jvm.internal.Ref.ObjectRef holder) {
        // Other kinds keep the bare ObjectRef, which gets no refresh at the top of invoke().
        this(order, order == 6 ? new ValueHolder(holder) : holder);
    }

    /** The add-provider barcode's tick (kind 13 here; run as internal kind 113, see invoke). */
    public TaskRunner(final app.dialog.BarcodeDialog dialog, final android.app.Activity activity, final app.actions.SourceDialog holder, final int order) {
        // Case 13 already reads a JsonReader payload, so the barcode tick is stored as 113 to keep
        // the two apart; other orders keep their own number with the BackgroundTask payload.
        this(order == 13 ? 113 : order, new BackgroundTask((Object) dialog, (Object) activity, (Object) holder, order));
    }

    @Override
    public final Object invoke() {
        // The holder's value is taken from the ref it wraps each time it is checked.
        if (this.payload instanceof ValueHolder) {
            ((ValueHolder) this.payload).value = ((ValueHolder) this.payload).ref.element;
        }
        switch (this.kind) {
            case 28: {
                // Returns the view with this resource id from the dialog, or null when the dialog
                // has none, as findViewById does.
                return ((Dialog) this.payload).findViewById(2131431129);
            }
            case 27: {
                ((PipController) this.payload).perform();
                return Unit.INSTANCE;
            }
            case 26: {
                final AppDialog dialog = ((BillingDialogPage) this.payload).dialog;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 25: {
                ((BaseDialog) this.payload).perform();
                return Unit.INSTANCE;
            }
            case 24: {
                return UiUtils.resolveAttribute((Context) this.payload, 2130969187);
            }
            case 23: {
                final PlayerHud playerHud = (PlayerHud) this.payload;
                // hudShown is cleared first and seeking copies it, so both are false before the
                // seek.
                playerHud.hudShown = false;
                playerHud.seeking = playerHud.hudShown;
                final FluidSlider seekSlider = playerHud.seekSlider;
                final float position = seekSlider.getPosition();
                final PlaybackSession playerInfo = playerHud.playerInfo;
                final TvProgram show = playerInfo.show;
                // The slider position scales the current programme's duration; for example, 0.25
                // of a 3,600,000 ms programme seeks to 900,000 ms, and with no programme the
                // target is 0.
                playerHud.activity.invokeSkipToLocator((long) (position * (show != null ? show.durationMs() : 0L)));
                playerHud.activity.resetHudTimers(true);
                return Unit.INSTANCE;
            }
            case 22: {
                // Blends the view's default text colour with a fixed colour at fraction 0.75 and
                // wraps the result as a single-colour ColorStateList.
                return ColorStateList.valueOf(ColorBlend.blend(0.75f, ((OutlineTextView) this.payload).getTextColors().getDefaultColor(), -1073741824));
            }
            case 21: {
                final AutoStartLauncher autoStartLauncher = (AutoStartLauncher) this.payload;
                // The launcher posts itself to its own handler to run after 50 ms; nothing runs
                // here directly.
                autoStartLauncher.handler.postDelayed(autoStartLauncher, 50L);
                return Unit.INSTANCE;
            }
            case 20: {
                ((ProviderPicker) this.payload).refresh();
                return Unit.INSTANCE;
            }
            case 19: {
                // The cast truncates the dimension in pixels to an int.
                return (int) ((HudPanel) this.payload).view.getResources().getDimension(2131166337);
            }
            case 18: {
                final TimeshiftAction action = (TimeshiftAction) this.payload;
                // With no current entry, nothing is logged or started.
                final EpgRecord record = action.session.currentEntry(false);
                if (record != null) {
                    final PlaybackSession session = action.session;
                    // The analytics event, carrying the session's channel name, is logged before
                    // playback starts.
                    Analytics.logEvent("feature_timeshift", "channel_name", session.channel.name);
                    final TvProgram program = new TvProgram(record);
                    final Channel channel = session.channel;
                    final PlaybackOrigin origin = session.origin;
                    PlayerActivity.startPlayback(session.activity, 1, program, channel, origin, 1, 0L, false, 96);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                return ((FeatureFlags.Flag) this.payload).value;
            }
            case 16: {
                // A long press on a home card opens the home screen layout settings.
                new DefaultHomeLayout().show(((ChannelMenuView) this.payload).activity, null);
                return Unit.INSTANCE;
            }
            case 15: {
                // Returns 255 divided by the lazily computed number; for example, 5 gives 51.0,
                // and 0 gives Infinity because the division is done in double.
                return 255.0 / ((Number) ((Lazy) this.payload).getValue()).doubleValue();
            }
            case 14: {
                // Builds a new ForegroundListener for the activity on each call.
                return new ForegroundListener((BaseActivity) this.payload);
            }
            case 113:
                // The add-provider barcode's tick (built as kind 13 with the dialog): BackgroundTask
                // kind 13 asks the server for the provider added for this device.
                return ((BackgroundTask) this.payload).invoke();
            case 13: {
                final ThemeParser.Result result = new ThemeParser.Result();
                final JsonReader reader = (JsonReader) this.payload;
                // Reads one JSON object from the payload reader, with JsonFieldTask kind 22
                // filling the result field by field; the reader must be positioned at that object.
                JsonHelper.readObject(reader, new JsonFieldTask(result, 22, reader));
                return result;
            }
            case 12: {
                return new ItemSpacing(((ListLayout) this.payload).spacing);
            }
            case 11: {
                final M3uTags.M3uTag tag = (M3uTags.M3uTag) this.payload;
                final String name = tag.name;
                if (name == null) {
                    // A tag without a name yields no patterns.
                    return EmptyList.INSTANCE;
                }
                // Each pattern is a leading space, the escaped key and an equals sign; an alias
                // adds a second pattern for the same tag.
                final String m = Escaper.INSTANCE.escape(name);
                final String alias = tag.alias;
                String e = null;
                if (alias != null) {
                    e = Escaper.INSTANCE.escape(alias);
                }
                if (e == null) {
                    return Collections.singletonList(" " + m + "=");
                }
                return CollectionsKt.listOf(new String[]{Concat.of(" ", m, "="), Concat.of(" ", e, "=")});
            }
            case 10: {
                final MetaBuilder metaBuilder = new MetaBuilder();
                final Iterable channelMetas = ((ChannelRepository) this.payload).infos.items();
                final ArrayList list3 = new ArrayList<>();
                for (final Object item : channelMetas) {
                    // Only channel infos not in their default state are kept, so defaults are left
                    // out of the stored map.
                    if (!((ChannelInfo) ((CacheMap.CookieEntry) item).value).isDefault()) {
                        list3.add(item);
                    }
                }
                // The capacity comes from Kotlin's mapCapacity with a floor of 16: 3 entries give
                // 5, raised to 16, and 30 entries give 41.
                final int rc = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list3, 10));
                final int n = rc < 16 ? 16 : rc;
                final Map map = new LinkedHashMap<>(n);
                for (final CacheMap.CookieEntry entry : (ArrayList<CacheMap.CookieEntry>) list3) {
                    map.put(entry.key, ((ChannelInfo) entry.value).toMeta(metaBuilder));
                }
                // The key-to-meta map is written to the cache under ChMeta, keeping the cache's
                // item order.
                DbCache.put(CacheRequest.ChMeta, new CacheRecord(null, map, null, 11), null);
                return Unit.INSTANCE;
            }
            case 9: {
                ((EpgEvents.EpgListener) this.payload).getClass();
                return Unit.INSTANCE;
            }
            case 8: {
                final MediaPlayer mediaPlayer;
                // Without a media player, nothing is stopped.
                if ((mediaPlayer = ((VlcPlayer) this.payload).mediaPlayer) != null) {
                    mediaPlayer.stop();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final PlaylistStore.Playlist playlist = ((XtreamVodProvider) this.payload).playlist;
                // Reads the pp:dur playlist option; 5 is the fallback passed to parseIntOr for an
                // absent or blank value.
                return StringUtils.parseIntOr(5, StringUtils.trimToNull(playlist.options.getString("pp:dur")));
            }
            case 6: {
                // True once the finder has put a value in the ref, read fresh at the top of
                // invoke().
                return ((ValueHolder) this.payload).value != null;
            }
            case 5: {
                final ServerAddressProvider source = (ServerAddressProvider) this.payload;
                final String host = source.host;
                final Integer port = source.port;
                // Builds a new VOD provider from the source's host and port and gives it the
                // source's playlist.
                final PlaylistProvider provider = new XtreamVodProvider(44, port, host);
                provider.playlist = source.playlist;
                // The entry fields the provider reads are kept with playlist.
                final app.cast.StreamSource stream = (app.cast.StreamSource) provider;
                // The same playlist object, cast to Entry, serves as channel, entry, provider and
                // category, so the playlist must also be an Entry.
                stream.channel = stream.entry = stream.provider = (PlaylistStore.Entry) source.playlist;
                stream.category = stream.entry;
                return provider;
            }
            case 4: {
                final Function0<Unit> callback = ((ControlAction) this.payload).callback;
                // The callback is read at call time, and a null callback is skipped.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // a non-positive delay posts the task right away
                final long delay = -1L;
                // getValue on the Lazy main handler creates the handler on first use.
                final StopPlaybackTask task = new StopPlaybackTask((VideoPlayerView) this.payload);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                }
                else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final ArrayList list5 = (ArrayList) this.payload;
                // Zero tracks give null, and a single track is returned as is; with more, a sorted
                // copy is made with FunctionComparator over TrackSelectors kind 4 and its first
                // element returned, leaving the payload list itself unchanged.
                switch (list5.size()) {
                    default: {
                        return (TrackInfo) CollectionsKt.first(CollectionsKt.sortedWith(list5, new FunctionComparator(new TrackSelectors(4), 1)));
                    }
                    case 1: {
                        return (TrackInfo) CollectionsKt.first(list5);
                    }
                    case 0: {
                        return null;
                    }
                }
            }
            case 1: {
                // The MediaItem type's ordinal selects a string resource: 22 and 23 share one, 19
                // to 21 share another, and 0, 1 and 2 each have their own; any other ordinal
                // returns null.
                switch (((MediaItem) this.payload).type.ordinal()) {
                    case 22:
                    case 23: {
                        return BaseApplication.instance.getString(2131951770);
                    }
                    case 19:
                    case 20:
                    case 21: {
                        return BaseApplication.instance.getString(2131951779);
                    }
                    case 2: {
                        return BaseApplication.instance.getString(2131951783);
                    }
                    case 1: {
                        return BaseApplication.instance.getString(2131951782);
                    }
                    case 0: {
                        return BaseApplication.instance.getString(2131951780);
                    }
                }
                return null;
            }
            case 0: {
                final JsonFieldReader jsonFieldReader = (JsonFieldReader) this.payload;
                // The fields are read strictly in order, two strings, an int and a string list, so
                // the reads must match the order of the values in the input.
                final String name = jsonFieldReader.readString();
                final String label = jsonFieldReader.readString();
                final int j0 = jsonFieldReader.reader.readInt();
                final List b3 = jsonFieldReader.readStringList();
                // A missing list becomes an empty list and a missing name an empty string; the
                // label stays nullable.
                final List categoryNames = b3 == null ? EmptyList.INSTANCE : b3;
                final String group = name == null ? "" : name;
                return new ParsedRecord(group, categoryNames, label, j0);
            }
            default: {
                return ((MessageWindow.Panel) this.payload).findViewById(2131428701);
            }
        }
    }

    /**
     * Builds the kind 9 runner with the listener as payload.
     */
    public TaskRunner(final EpgEvents.EpgListener listener, final Channel channel) {
        this.kind = 9;
        this.payload = listener;
    }
}
