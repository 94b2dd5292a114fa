package app.actions;

import android.view.View;

import app.util.Consumer;

/**
 * Forwards every click to the handler. All modes behave the same, so mode changes nothing here.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Consumer handler;
    public final int mode;

    public ViewClickHandler(Consumer handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        Consumer handler = this.handler;
        switch (mode) {
            case 0:
                handler.accept(view);
                break;
            case 1:
                handler.accept(view);
                break;
            case 2:
                handler.accept(view);
                break;
            case 3:
                handler.accept(view);
                break;
            case 4:
                handler.accept(view);
                break;
            default:
                handler.accept(view);
        }
    }
}
