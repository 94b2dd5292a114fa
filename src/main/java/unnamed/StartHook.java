package unnamed;

/**
 * The step Dispatcher.markStarted runs before it marks ResourceKeys ready. In the app it fills
 * ResourceKeys from the app's hidden string data; these sources decode none of it (project rule),
 * so begin only records that the start step ran and the table stays empty.
 */
public final class StartHook {
    public static final StartHook instance = new StartHook();

    public volatile boolean begun;

    private StartHook() {
    }

    public void begin() {
        this.begun = true;
    }
}
