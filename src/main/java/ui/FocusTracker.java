package ui;

/**
 * A view's focus state as FocusListener keeps it (its default kind): whether the view has focus
 * and whether it is active. The owner says what refreshing and updating mean for its view.
 */
public abstract class FocusTracker {
    public boolean focused;
    public boolean active;

    public abstract void refresh();

    public abstract void update(boolean active);
}
