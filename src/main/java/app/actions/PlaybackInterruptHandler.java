package app.actions;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function3;

/**
 * Hands the key events of a view of the playlist source dialog (the close button, the list) to
 * the dialog's shared key handler (view, key code, event), whose answer says whether the event
 * was used. Every kind made does this.
 */
public final class PlaybackInterruptHandler implements View.OnKeyListener {
    public final int kind;
    public final Function3 handler;

    public PlaybackInterruptHandler(int kind, Function3 handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return (Boolean) this.handler.invoke(view, keyCode, event);
    }
}
