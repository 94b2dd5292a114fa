package app.menu;

import studio.daldefen.ottnavigator.AppState;

public final class AppFlags {
    public static final boolean debugBuild = AppState.debug;
    /** debugBuild under the name ConfigFactory kind 21 reads. */
    public static final boolean IS_DEBUG = debugBuild;
    public static boolean menuItemEnabled = true;
    public static boolean optionEnabled = true;
    public static final boolean isNotPlayerBuild;
    public static final boolean limitedBuild;
    public static final boolean shortClickLive;
    public static final NullFunction noOpFunction;
    public static final boolean allowHelp;
    public static final boolean allowHomeStreamJs;
    public static final boolean allowPlaylistSearch;

    static {
        limitedBuild = isNotPlayerBuild = !AppState.enabled;
        shortClickLive = true;
        noOpFunction = NullFunction.INSTANCE;
        allowHelp = true;
        allowHomeStreamJs = true;
        allowPlaylistSearch = true;
    }
}
