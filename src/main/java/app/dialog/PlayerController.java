package app.dialog;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.actions.ItemMenu;
import app.activity.BreadCrumb;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.epg.Actions;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.framerate.PlaybackSession;
import app.grid.GridBridge;
import app.menu.PlayerPreferenceScreen;
import app.menu.PrefKeys;
import app.storage.DbCache;
import epg2.EpgRecord;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;

/**
 * The player's menus for one session: the quick menu of player actions (ItemAction), ordered by
 * priority and then by how often each was chosen (the counts are kept under cache key "125"),
 * without the ones the user hid (PrefKeys.playerMenuHide), and the option, speed and message
 * menus that the key handler opens. Each menu is an ActionSheet; dialog and grid are the sheet's
 * while it shows.
 */
public final class PlayerController extends ScreenModel {

    /** The action chosen last, and the one a detail dialog's play button stands for. */
    public static ItemAction lastAction;
    public static ItemAction defaultAction = ItemAction.LAST_CHANNEL;
    /** Use counts by action key, read once per run. */
    public static final Lazy orderMap = LazyKt.lazy(UsageStore::counts);

    public AppDialog dialog;
    public GridBridge<Object> grid;
    /** Time of the last d-pad key in the menu; it closes idleTimeout ms after it. */
    public long idleDeadline;
    public static final long idleTimeout = 30000L;
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            long left = idleDeadline + idleTimeout - (System.currentTimeMillis() + AppGlobals.timeOffset);
            if (left <= 0) {
                dismissDialog();
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(this, left);
            }
        }
    };
    public final ClickState clickState = new ClickState();
    private ActionSheet sheet;

    /** The session, under the name the description tasks read. */
    public final PlaybackSession state;
    /** The session, under the name the tunneling switch (PlayerTask) reads. */
    public final PlaybackSession player;

    public PlayerController(PlaybackSession session) {
        super(session);
        this.state = session;
        this.player = session;
    }

    /** The actions of the quick menu, as ItemAction declares them. */
    public enum ItemAction {
        LAST_CHANNEL("last", 0, R.string.channels, null, new Actions(10)),
        GROUPS("groups", 1, R.string.groups, null, null),
        INFO("info", 1, R.string.info_panel, null, null),
        TRACKS("tracks", 1, R.string.tracks, null, null),
        SPEED("speed", 2, R.string.playback_speed, null, null),
        OPTIONS("options", 2, R.string.options, null, null),
        PLAYER_SETTINGS("player_settings", 3, R.string.player_settings, null, new Actions(8)),
        SETTINGS("settings", 3, R.string.settings, null, new Actions(7));

        public final String key;
        public final int priority;
        public final int titleId;
        public final Function1<PlaybackSession, Unit> sessionAction;
        public final Function2<PlaybackSession, PlayerController, Unit> controllerAction;
        /** The long-press and click handler: the controller action, or this menu's own one. */
        public final Function2<PlaybackSession, PlayerController, Unit> callback;
        public final Function2<PlaybackSession, PlayerController, Unit> handler;
        /** Whether the menu stays open after the action (it is then refreshed). */
        public final Function1<PlaybackSession, Boolean> predicate = session -> Boolean.FALSE;
        public final Function0<String> titleSupplier;

        ItemAction(String key, int priority, int titleId, Function1<PlaybackSession, Unit> sessionAction,
                Function2<PlaybackSession, PlayerController, Unit> controllerAction) {
            this.key = key;
            this.priority = priority;
            this.titleId = titleId;
            this.sessionAction = sessionAction;
            this.controllerAction = controllerAction != null ? controllerAction : this::runOwn;
            this.callback = this.controllerAction;
            this.handler = this.controllerAction;
            this.titleSupplier = () -> BaseApplication.instance.getString(titleId);
        }

        private Unit runOwn(PlaybackSession session, PlayerController controller) {
            switch (this) {
                case GROUPS:
                    controller.showGroupMenu(null);
                    break;
                case INFO:
                    controller.showChannelInfo(null);
                    break;
                case TRACKS:
                    controller.showTracks(null);
                    break;
                case SPEED:
                    controller.showSpeedOptions();
                    break;
                default:
                    controller.showOptions(session.activity);
                    break;
            }
            return Unit.INSTANCE;
        }
    }

    /** Time of the last accepted click; clicks within two seconds of it are ignored. */
    public static final class ClickState {
        public long lastClickMs;
    }

    /** Time of the last long click. */
    public static final class TimedState {
        public long timestamp;
    }

    /** A quick-menu entry as the settings list shows it: id is the action key. */
    public static final class Entry {
        public final String id;

        public Entry(String id) {
            this.id = id;
        }
    }

    /** Use counts of the quick-menu actions, stored as "key:count,key:count". */
    public static final class UsageStore {
        public static Map<String, Integer> counts() {
            LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
            String stored = DbCache.getGlobal("125");
            if (stored == null || stored.isEmpty()) {
                return counts;
            }
            for (String part : stored.split(",")) {
                int colon = part.lastIndexOf(':');
                if (colon <= 0) {
                    continue;
                }
                try {
                    counts.put(part.substring(0, colon), Integer.valueOf(part.substring(colon + 1)));
                } catch (NumberFormatException e) {
                    AppGlobals.logError(e, null);
                }
            }
            return counts;
        }
    }

    /** The keys of the actions the user hid from the quick menu. */
    public static List<String> selectedKeys() {
        String value = PrefKeys.playerMenuHide.getValue();
        if (value == null || value.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<String> keys = new ArrayList<>();
        for (String key : value.split(",")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    public static Set<String> disabledIds() {
        return new HashSet<>(selectedKeys());
    }

    /** The settings list of the quick-menu entries. */
    public static final class ItemFactory {
        public static List<Entry> create() {
            ArrayList<Entry> entries = new ArrayList<>();
            for (ItemAction action : ItemAction.values()) {
                entries.add(new Entry(action.key));
            }
            return entries;
        }
    }

    /** Opens the details of a programme record. */
    public static final class Launcher {
        public static void open(Activity activity, EpgRecord record) {
            if (record != null) {
                new ItemDetailDialog(record, true).show(activity);
            }
        }

        public static void play(Activity activity, Object event) {
            if (event instanceof EpgRecord) {
                open(activity, (EpgRecord) event);
            }
        }
    }

    /** Shows a stream's information. */
    public static final class ActionHelper {
        public static void show(Activity activity, EpgRecord record) {
            Launcher.open(activity, record);
        }
    }

    public static final class ItemBinder {
        public static void bind(Activity activity, EpgRecord record) {
            Launcher.open(activity, record);
        }
    }

    public static final class PlaybackHelper {
        public static void play(Activity activity, EpgRecord record) {
            lastAction = defaultAction;
            Launcher.open(activity, record);
        }
    }

    // ---- menus ----

    /** The quick menu: the visible actions, most used first within a priority. */
    public final void showQuickMenu() {
        List<String> hidden = selectedKeys();
        ArrayList<ItemAction> actions = new ArrayList<>();
        for (ItemAction action : ItemAction.values()) {
            if (!hidden.contains(action.key)) {
                actions.add(action);
            }
        }
        Actions comparator = new Actions(6);
        Collections.sort(actions, (left, right) -> (Integer) comparator.invoke(left, right));
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(R.string.options), null, true);
        for (ItemAction action : actions) {
            ActionSheet.addItem(sheet, action.titleSupplier.invoke(), null, null, false, false, null, null, null, null,
                    null, false, null, null, null, true, () -> {
                        new ChannelSwitchClickListener(clickState, action, false, this, null).onClick(null);
                        clickState.lastClickMs = System.currentTimeMillis() + AppGlobals.timeOffset;
                        return Unit.INSTANCE;
                    }, 0);
        }
        show(sheet);
    }

    /** The channel list of the session's channel. */
    public final void showChannelMenu(Object unused) {
        ItemMenu.buildMenuWithDefaults(session.channel, session.activity, null, null, null, 28);
    }

    public final void showChannelInfo(Object unused) {
        EpgRecord record = session.getStreamInfo(true);
        if (record != null) {
            new ItemDetailDialog(record, true).show(session.activity);
        } else {
            UiUtils.showMessage(session.activity, BaseApplication.instance.getString(R.string.info_empty), 2000);
        }
    }

    public final void showGroupMenu(Object unused) {
        Channel channel = session.channel;
        Function2<ChannelGroup, Channel, Unit> onPicked = (group, picked) -> {
            PlayerActivity.startStreamWithDefaults(session.activity, 0, null, picked,
                    new BreadCrumb(group != null ? group.key : null, picked.searchKey), 0, 0L, false, 112);
            return Unit.INSTANCE;
        };
        new PlayerSelectDialog(channel.group, channel, null, onPicked, null, null, false, 8 | 32 | 64).show2(session.activity);
    }

    public final void showOptions(Activity activity) {
        showMenu(activity != null ? activity : session.activity);
    }

    /**
     * The options of the player menu: its type (SourceMenuAction) and its number of recent entries
     * (QualityMenuAction), each a sheet of its own that reopens this one.
     */
    public final void showMenu(Activity activity) {
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(R.string.options), null, true);
        ActionSheet.addItem(sheet, BaseApplication.instance.getString(R.string.source), null, null, false, false, null, null, null, null,
                null, false, null, null, null, true, new SourceMenuAction(activity, this), 0);
        ActionSheet.addItem(sheet, BaseApplication.instance.getString(R.string.actions), null, null, false, false, null, null, null, null,
                null, false, null, null, null, true, new QualityMenuAction(activity, this), 0);
        show(sheet);
    }

    public final void showMenu(boolean quick) {
        if (quick) {
            showQuickMenu();
        } else {
            showMenu(session.activity);
        }
    }

    public final void showSettings(PlaybackSession session) {
        new Actions(8).invoke(session, this);
    }

    public final void showPlaybackOptions() {
        showSpeedOptions();
    }

    public final void showOverlay() {
        showQuickMenu();
    }

    /** The stream's track types with their counts; each opens the sheet its track key opens. */
    public final void showTracks(Object unused) {
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(R.string.tracks), null, true);
        int[] types = {2, 1, 3};
        // The titles the track keys give their sheets (KeyHandler kinds 13 to 15).
        int[] titles = {2131952223, 2131952221, 2131952222};
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            String title = BaseApplication.instance.getString(titles[i]);
            ActionSheet.addItem(sheet, title + " (" + session.activity.player.getTracks(type).size() + ")", null, null, false, false, null,
                    null, null, null, null, false, null, null, null, true, () -> {
                        showToast(type, title, false);
                        return Unit.INSTANCE;
                    }, 0);
        }
        show(sheet);
    }

    public final void handleAction(Object unused) {
        showQuickMenu();
    }

    /** Playback speeds from half to double; the chosen one is checked. */
    public final void showSpeedOptions() {
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(R.string.playback_speed), null, true);
        double[] speeds = {0.5d, 0.75d, 1.0d, 1.25d, 1.5d, 2.0d};
        for (double speed : speeds) {
            ActionSheet.addItem(sheet, speed + "x", null, null, true, false, null, null, null, null, null, false,
                    null, speed == session.playbackSpeed, null, true, new PlaybackRateTask(this, speed), 0);
        }
        show(sheet);
    }

    private void show(ActionSheet sheet) {
        this.sheet = sheet;
        sheet.show(session.activity);
        attach(null);
    }

    /** Takes the dialog and grid of the sheet that shows; callback runs once it is attached. */
    public final void attach(Function0 callback) {
        if (sheet != null && sheet.dialog != null) {
            dialog = sheet.dialog.dialog;
            grid = (GridBridge) sheet.gridController;
        }
        idleDeadline = System.currentTimeMillis() + AppGlobals.timeOffset;
        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(idleCheck, idleTimeout);
        if (callback != null) {
            callback.invoke();
        }
    }

    public final void onAttach(Activity activity) {
        if (activity instanceof PlayerActivity) {
            refresh();
        }
    }

    /** The player settings screen. */
    public final void attachActivity(Activity activity) {
        new PlayerPreferenceScreen().show(activity, null);
    }

    public final void initView(Activity activity) {
        showQuickMenu();
    }

    public final void refreshView(Activity activity) {
        refresh();
    }

    @Override
    public final void refreshState() {
        refresh();
    }

    /** Redraws the menu that shows. */
    public final void refresh() {
        if (grid != null && grid.recyclerView != null && grid.recyclerView.getAdapter() != null) {
            grid.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** The stream was opened again: the menu closes. */
    public final void onStreamStart() {
        dismissDialog();
    }

    /** Applies the scale step of the seek menu: the layout is computed again. */
    public final void applySeek(boolean horizontal) {
        PlayerActivity activity = session.activity;
        if (activity.player != null) {
            activity.player.refreshLayout();
        }
    }

    @Override
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (sheet != null) {
            sheet.dismissDialog();
        }
    }
}
