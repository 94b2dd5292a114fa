/*
 * Handles keys on the section menu. A right-key press moves focus to the category column through
 * an animated width change (mask 13 leaves only resetDetails set). The event is then consumed.
 * Other keys and key-up events return false, so the grid's default handling still applies.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;

import app.core.AppGlobals;
import kotlin.Lazy;

public final class RightKeyListener implements View.OnKeyListener {
    public final MoviesFragment fragment;

    public RightKeyListener(MoviesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Lazy handler = AppGlobals.mainHandler;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            MoviesFragment.updateColumns(this.fragment, false, true, false, false, 13);
            return true;
        }
        return false;
    }
}
