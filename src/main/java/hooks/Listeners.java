package hooks;

import java.util.concurrent.CopyOnWriteArrayList;

/** Another name of app.stats.Listeners. */
public class Listeners extends app.stats.Listeners {
    /**
     * app.stats.Listeners.listeners under this package's element type, for adding only: a
     * hooks.Listener is an app.tracking.Listener, but not every element is a hooks.Listener.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final CopyOnWriteArrayList<Listener> listeners = (CopyOnWriteArrayList) app.stats.Listeners.listeners;

    private Listeners() {
    }
}
