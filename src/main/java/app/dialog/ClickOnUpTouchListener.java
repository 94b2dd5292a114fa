/*
 * Touch listener that fires a click on the view when a finger lifts (action 1, ACTION_UP) and
 * leaves other actions unconsumed.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class ClickOnUpTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != 1) {
            return false;
        }
        view.performClick();
        return true;
    }
}
