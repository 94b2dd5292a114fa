package app.menu;

/** Build features the menu items check, under the name MenuItemFunction reads them. */
public final class BuildConfig {
    /** Starting at boot: AppFlags.runAtBootSupported. */
    public static final boolean bootSupported = AppFlags.runAtBootSupported;
}
