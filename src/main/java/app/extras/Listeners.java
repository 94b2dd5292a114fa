package app.extras;

/** Another name of app.stats.Listeners. */
public class Listeners extends app.stats.Listeners {
    private Listeners() {
    }
}
