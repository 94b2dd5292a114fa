package app.dialog;

import app.util.Callback;

public final class ScreenFactory implements Callback {
    public final int kind;
    public final CategoryRowsPresenter owner;

    public ScreenFactory(CategoryRowsPresenter categoryRowsPresenter, int i) {
        this.kind = i;
        this.owner = categoryRowsPresenter;
    }

    @Override // app.util.Callback
    public final Object call() {
        // Kind 0 gives PrimaryScreen and kind 1 SecondaryScreen. Every other value falls back to
        // DefaultScreen.
        if (kind == 0) {
            return owner.host.new PrimaryScreen();
        }
        if (kind == 1) {
            return owner.host.new SecondaryScreen();
        }
        return owner.host.new DefaultScreen();
    }
}
