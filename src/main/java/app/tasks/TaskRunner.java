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

/**
 * Runs one of several small tasks chosen by kind. The payload must be the type that kind casts it
 * to, or a ClassCastException is thrown. Any kind not listed falls to the default branch, which
 * expects a MessageWindow.Panel.
 */
public final class TaskRunner implements Function0 {
    public final int kind;
    public final Object payload;

    public TaskRunner(final int order, final Object context) {
        this.kind = order;
        this.payload = context;
    }

    /** The key handler's jobs; kind 18 (Timeshift) works on the handler's TimeshiftAction. */
    public TaskRunner(final int order, final app.framerate.KeyHandler handler) {
        this(order, order == 18 ? new app.framerate.TimeshiftAction(handler) : handler);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 28: {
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
                // The HUD is marked hidden before seeking, and the timers are reset after the seek
                // is issued.
                playerHud.hudShown = false;
                playerHud.seeking = playerHud.hudShown;
                final FluidSlider seekSlider = playerHud.seekSlider;
                final float position = seekSlider.getPosition();
                final PlaybackSession playerInfo = playerHud.playerInfo;
                final TvProgram show = playerInfo.show;
                // The slider position is a fraction of the show's length, e.g. 0.25 of 3,600,000
                // ms seeks to 900,000 ms. With no show the duration counts as 0, so it seeks to
                // the start.
                playerHud.activity.invokeSkipToLocator((long) (position * (show != null ? show.durationMs() : 0L)));
                playerHud.activity.resetHudTimers(true);
                return Unit.INSTANCE;
            }
            case 22: {
                return ColorStateList.valueOf(ColorBlend.blend(0.75f, ((OutlineTextView) this.payload).getTextColors().getDefaultColor(), -1073741824));
            }
            case 21: {
                final AutoStartLauncher autoStartLauncher = (AutoStartLauncher) this.payload;
                // Re-posts the launcher to its own handler after 50 ms instead of running it now.
                autoStartLauncher.handler.postDelayed(autoStartLauncher, 50L);
                return Unit.INSTANCE;
            }
            case 20: {
                ((ProviderPicker) this.payload).refresh();
                return Unit.INSTANCE;
            }
            case 19: {
                return (int) ((HudPanel) this.payload).view.getResources().getDimension(2131166337);
            }
            case 18: {
                final TimeshiftAction action = (TimeshiftAction) this.payload;
                final EpgRecord record = action.session.currentEntry(false);
                // Timeshift starts only when the session has a current entry; otherwise nothing is
                // logged or launched.
                if (record != null) {
                    final PlaybackSession session = action.session;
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
                // Scales 255 by the lazily computed value, e.g. a value of 5 gives 51.0. A value
                // of 0 gives Infinity, not an exception.
                return 255.0 / ((Number) ((Lazy) this.payload).getValue()).doubleValue();
            }
            case 14: {
                return new ForegroundListener((BaseActivity) this.payload);
            }
            case 13: {
                final ThemeParser.Result result = new ThemeParser.Result();
                final JsonReader reader = (JsonReader) this.payload;
                JsonHelper.readObject(reader, new JsonFieldTask(result, 22, reader));
                return result;
            }
            case 12: {
                return new ItemSpacing(((ListLayout) this.payload).spacing);
            }
            case 11: {
                final M3uTags.M3uTag tag = (M3uTags.M3uTag) this.payload;
                final String name = tag.name;
                // A tag without a name yields no patterns.
                if (name == null) {
                    return EmptyList.INSTANCE;
                }
                final String m = Escaper.INSTANCE.escape(name);
                final String alias = tag.alias;
                String e = null;
                if (alias != null) {
                    e = Escaper.INSTANCE.escape(alias);
                }
                // Each pattern is the escaped name between a leading space and a trailing "=". An
                // alias adds a second pattern in the same form.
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
                    // Only infos that differ from the default are saved, so default channels leave
                    // no row in the cache.
                    if (!((ChannelInfo) ((CacheMap.CookieEntry) item).value).isDefault()) {
                        list3.add(item);
                    }
                }
                // The map capacity never goes below 16, even when there is nothing to store.
                final int rc = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list3, 10));
                final int n = rc < 16 ? 16 : rc;
                // LinkedHashMap keeps the cache iteration order in the stored map.
                final Map map = new LinkedHashMap<>(n);
                for (final CacheMap.CookieEntry entry : (ArrayList<CacheMap.CookieEntry>) list3) {
                    map.put(entry.key, ((ChannelInfo) entry.value).toMeta(metaBuilder));
                }
                DbCache.put(CacheRequest.ChMeta, new CacheRecord(null, map, null, 11), null);
                return Unit.INSTANCE;
            }
            case 9: {
                ((EpgEvents.EpgListener) this.payload).getClass();
                return Unit.INSTANCE;
            }
            case 8: {
                final MediaPlayer mediaPlayer;
                // Stops only when a player exists; a missing player is a no-op.
                if ((mediaPlayer = ((VlcPlayer) this.payload).mediaPlayer) != null) {
                    mediaPlayer.stop();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final PlaylistStore.Playlist playlist = ((XtreamVodProvider) this.payload).playlist;
                return StringUtils.parseIntOr(5, StringUtils.trimToNull(playlist.options.getString("pp:dur")));
            }
            case 6: {
                return ((ValueHolder) this.payload).value != null;
            }
            case 5: {
                final ServerAddressProvider source = (ServerAddressProvider) this.payload;
                final String host = source.host;
                final Integer port = source.port;
                final PlaylistProvider provider = new XtreamVodProvider(44, port, host);
                provider.playlist = source.playlist;
                return provider;
            }
            case 4: {
                final Function0<Unit> callback = ((ControlAction) this.payload).callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // a non-positive delay posts the task right away
                final long delay = -1L;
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
                // Empty input gives null, and a single track is returned without sorting.
                // Otherwise the first track in the comparator's order wins.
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
                // Only the listed type ordinals get a label; every other type yields null.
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
                // Fields are read in stream order: two strings, an int, then a string list.
                // Changing the order breaks parsing.
                final String name = jsonFieldReader.readString();
                final String label = jsonFieldReader.readString();
                final int j0 = jsonFieldReader.reader.readInt();
                final List b3 = jsonFieldReader.readStringList();
                // A missing list becomes empty and a missing name becomes an empty group, so the
                // record never holds nulls there.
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
     * Always builds the kind 9 task with the listener as payload.
     */
    public TaskRunner(final EpgEvents.EpgListener listener, final Channel channel) {
        this.kind = 9;
        this.payload = listener;
    }
}
