package app.menu;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * What a player key, tap or gesture does. A setting (PlayBtn*, Tap*, DTap*) stores the action's
 * key; KeyHandler.runAction runs it by ordinal, so the constants stand in the order of its cases
 * (Unbind is 0 and does nothing; PlayerSelectDialog claims the channel lists 1, 2, 3, 26 and 41).
 */
public enum ButtonAction {
    Unbind,
    Another,
    Favorite,
    Recent,
    Groups,
    Guide,
    NextLayout,
    SystemPiP,
    EnterPiP(true, false),
    EnterStudio(true, false),
    ExitPiP,
    PiPToMain,
    Menu,
    TrackAudio,
    TrackVideo,
    TrackSubtitle,
    GroupMenu,
    ChannelMenu,
    ShowInfo(false, true),
    ManualSeek,
    ArchPrev(false, true),
    ArchNext(false, true),
    VolumeDown(ButtonAction::always),
    VolumeUp(ButtonAction::always),
    VolumeBar,
    Mute,
    ChannelList,
    ToLive,
    QuickSeekBack20,
    QuickSeekForward20,
    Options,
    Previous,
    Next,
    Last,
    PlayPause(false, true),
    Find,
    Spare1,
    BrightnessBar,
    Search,
    Cache,
    BlockScreen,
    RecentGroup,
    FavoriteToggle,
    Dim,
    Settings,
    Back,
    PlaylistInfo,
    EpgInfo,
    PlaybackOptions,
    DisplayMode,
    Spare2,
    ChannelsPage,
    SettingsPage,
    AssignKey,
    MoreOptions,
    OptionsDialog,
    Reload,
    Speed,
    Timetable,
    HomeAction2,
    HomeAction3,
    Timeshift,
    TimeshiftIfEnabled,
    ActivityAction;

    /** Finds actions by their stored key. */
    public static final class Action {
        /** The action stored under key, or null for none or an unknown key. */
        public ButtonAction byKey(String key) {
            if (key == null) {
                return null;
            }
            for (ButtonAction action : allValues.getValue()) {
                if (action.key.equals(key)) {
                    return action;
                }
            }
            return null;
        }
    }

    public static final Action Companion = new Action();
    public static final Action instance = Companion;
    public static final Lazy<ButtonAction[]> allValues = LazyKt.lazy(ButtonAction::values);

    /** The value a setting stores for this action. */
    public final String key = name();
    public final String id = key;
    /** Blocked, with a message, where BaseApplication.shouldShowAd() is false. */
    public final boolean needsPlayer;
    /** Shows the HUD after it runs. */
    public final boolean toggle;
    /** When it answers true, the action runs on key down (so it repeats while held). */
    public final Function0<Boolean> guard;

    ButtonAction() {
        this(false, false);
    }

    ButtonAction(boolean needsPlayer, boolean toggle) {
        this.needsPlayer = needsPlayer;
        this.toggle = toggle;
        this.guard = null;
    }

    ButtonAction(Function0<Boolean> guard) {
        this.needsPlayer = false;
        this.toggle = false;
        this.guard = guard;
    }

    private static Boolean always() {
        return Boolean.TRUE;
    }

    /** The name in words, e.g. "Play pause" for PlayPause and "Enter PiP" for EnterPiP. */
    public String getLabel() {
        String[] words = name().split("(?<=[a-z0-9])(?=[A-Z][a-z])|(?<=[A-Z])(?=[A-Z][a-z])|(?<=[A-Za-z])(?=[0-9])");
        StringBuilder label = new StringBuilder(words[0]);
        for (int i = 1; i < words.length; i++) {
            String word = words[i];
            // Words with capitals inside (PiP) keep them.
            boolean mixed = !word.substring(1).equals(word.substring(1).toLowerCase(java.util.Locale.ROOT));
            label.append(' ').append(mixed ? word : word.toLowerCase(java.util.Locale.ROOT));
        }
        return label.toString();
    }
}
