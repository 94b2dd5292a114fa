package app.menu;

/**
 * A platform feature the main menu checks on API 26 and later (ActionRunner kind 11). Nothing in the
 * tree finds it available, and the menu entry stays hidden whatever the value.
 */
public final class PlatformSupport {

    public static final class Status {
        /** Whether the feature was found; nothing in the tree sets it. */
        public static volatile boolean available;
    }
}
