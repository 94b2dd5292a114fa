package app.analytics;

import java.util.Map;

/**
 * A statistics tracker that app.stats.Listeners hands the app's events to. The other names of
 * this type (app.extras.Tracker, app.tracking.Listener, hooks.Listener) extend it and add nothing.
 */
public interface AnalyticsListener {
    /** Starts the tracker; called once at application start, or on registering after that. */
    void start();

    /** One named event with its parameters. */
    void onEvent(String name, Map<String, ?> params);

    /** A failure that is not a network error (see app.cast.Analytics.reportError). */
    void onError();

    /** The hashed install id the events are reported under. */
    void setInstallId(String installId);
}
