package hooks;

/** Another name of app.analytics.AnalyticsListener (see app.tracking.Listener). */
public interface Listener extends app.tracking.Listener {
}
