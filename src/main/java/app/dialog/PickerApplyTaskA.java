/*
 * Runnable posted by the key listener after a top-row digit key; it submits the four pickers to
 * the number picker dialog and logs any exception so the main handler thread keeps running.
 */
package app.dialog;

import android.widget.NumberPicker;

import app.core.AppGlobals;

public final class PickerApplyTaskA implements Runnable {
    public final NumberPickerDialog dialog;
    public final NumberPicker[] pickers;

    public PickerApplyTaskA(NumberPickerDialog numberPickerDialog, NumberPicker[] pickerArr) {
        this.dialog = numberPickerDialog;
        this.pickers = pickerArr;
    }

    @Override
    public final void run() {
        NumberPickerDialog dialog = this.dialog;
        try {
            dialog.submitPickers(pickers);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
