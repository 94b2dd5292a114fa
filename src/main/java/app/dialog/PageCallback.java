package app.dialog;

import android.widget.NumberPicker;

import app.core.AppGlobals;

/**
 * A picker of NumberPickerDialog turned to a new digit: the four digits are submitted, as after a
 * digit key. Failures are logged instead of thrown.
 */
public final class PageCallback implements NumberPicker.OnValueChangeListener {
    public final NumberPickerDialog dialog;
    public final NumberPicker[] pickers;

    public PageCallback(NumberPickerDialog dialog, NumberPicker[] pickers) {
        this.dialog = dialog;
        this.pickers = pickers;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        try {
            this.dialog.submitPickers(this.pickers);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
