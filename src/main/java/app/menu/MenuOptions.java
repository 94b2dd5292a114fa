package app.menu;

/** Build switches shared by the settings screens' numbered lambdas. */
public final class MenuOptions {
    private MenuOptions() {
    }

    /** Build switches of the menus, read under these names (see AppFlags). */
    public static final class Flags {
        public static final boolean advancedMode = AppFlags.advancedMode;
        public static final boolean extendedMenu = AppFlags.showExtraActions;
        public static final boolean initialized = true;
    }
}
