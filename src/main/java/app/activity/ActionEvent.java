package app.activity;

/** The name BaseActivity builds ActivityEvent under; the listeners read it as an ActivityEvent. */
public final class ActionEvent extends ActivityEvent {
    public ActionEvent(int state) {
        super(state);
    }
}
