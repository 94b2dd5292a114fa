package app.extras;

import app.analytics.AnalyticsListener;

/** Another name of app.analytics.AnalyticsListener. */
public interface Tracker extends AnalyticsListener {
}
