package app.tracking;

/** Another name of app.stats.Listeners. */
public class Listeners extends app.stats.Listeners {
    private Listeners() {
    }
}
