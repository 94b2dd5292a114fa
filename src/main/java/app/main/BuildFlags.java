package app.main;

/** FlagsState.flags (the features the app has switched on) under the name the menu checks read; FlagsState.setFlags keeps it in step. */
public final class BuildFlags {
    public static volatile int features;

    private BuildFlags() {
    }
}
