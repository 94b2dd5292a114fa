package app.activity;

/**
 * A screen's lifecycle moment as BaseActivity hands it to its pause listeners: state 1 on resume,
 * 2 on pause and 3 on stop.
 */
public class ActivityEvent {
    public final int state;

    public ActivityEvent(int state) {
        this.state = state;
    }
}
