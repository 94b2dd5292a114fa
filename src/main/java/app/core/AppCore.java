package app.core;

/**
 * The app's process-wide statics under the name the player's key handling uses; the members are
 * AppGlobals'. {@link #clockOffset} is kept in step with {@link AppGlobals#timeOffset}.
 */
public class AppCore extends AppGlobals {
    /** Added to System.currentTimeMillis() for the app's clock (= AppGlobals.timeOffset). */
    public static volatile long clockOffset;

    protected AppCore() {
    }
}
