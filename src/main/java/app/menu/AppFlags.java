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

    /*
     * Build switches read under these names. Nothing in the tree sets them, so they are fixed here:
     * switches of debug or developer features follow debugBuild, the flavour switch follows
     * AppState.enabled, and the module switches are on (the settings still gate each module).
     */
    public static final boolean enabled = AppState.enabled;
    public static final NullFunction nullFunction = NullFunction.INSTANCE;
    public static final boolean devModel = debugBuild;
    public static final boolean advancedMode = debugBuild;
    public static final boolean tvMode = true;
    public static final boolean communityLinks = true;
    public static final boolean showExtraActions = true;
    public static final boolean moviesAllowed = true;
    public static final boolean moviesEnabled = true;
    public static final boolean vodAllowed = true;
    public static final boolean flagH = true;
    public static final boolean runAtBootSupported = true;
    public static final boolean autoStartSupported = true;
    public static final boolean launchOnScreenOn = true;
    public static final boolean extendedProviders = true;
    public static final boolean caseSensitiveIds = false;
    public static final boolean flagC = false;
    public static final boolean flagF = false;
    public static final boolean bco = false;

    static {
        limitedBuild = isNotPlayerBuild = !AppState.enabled;
        shortClickLive = true;
        noOpFunction = NullFunction.INSTANCE;
        allowHelp = true;
        allowHomeStreamJs = true;
        allowPlaylistSearch = true;
    }
}
