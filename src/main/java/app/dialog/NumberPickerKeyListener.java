/*
 * Key listener for the number picker dialog that lets digit keys enter a code. Each released digit
 * key shifts the four pickers one place toward index 0, puts the new digit at index 3, then posts
 * a task on the main handler that submits all four to the dialog. A confirm key held until its
 * first repeat toggles the optional extra view instead.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.NumberPicker;

import app.channel.actions.KeyCodeSets;
import app.core.AppGlobals;

public final class NumberPickerKeyListener implements DialogInterface.OnKeyListener {
    public final View view;
    public final NumberPicker[] pickers;
    public final NumberPickerDialog owner;

    public NumberPickerKeyListener(View view, NumberPicker[] array, NumberPickerDialog owner) {
        this.view = view;
        this.pickers = array;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean z = true;
        // Only ACTION_UP (1) enters digits, and down events are never consumed; the first repeat
        // of a confirm key flips the view between visible (0) and gone (8).
        if (keyEvent.getAction() != 1) {
            if (keyEvent.getRepeatCount() == 1 && KeyCodeSets.confirmKeys.contains(keyCode)) {
                View view = this.view;
                if (view != null) {
                    view.setVisibility((view.getVisibility() == 0) ^ true ? 0 : 8);
                }
            }
            return false;
        }
        int i3 = 0;
        // Key codes 7 to 16 are the top-row digits 0 to 9, so keyCode - 7 is the digit; for
        // example, keyCode 10 turns pickers 1, 2, 3, 4 into 2, 3, 4, 3.
        if (7 <= keyCode && keyCode < 17) {
            while (i3 < 3) {
                pickers[i3].setValue(pickers[i3 + 1].getValue());
                i3++;
            }
            pickers[3].setValue(keyCode - 7);
            NumberPicker[] pickerArr = pickers;
            NumberPickerDialog dialog = owner;
            // a non-positive delay posts right away
            long delay = Integer.valueOf(-1).longValue();
            // The task runs after this event returns, so it reads the picker values set just
            // above.
            PickerApplyTaskA task = new PickerApplyTaskA(dialog, pickerArr);
            if (delay <= 0L) {
                AppGlobals.mainHandler.getValue().post(task);
            } else {
                AppGlobals.mainHandler.getValue().postDelayed(task, delay);
            }
        } else if (144 <= keyCode && keyCode < 154) {
            // Numeric keypad digits, key codes 144 to 153, shift the pickers the same way; keyCode
            // - 144 is the digit.
            while (i3 < 3) {
                pickers[i3].setValue(pickers[i3 + 1].getValue());
                i3++;
            }
            pickers[3].setValue(keyCode - 144);
            NumberPicker[] pickerArr2 = pickers;
            NumberPickerDialog dialog2 = owner;
            long delay = Integer.valueOf(-1).longValue();
            PickerApplyTaskB task = new PickerApplyTaskB(dialog2, pickerArr2);
            if (delay <= 0L) {
                AppGlobals.mainHandler.getValue().post(task);
            } else {
                AppGlobals.mainHandler.getValue().postDelayed(task, delay);
            }
        } else {
            // Any other released key is not consumed, leaving it to the dialog's default handling.
            z = false;
        }

        return z;
    }
}
