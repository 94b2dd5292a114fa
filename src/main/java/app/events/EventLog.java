package app.events;

/** The statistics event log (app.stats.Listeners) under the name the memory monitor logs through. */
public class EventLog extends app.stats.Listeners {
    protected EventLog() {
    }
}
