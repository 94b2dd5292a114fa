package app.tracking;

import app.extras.Tracker;

/** The element type of app.stats.Listeners.listeners; another name of app.analytics.AnalyticsListener. */
public interface Listener extends Tracker {
}
