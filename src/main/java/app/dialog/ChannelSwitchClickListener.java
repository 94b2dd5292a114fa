/*
 * Handles a click on an entry in the player's action and channel dialog. After a two-second
 * debounce, it records the chosen action as PlayerController.lastAction and raises that action's
 * usage count, which is saved as a comma-separated list of key:count pairs. Entries with autoClose
 * may then stop early. The action's predicate decides whether the dialog stays open. The code then
 * runs the action's session and controller callbacks, or, when there is no action, starts
 * streaming the given channel. If the dialog stays open, the grid is refreshed last.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.core.AppGlobals;
import app.epg.Dispatcher;
import epg.InitTask;
import app.grid.GridBridge;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.activity.BreadCrumb;
import app.framerate.HudUpdater;
import app.framerate.PlaybackSession;
import app.storage.DbCache;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import app.channel.actions.UiUtils;

public final class ChannelSwitchClickListener implements View.OnClickListener {
    public final PlayerController.ClickState option;
    public final PlayerController.ItemAction target;
    /**
     * When true, onClick may stop after the usage count is saved: when no ad should be shown, or
     * when Dispatcher is loaded and the effect controller's ticks are past 3000.
     */
    public final boolean autoClose;
    public final PlayerController host;
    public final Channel item;

    public ChannelSwitchClickListener(PlayerController.ClickState clickState, PlayerController.ItemAction itemAction, boolean z, PlayerController host, Channel item) {
        this.option = clickState;
        this.target = itemAction;
        this.autoClose = z;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Ignore repeated clicks within two seconds.
        if (this.option.lastClickMs + 2000 >= System.currentTimeMillis() + AppGlobals.timeOffset) {
            return;
        }
        PlayerController.ItemAction lastAction = this.target;
        PlayerController.ItemAction itemAction;
        // A null target is counted as LAST_CHANNEL in the statistics. The later branches still see
        // the null target and start the item's channel.
        if (lastAction == null) {
            itemAction = PlayerController.ItemAction.LAST_CHANNEL;
        } else {
            itemAction = lastAction;
        }
        PlayerController.lastAction = itemAction;
        // Count how often each action is chosen and persist the counts.
        Map counts = (Map) PlayerController.UsageStore.counts();
        // Copying into a LinkedHashMap leaves the source map unchanged and keeps its key order for
        // the saved string.
        LinkedHashMap linkedHashMap = new LinkedHashMap(counts);
        String lastAction2 = itemAction.key;
        Integer num = (Integer) counts.get(lastAction2);
        // A key that is not yet present starts at 0, so the first use of an action stores 1.
        linkedHashMap.put(lastAction2, Integer.valueOf((num != null ? num.intValue() : 0) + 1));
        InitTask initTask = Dispatcher.initTask;
        ArrayList list = new ArrayList(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            list.add(entry.getKey() + ":" + entry.getValue());
        }
        // A limit of -1 joins every entry. For example, counts {a=3, b=1} after choosing a give
        // "a:4,b:1".
        String joined = CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
        initTask.getClass();
        // The counts are saved before the early returns below, so a click counts even when its
        // action then does not run.
        DbCache.putGlobal("125", joined);
        boolean z = this.autoClose;
        PlayerController playerController = this.host;
        // For autoClose entries, this branch shows a message and performs no action when
        // shouldShowAd returns false.
        if (z && !BaseApplication.instance.shouldShowAd()) {
            UiUtils uiUtils = UiUtils.INSTANCE;
            UiUtils.showMessageSafely(playerController.session.activity, BaseApplication.instance.getString(2131952064), null);
            return;
        }
        if (z && Dispatcher.loaded) {
            HudUpdater hud = playerController.session.activity.effectController;
            if ((hud != null ? hud : null).ticks > 3000L) {
                return;
            }
        }
        PlayerController.ItemAction selected = this.target;
        boolean keepOpen = false;
        // The action's predicate, evaluated on the session, decides whether the dialog stays open.
        // With no action, the dialog is always dismissed.
        if (selected != null) {
            keepOpen = ((Boolean) selected.predicate.invoke(playerController.session)).booleanValue();
        }
        if (!keepOpen) {
            Dialog dialog2 = playerController.dialog;
            if (dialog2 == null) {
                dialog2 = null;
            }
            dialog2.dismiss();
        }
        // When both callbacks are set, both run, the session callback first.
        if (selected != null) {
            Function1<PlaybackSession, Unit> consumer = selected.sessionAction;
            if (consumer != null) {
                consumer.invoke(playerController.session);
            }
            Function2<PlaybackSession, PlayerController, Unit> action = selected.controllerAction;
            if (action != null) {
                action.invoke(playerController.session, playerController);
            }
        } else {
            Channel item2 = this.item;
            if (item2 != null) {
                PlayerActivity activity = playerController.session.activity;
                ChannelGroup channelGroup = (ChannelGroup) GroupOpener.recentsProvider.getValue();
                // The breadcrumb's group key uses the recents group when one is available, then
                // the channel's own group, and otherwise null.
                String key = channelGroup != null ? channelGroup.key : item2.group != null ? item2.group.key : null;
                String searchKey = item2.searchKey;
                PlayerActivity.startStreamWithDefaults(activity, 0, null, item2, new BreadCrumb(key, searchKey), 0, 0L, false, 112);
            }
        }
        // With the dialog still open, the whole adapter is marked changed and the list is
        // invalidated so its rows redraw.
        if (keepOpen) {
            GridBridge gridBridge = playerController.grid;
            if (gridBridge == null) {
                gridBridge = null;
            }
            gridBridge.getClass();
            System.currentTimeMillis();
            RecyclerView recyclerView = gridBridge.recyclerView;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            recyclerView.invalidate();
        }
    }
}
