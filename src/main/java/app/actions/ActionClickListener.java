/*
 * A click listener that hands the clicked view, as its only argument, to a Kotlin one-argument
 * function; the function's return value is dropped because onClick returns nothing.
 */
package app.actions;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Forwards every click to the handler. All modes behave the same, so mode changes nothing here.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Function1 handler;
    public final int mode;

    public ActionClickListener(Function1 handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        // The handler is read once into a local so every branch calls the same function; a null
        // handler throws NullPointerException on the first click.
        Function1 handler = this.handler;
        switch (mode) {
            case 0:
                handler.invoke(view);
                break;
            case 1:
                handler.invoke(view);
                break;
            case 2:
                handler.invoke(view);
                break;
            case 3:
                handler.invoke(view);
                break;
            case 4:
                handler.invoke(view);
                break;
            default:
                handler.invoke(view);
        }
    }
}
