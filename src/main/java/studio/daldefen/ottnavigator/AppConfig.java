package studio.daldefen.ottnavigator;

/**
 * Build switches read while menus and guide data are set up.
 */
public final class AppConfig {

    /**
     * The build's restricted mode, the switch that AppState.enabled holds: channels come only
     * from the provider set up through "Account Setup", so the settings defaults are not in debug,
     * read-only or hidden mode, and the startup prompt shows no unlock step.
     */
    public static final boolean enabled = AppState.enabled;

    /** Guide channel ids keep their case when set; else they are compared in lower case. */
    public static boolean keepEpgIdCase;

    private AppConfig() {
    }
}
