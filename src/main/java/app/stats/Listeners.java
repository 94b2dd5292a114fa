package app.stats;

import app.analytics.AnalyticsListener;
import app.extras.Tracker;
import app.tracking.Listener;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The statistics trackers and the events sent to them. Events and errors reach the trackers only
 * while statistics are allowed (Settings2.AllowStatistics). app.analytics.Listeners,
 * app.tracking.Listeners, hooks.Listeners and app.extras.Listeners are other names of this class.
 */
public class Listeners {
    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    /** Read-only views of {@link #listeners} under the trackers' other type names. */
    public static final List<AnalyticsListener> all = Collections.unmodifiableList(listeners);
    public static final List<Tracker> trackers = Collections.unmodifiableList(listeners);

    public static volatile boolean enabled;
    /** Set once the application has started every tracker; later ones start on registering. */
    public static volatile boolean initialized;
    public static volatile String installId;

    protected Listeners() {
    }

    public static void setEnabled(boolean enabled) {
        Listeners.enabled = enabled;
    }

    public static void setInstallId(String installId) {
        Listeners.installId = installId;
        for (Listener listener : listeners) {
            listener.setInstallId(installId);
        }
    }

    public static void register(Collection<? extends Listener> added) {
        for (Listener listener : added) {
            listeners.add(listener);
            if (installId != null) {
                listener.setInstallId(installId);
            }
            if (initialized) {
                listener.start();
            }
        }
    }

    public static void report(String name, Map<String, ?> params) {
        if (!enabled) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onEvent(name, params);
        }
    }

    public static void log(String name, Map<String, ?> params) {
        report(name, params);
    }

    public static void dispatch(String name, Map<String, ?> params) {
        report(name, params);
    }
}
