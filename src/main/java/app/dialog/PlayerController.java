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
import app.actions.ConfigMapper;
import app.epg.ChannelInfo;
import app.channel.actions.ChannelRepository;
import app.epg.ChannelFolder;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.InitTask;
import app.epg.model.GroupOpener;
import app.icons.IconRes;
import app.menu.Settings2;
import kotlin.Pair;
import kotlin.Triple;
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

    /**
     * The entries of the quick menu: each one's visibility, its icon, title and description (a Triple,
     * title null for the entry's own), its session and controller actions, and whether the menu stays
     * open after it (predicate). LAST_CHANNEL stands for the recent channels listed among the entries.
     */
    public enum ItemAction {
        LAST_CHANNEL("last", 0, R.string.recent_channels, new ConfigMapper(6), null, null, null, null),
        LIVE("live", 0, R.string.live_broadcast, new ConfigMapper(25), new ConfigMapper(27), new ActionHandler(11), null, null),
        TO_LIVE("to_live", 0, R.string.seek_to_live, new ConfigMapper(8), new ConfigMapper(9), null, (session, controller) -> command(controller, 1), null),
        PLAY_PAUSE("pause", 0, R.string.Play, new ActionHandler(7), new ConfigMapper(24), new ActionHandler(8), null, new ActionHandler(10)),
        CHANNEL("channel", 1, R.string.channel_main, null, new ConfigMapper(7), null, (session, controller) -> command(controller, 0), null),
        ALTERNATIVES("alternatives", 1, R.string.sheet_titleSources, new ActionHandler(0), new ActionHandler(1), null, (session, controller) -> controller.showAlternatives(), null),
        PROGRAMMES("tracks", 1, R.string.tracks, new ConfigMapper(20), new ConfigMapper(19), new ActionHandler(3), null, null),
        SEARCH("search", 1, R.string.search, null, null, new ConfigMapper(17), null, null),
        GUIDE("guide", 2, R.string.tv_guide, new ConfigMapper(13), new ConfigMapper(14), session -> {
            ChannelRepository.showGuide(session, null, 6);
            return Unit.INSTANCE;
        }, null, null),
        LIST("list", 2, R.string.channel_list, new ConfigMapper(18), null, null, (session, controller) -> {
            controller.showGroupMenu(null);
            return Unit.INSTANCE;
        }, null),
        INFO("info", 2, R.string.info_panel, null, new ConfigMapper(15), new ConfigMapper(16), null, null),
        PIP("pip", 2, R.string.picture_in_picture, new ConfigMapper(11), new ConfigMapper(12), null, (session, controller) -> controller.showPipMenu(), null),
        DIM("dim", 3, R.string.dim_the_picture, null, null, null, (session, controller) -> command(controller, 5), null),
        DECODER("decoder", 3, R.string.channel_codec_switch, null, null, null, (session, controller) -> controller.showDecoders(), null),
        AUDIO_DELAY("audio_delay", 3, R.string.audio_delay, null, null, null, (session, controller) -> controller.showAudioDelay(), null),
        STRETCH("stretch", 3, R.string.scale, null, null, null, (session, controller) -> controller.showStretch(), null),
        HIDE("hide", 3, R.string.hide, null, null, null, (session, controller) -> command(controller, 12), null),
        FILMS("films", 3, R.string.films, new ActionHandler(5), new ActionHandler(4), new ActionHandler(6), null, null),
        HOME("home", 3, R.string.home, null, new ConfigMapper(22), new ConfigMapper(21), null, null),
        OPTIONS("options", 4, R.string.options, null, null, new ConfigMapper(10), null, null),
        PLAYER_SETTINGS("player_settings", 4, R.string.player_settings, null, null, null, new Actions(8), null),
        SETTINGS("settings", 4, R.string.settings, null, null, null, new Actions(7), null);

        public final String key;
        public final int priority;
        public final int titleId;
        public final Function1 visible;
        public final Function1 decoration;
        public final Function1 sessionAction;
        public final Function2 controllerAction;
        /** The long-press handlers (list and key): the controller action, else the session action. */
        public final Function2<PlaybackSession, PlayerController, Unit> callback;
        public final Function2<PlaybackSession, PlayerController, Unit> handler;
        /** Whether the menu stays open after the action (it is then refreshed). */
        public final Function1 predicate;
        public final Function0<String> titleSupplier;

        ItemAction(String key, int priority, int titleId, Function1 visible, Function1 decoration, Function1<PlaybackSession, ?> sessionAction,
                Function2<PlaybackSession, PlayerController, ?> controllerAction, Function1 predicate) {
            this.key = key;
            this.priority = priority;
            this.titleId = titleId;
            this.visible = visible;
            this.decoration = decoration;
            this.sessionAction = sessionAction;
            this.controllerAction = controllerAction;
            this.predicate = predicate != null ? predicate : new ActionHandler(9);
            this.callback = (session, controller) -> {
                if (controllerAction != null) {
                    controllerAction.invoke(session, controller);
                } else if (sessionAction != null) {
                    sessionAction.invoke(session);
                }
                return Unit.INSTANCE;
            };
            this.handler = this.callback;
            this.titleSupplier = () -> BaseApplication.instance.getString(titleId);
        }

        public final boolean isVisible(PlaybackSession session) {
            return visible == null || (Boolean) visible.invoke(session);
        }

        private static Unit command(PlayerController controller, int actionId) {
            new PlayerCommand(controller, actionId).invoke();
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

    /**
     * The quick menu: the visible entries, most used first within a priority, each with its icon,
     * title and description; LAST_CHANNEL lists the recent channels other than the one playing. A
     * click runs the entry (ChannelSwitchClickListener), a long press its handler or the channel's
     * menu (TimedItemLongClickListener).
     */
    public final void showQuickMenu() {
        List<String> hidden = selectedKeys();
        ArrayList<ItemAction> actions = new ArrayList<>();
        for (ItemAction action : ItemAction.values()) {
            if (!hidden.contains(action.key) && action.isVisible(session)) {
                actions.add(action);
            }
        }
        Actions comparator = new Actions(6);
        Collections.sort(actions, (left, right) -> (Integer) comparator.invoke(left, right));
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(R.string.options), null, true);
        TimedState timedState = new TimedState();
        for (ItemAction action : actions) {
            if (action == ItemAction.LAST_CHANNEL) {
                for (Channel channel : ChannelRepository2.queryChannels(Dispatcher.fetchTask,
                        (ChannelGroup) GroupOpener.recentsProvider.getValue(), false, false, false, false, 62)) {
                    if (!channel.equals(session.channel)) {
                        addEntry(sheet, timedState, null, channel, channel.displayName, null, null);
                    }
                }
                continue;
            }
            Triple decoration = action.decoration != null ? (Triple) action.decoration.invoke(session) : null;
            Object icon = decoration != null ? decoration.getFirst() : null;
            String title = decoration != null && decoration.getSecond() != null ? (String) decoration.getSecond() : action.titleSupplier.invoke();
            addEntry(sheet, timedState, action, null, title, decoration != null ? (CharSequence) decoration.getThird() : null, icon);
        }
        show(sheet);
    }

    private void addEntry(ActionSheet sheet, TimedState timedState, ItemAction action, Channel channel, String title, CharSequence description, Object icon) {
        ActionSheet.addItem(sheet, title, description, null, false, false, icon instanceof IconRes ? (IconRes) icon : null,
                icon instanceof Integer ? (Integer) icon : null, null, null, null, false, () -> {
                    new TimedItemLongClickListener(timedState, action, this, channel).onLongClick(null);
                    return Unit.INSTANCE;
                }, null, null, true, () -> {
                    long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                    boolean accepted = now - clickState.lastClickMs > 2000L;
                    new ChannelSwitchClickListener(clickState, action, false, this, channel).onClick(null);
                    if (accepted) {
                        clickState.lastClickMs = now;
                    }
                    return Unit.INSTANCE;
                }, 0);
    }

    /** The channel's alternatives (its duplicates in other sources): a row plays one (PlaybackStartTask). */
    public final Unit showAlternatives() {
        List alternatives = ChannelFolder.getGroupAlternatives(session.channel);
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(R.string.sheet_titleSources), null, true);
        for (Object item : alternatives != null ? alternatives : Collections.emptyList()) {
            Channel channel = (Channel) item;
            ActionSheet.addItem(sheet, channel.displayName, channel.source != null ? channel.source.label : null, null, false, false, null, null, null, null,
                    channel.equals(session.channel), false, null, null, null, true,
                    new PlaybackStartTask(this, channel, false, session.activity, session.show), 0);
        }
        show(sheet);
        return Unit.INSTANCE;
    }

    /** Picture-in-picture (while its window is up: leaving it, its size, position and decoder), multi-view and the system's picture-in-picture window. */
    public final Unit showPipMenu() {
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(R.string.picture_in_picture), null, true);
        app.activity.PipController pip = (app.activity.PipController) session.activity.pipController.getValue();
        boolean shown = pip.isShown();
        addRow(sheet, BaseApplication.instance.getString(shown ? R.string.press_back_to_leave_picture_in_pictu : R.string.picture_in_picture), null, null,
                shown ? new PlayerCommand(this, 10) : new PlayerTask(this, 20));
        if (shown) {
            // The window's size sheet (ActionTask2 kind 0: PipController.showSizeMenu).
            addRow(sheet, BaseApplication.instance.getString(R.string.picture_in_picture_size), null, null,
                    new ActionTask2(pip, 0, this));
            // Its position sheet (SettingsMenuTask kind 0: PipController.showPositionMenu); the row reads as the sheet's title.
            addRow(sheet, BaseApplication.instance.getString(R.string.picture_in_picture_position), null, null,
                    new SettingsMenuTask(pip, this, 0));
            // Its decoder sheet (SettingsMenuTask kind 1: a pick stores PictureInPictureCodec and restarts the window).
            addRow(sheet, BaseApplication.instance.getString(R.string.picture_in_picture_codec), null, null,
                    new SettingsMenuTask(pip, this, 1));
        }
        if (Settings2.ModuleStudio.getBoolean(true)) {
            addRow(sheet, BaseApplication.instance.getString(R.string.multi_view), null, null, new PlayerTask(this, 18));
        }
        addRow(sheet, BaseApplication.instance.getString(R.string.picture_in_picture) + " (Android)", null, null, new PlayerCommand(this, 11));
        show(sheet);
        return Unit.INSTANCE;
    }

    /** The decoders the player switches between for this channel (PlayerTask 5/6, PlayerCommand 6/7); the one in use is ticked. */
    public final Unit showDecoders() {
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(R.string.channel_codec_switch), null, true);
        int current = InitTask.resolveCodec(session.channel);
        for (Object value : Settings2.PrefsWriter.getChoices().values()) {
            Pair choice = (Pair) value;
            int codec = (Integer) choice.getFirst();
            Function0 task = codec == 1 ? new PlayerTask(this, 5) : codec == 5 ? new PlayerTask(this, 6)
                    : codec == 6 ? new PlayerCommand(this, 6) : codec == 3 ? new PlayerCommand(this, 7) : null;
            if (task != null) {
                addRow(sheet, BaseApplication.instance.getString((Integer) choice.getSecond()), null, codec == current, task);
            }
        }
        show(sheet);
        return Unit.INSTANCE;
    }

    /** The channel's audio delay in milliseconds (PositionUpdater); the stored one is ticked. */
    public final Unit showAudioDelay() {
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(R.string.audio_delay), null, true);
        Integer stored = playerContext.channels.current().audioDelay;
        for (long delay : new long[]{-1000, -500, -250, -100, 0, 100, 250, 500, 1000}) {
            addRow(sheet, (delay > 0 ? "+" : "") + delay + " ms", null, delay == (stored != null ? stored : 0), new PositionUpdater(this, delay));
        }
        show(sheet);
        return Unit.INSTANCE;
    }

    /** The channel's picture stretch in percent, across ("sx") and down ("sy") (SeekPositionTask). */
    public final Unit showStretch() {
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(R.string.scale), null, true);
        ChannelInfo entry = playerContext.channels.current();
        for (boolean horizontal : new boolean[]{true, false}) {
            Object stored = entry.extras.get(horizontal ? "sx" : "sy");
            for (int percent : new int[]{75, 90, 100, 110, 125, 150}) {
                addRow(sheet, (horizontal ? "\u2194 " : "\u2195 ") + percent + "%", null,
                        percent == (stored instanceof Number ? ((Number) stored).intValue() : 100), new SeekPositionTask(percent, this, horizontal));
            }
        }
        show(sheet);
        return Unit.INSTANCE;
    }

    /** A row of a choice sheet: a non-null ticked gives it a tick mark, on for the choice in use. */
    private static void addRow(ActionSheet sheet, String text, CharSequence subText, Boolean ticked, Function0 action) {
        ActionSheet.addItem(sheet, text, subText, null, false, false, null, null, null, null, ticked, false, null, null, null, true, action, 0);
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
        new PlayerSelectDialog(channel.group, null, channel, onPicked, null, null, false, 230).show2(session.activity);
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

    /** The options of the player menu (the menu's own entry); false opens the quick menu. */
    public final void showMenu(boolean options) {
        if (options) {
            showMenu(session.activity);
        } else {
            showQuickMenu();
        }
    }

    public final void showSettings(PlaybackSession session) {
        new Actions(8).invoke(session, this);
    }

    public final void showPlaybackOptions() {
        showSpeedOptions();
    }

    /** The info panel over the picture, for ShowHudFor seconds. */
    public final void showOverlay() {
        session.activity.setActivePlayer(true);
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
            addRow(sheet, speed + "x", null, speed == session.playbackSpeed, new PlaybackRateTask(this, speed));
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

    /** After a stretch step released the player: the stream opens again with the stored stretch. */
    public final void applySeek(boolean horizontal) {
        closeOverlay();
        session.activity.startPlayback(session.mode, session.show, session.channel, session.breadcrumb, session.flags, session.shiftMs, false);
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
