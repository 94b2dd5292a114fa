/*
 * Implements one two-argument callback whose behaviour is chosen by an integer kind fixed at
 * construction, together with one captured object whose expected type depends on that kind. invoke
 * casts both arguments and the captured object to the types the selected branch needs, so a kind
 * paired with the wrong captured object or wrong argument types fails with ClassCastException. The
 * branches do several kinds of work: turn cache records into JSON arrays, decode a cached item,
 * scale a coordinate pair by zoom percentages, run a VOD search against a portal, dispatch channel
 * additions and removals, react to picks in dialogs, update a position label, and start playback
 * with a breadcrumb built from the group and channel.
 */
package app.tasks;

import app.dialog.AppDialog;
import app.dialog.GuideDialog;
import app.dialog.PlayerSelectDialog;
import app.activity.BreadCrumb;
import app.cast.BasePlayer;
import app.cast.Catalog;
import app.collections.Maps;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.framerate.PlaybackSession;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.functions.DispatchCallback;
import app.util.JsonFieldReader;
import app.menu.Settings2;
import app.cast.PlaylistStore;
import app.playlist2.PortalClient;
import app.playlist2.SearchResultHandler;
import app.playlist2.StalkerPortalSource;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.ui.SimpleProvider;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * Each instance is a single callback; the kind and captured values must be chosen together,
 * because invoke casts captured without checking its type.
 */
final public class ActionDispatcher implements Function2 {

    /**
     * Selects the branch of invoke: values 0 to 10 have their own cases, and any other value falls
     * through to the default branch.
     */
    public final int kind;
    /**
     * Object the selected branch works on, for example an ArchiveCache for kind 0, a TextView for
     * kind 8 or a provider of the parent activity for the default branch.
     */
    public final Object captured;

