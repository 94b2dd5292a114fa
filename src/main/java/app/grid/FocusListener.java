/*
 * Turns View focus changes into one of three actions chosen by kind, casting target to the type
 * that kind expects.
 */
package app.grid;

import app.dialog.SearchDialog;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.functions.Function0;

import ui.FocusTracker;

public final class FocusListener implements View.OnFocusChangeListener {

    // 0: run a callback on focus gain, 1: show or hide the soft keyboard, otherwise: update a focus tracker
    public final int kind;
    /**
     * Its type must match kind (a Function0, a SearchDialog or a FocusTracker), or the cast in
     * onFocusChange fails.
     */
    public final Object target;

    public FocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    ((Function0) this.target).invoke();
                }
                return;
            case 1:
                // The string is the input method service name, fetched from the dialog's activity.
                // Losing focus hides the keyboard for the view's window, and gaining focus shows
                // it.
                InputMethodManager imm = (InputMethodManager) ((SearchDialog) this.target).activity
                        .getSystemService("input_method");
                if (!hasFocus) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } else {
                    imm.showSoftInput(v, 0);
                }
                return;
            default:
                FocusTracker tracker = (FocusTracker) this.target;
                tracker.focused = hasFocus;

                // refresh runs after focused is updated and, on focus loss, before update(false)
                // and the clearing of active.
                tracker.refresh();
                if (!hasFocus) {
                    tracker.update(false);
                    tracker.active = false;
                }
                return;
        }
    }
}
