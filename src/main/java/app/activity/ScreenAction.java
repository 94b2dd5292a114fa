package app.activity;

/** A screen action type named by TaskRunner's imports; no member of it is used. */
public final class ScreenAction {
    private ScreenAction() {
    }
}
