/*
 * Creates one of three screen objects as inner instances of the presenter's host: kind 0 yields
 * PrimaryScreen, kind 1 SecondaryScreen and any other kind DefaultScreen.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

public final class ScreenFactory implements Function0 {
    public final int kind;
    public final CategoryRowsPresenter owner;

    public ScreenFactory(CategoryRowsPresenter categoryRowsPresenter, int i) {
        this.kind = i;
        this.owner = categoryRowsPresenter;
    }

    @Override // app.util.Callback
    public final Object invoke() {
        if (kind == 0) {
            return owner.host.new PrimaryScreen();
        }
        if (kind == 1) {
            return owner.host.new SecondaryScreen();
        }
        return owner.host.new DefaultScreen();
    }
}