    public ActionDispatcher(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Shared by case 10 and the default branch, which both derive a group key for the
        // breadcrumb.
        String key;
        switch (kind) {
            // Returns null whenever the cache is disabled; otherwise request ordinal 10 gives a
            // filtered JSON array, ordinal 11 gives all values, and any other ordinal returns the
            // record itself.
            case 0: {
                CacheRequest request = (CacheRequest) p1;
                CacheRecord record = (CacheRecord) p2;
                ArchiveCache cache = (ArchiveCache) captured;
                Object result = null;
                if (cache.enabled) {
                    int ordinal = request.ordinal();
                    if (ordinal == 10) {
                        Map<String, String> entries;
                        if (cache.includesAll()) {
                            entries = record.entries;
                        } else {
                            // keep only entries whose key resolves to a known channel
                            entries = new LinkedHashMap<>();
                            // A LinkedHashMap keeps the record's iteration order, so the JSON
                            // array lists the surviving values in the same order as the source
                            // entries.
                            for (Map.Entry<String, String> entry : record.entries.entrySet()) {
                                if (ChannelRepository2.find(ChannelRepository.index, entry.getKey()) != null) {
                                    entries.put(entry.getKey(), entry.getValue());
                                }
                            }
                        }
                        // Only values reach the array and keys are dropped; with entries a="x" and
                        // b="y", where only a resolves to a channel, the result is ["x"].
                        result = new JSONArray(entries.values()).toString();
                    } else if (ordinal == 11) {
                        result = new JSONArray(record.entries.values()).toString();
                    } else {
                        result = record;
                    }
                }
                return result;
            }
            case 1: {
                JsonFieldReader reader = (JsonFieldReader) p1;
                byte value = ((Byte) p2).byteValue();
                // The byte argument is passed through unchanged to CacheStore.readItem together
                // with the store's item codec.
                return CacheStore.readItem(reader, ((PlaylistStore) captured).itemCodec, value);
            }
            case 2: {
                double x = (Double) p1;
                double y = (Double) p2;
                // The global zoom setting is read as a long and narrowed to int; it is used on
                // both axes unless a per-stream value replaces it.
                int zoom = (int) Settings2.ResizeZoom.getLong(true);
                int zoomX;
                int zoomY;
                // With per-stream zoom on, the stream's own zoom replaces the global one, and the
                // "sx" and "sy" params then override each axis separately; those params must hold
                // Integer values or be absent.
                if (BaseApplication.instance.perStreamZoomEnabled()) {
                    BasePlayer player = (BasePlayer) captured;
                    Number streamZoom = player.session.source.options().zoom;
                    if (streamZoom != null) {
                        zoom = streamZoom.intValue();
                    }
                    PlaybackSession session = player.session;
                    Number zoomXOverride = (Integer) session.source.options().params.get("sx");
                    zoomX = zoomXOverride != null ? zoomXOverride.intValue() : zoom;
                    Number zoomYOverride = (Integer) session.source.options().params.get("sy");
                    zoomY = zoomYOverride != null ? zoomYOverride.intValue() : zoom;
                } else {
                    zoomX = zoom;
                    zoomY = zoom;
                }
                // zoom values are percentages
                double scaledY = zoomY != 100 ? y * zoomY / 100 : y;
                Double scaledX = zoomX != 100 ? x * zoomX / 100 : x;
                return new Pair<>(scaledX, (Double) scaledY);
            }
            case 3: {
                String query = (String) p1;
                int offset = (Integer) p2;
                ArrayList results = new ArrayList<>();
                StalkerPortalSource portal = (StalkerPortalSource) captured;
                Function1 filter = portal.filter;
                // When a filter is set and it rejects the portal's category, the empty list is
                // returned without contacting the portal.
                if (filter != null) {
                    Catalog.Category category = portal.category;
                    if (!(Boolean) filter.invoke(category)) {
                        return results;
                    }
                }
                PortalClient client = (PortalClient) portal.portalClient.getValue();
                LinkedHashMap params = Maps.linkedMapOf(new Pair<>("type", "vod"),
                        new Pair<>("action", "get_ordered_list"), new Pair<>("search", query));
                // Pages hold 14 items and start at 1: offsets 0 to 13 give page 1, offset 14 gives
                // page 2, and offset 30 gives page 3.
                int page = offset / 14 + 1;
                // The same results list handed to SearchResultHandler is the one returned,
                // together with the original offset.
                PortalClient.load(client, params, new SearchResultHandler(results, offset, portal, 0), page, false, 20);
                return results;
            }
            case 4: {
                Collection<Channel> added = (Collection<Channel>) p1;
                Collection<Channel> removed = (Collection<Channel>) p2;
                // Every added channel is dispatched with true before any removed channel is
                // dispatched with false, and the callback then runs once after both loops.
                for (Channel channel : added) {
                    Dispatcher.dispatch(channel, true);
                }
                for (Channel channel : removed) {
                    Dispatcher.dispatch(channel, false);
                }
                DispatchCallback callback = (DispatchCallback) captured;
                // The callback is optional; a null captured value only skips the notification.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Activity activity = (Activity) p1;
                MainFragment fragment = (MainFragment) p2;
                ((Function1) captured).invoke(fragment);
                return Unit.INSTANCE;
            }
            case 6: {
                ChannelGroup group = (ChannelGroup) p1;
                Channel channel = (Channel) p2;
                PlayerSelectDialog selectDialog = (PlayerSelectDialog) captured;
                // The picked flag is set before dismissed copies it, so both end up true; the
                // dialog is closed before the listener is told which group and channel were
                // chosen.
                selectDialog.picked = true;
                selectDialog.dismissed = selectDialog.picked;
                AppDialog appDialog = selectDialog.dialog;
                appDialog.dismiss();
                selectDialog.onItemPicked.invoke(group, channel);
                return Unit.INSTANCE;
            }
            case 7: {
                Channel channel = (Channel) p1;
                // Arguments arrive as channel then group, the reverse of case 6 and the default
                // branch.
                ChannelGroup group = (ChannelGroup) p2;
                GuideDialog dialog2 = (GuideDialog) captured;
                // The dialog is closed only in the alternate layout; in either layout the
                // selection still reaches onSelect.
                if (dialog2.useAlternateLayout) {
                    AppDialog appDialog = dialog2.dialog;
                    appDialog.dismiss();
                }
                dialog2.onSelect.invoke(channel, group);
                return Unit.INSTANCE;
            }
            case 8: {
                // p1 is a zero-based index, so index 0 of 5 shows "1 / 5".
                int current = ((Integer) p1).intValue() + 1;
                int total = ((Integer) p2).intValue();
                ((TextView) captured).setText(current + " / " + total);
                return Unit.INSTANCE;
            }
            case 9: {
                Channel channel = (Channel) p1;
                ChannelGroup group = (ChannelGroup) p2;
                PlaybackSession session = (PlaybackSession) captured;
                PlayerActivity activity = session.activity;
                String groupKey;
                // The breadcrumb's group key comes from the explicit group when one is given,
                // otherwise from the channel's own group, and is null when both are missing.
                if (group != null) {
                    groupKey = group.key;
                } else {
                    ChannelGroup channelGroup = channel.group;
                    groupKey = channelGroup != null ? channelGroup.key : null;
                }
                String searchKey = channel.searchKey;
                // Playback starts from the activity held by the captured session; the search key
                // travels in the breadcrumb alongside the group key.
                PlayerActivity.startStreamWithDefaults(activity, 0, null, channel, new BreadCrumb(groupKey, searchKey), 0, 0L, false, 112);
                return Unit.INSTANCE;
            }
            case 10: {
                Channel channel = (Channel) p1;
                ChannelGroup group = (ChannelGroup) p2;
                Function1<? super View, Unit> clickHandler = MainFragment.onViewClick;
                if (group != null) {
                    key = group.key;
                } else {
                    ChannelGroup channelGroup = channel.group;
                    key = channelGroup != null ? channelGroup.key : null;
                }
                String searchKey = channel.searchKey;
                BreadCrumb crumb = new BreadCrumb(key, searchKey);
                // The launch runs from the captured FragmentActivity, with a breadcrumb built by
                // the same group-key rule as case 9.
                PlaybackSession.PlaybackLauncher.launch((FragmentActivity) captured, 0, channel, null, crumb, 0L, null, false, false, 0, 992);
                return Unit.INSTANCE;
            }
            default: {
                ChannelGroup group = (ChannelGroup) p1;
                Channel channel = (Channel) p2;
                SimpleProvider menuProvider = (SimpleProvider) captured;
                // The parent activity is fetched from the provider each time the callback runs,
                // rather than being stored when the dispatcher is built.
                FragmentActivity parent = menuProvider.invoke();
                if (group != null) {
                    key = group.key;
                } else {
                    ChannelGroup channelGroup = channel.group;
                    key = channelGroup != null ? channelGroup.key : null;
                }
                String searchKey = channel.searchKey;
                PlaybackSession.PlaybackLauncher.launch(parent, 0, channel, null, new BreadCrumb(key, searchKey), 0L, null, false, false, 0, 992);
                return Unit.INSTANCE;
            }
        }
    }
}
