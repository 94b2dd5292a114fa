/*
 * Dialog that asks for a four-digit code using four 0–9 number pickers and passes the digits,
 * joined as one string, to a callback that decides whether the dialog closes. prepare builds the
 * dialog, wires each picker to a PageCallback and the dialog to a NumberPickerKeyListener, then
 * shows it; show2 just runs prepare. Digit keys handled by the key listener shift the pickers and
 * post a task that calls submitPickers, so the code is checked again after each key.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

import app.actions.DialogActionClickListener;
import app.channel.actions.UiUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.menu.PrefKeys;
import studio.daldefen.ottnavigator.BaseApplication;

public final class NumberPickerDialog extends BaseDialog {
    public final String title;
    /**
     * Receives the four digits as a string such as "0427"; returning true dismisses the dialog,
     * and false leaves it open for another try.
     */
    public final Function1<String, Boolean> callback;

    public NumberPickerDialog(String str, Function1<? super String, Boolean> consumer) {
        super(4);
        this.title = str;
        this.callback = (Function1<String, Boolean>) consumer;
    }

    @Override
    public final int getLayoutId() {
        return 2131624233;
    }

    /** show2 and show, as the code prompts open this dialog: prepare wires the pickers and shows it. */
    @Override
    public final void show2(Activity activity) {
        prepare(activity);
    }

    @Override
    public final void prepare(Activity activity) {
        // super.prepare sets up this.dialog, which every view lookup below goes through.
        super.prepare(activity);
        Dialog dialog = this.dialog;
        int i = 0;
        View findViewById = (dialog == null ? null : dialog).findViewById(2131428529);
        if (findViewById != null) {
            findViewById.setOnClickListener(new DialogActionClickListener(7, this));
        }
        Dialog dialog2 = this.dialog;
        if (dialog2 == null) {
            dialog2 = null;
        }
        View findViewById2 = dialog2.findViewById(2131428723);
        // The extra view is shown only when the restrictPwdNo setting is enabled; the key listener
        // can also toggle it.
        if (PrefKeys.restrictPwdNo.isEnabled() && findViewById2 != null) {
            findViewById2.setVisibility(0);
        }
        Dialog dialog3 = this.dialog;
        if (dialog3 == null) {
            dialog3 = null;
        }
        TextView textView = (TextView) dialog3.findViewById(2131431664);
        String str = title;
        // With no title, the title view is hidden (8 is View.GONE) rather than left empty.
        if (str == null) {
            textView.setVisibility(8);
        } else {
            textView.setText(str);
        }
        // Order matters: index 0 becomes the first digit of the joined string, and index 3, where
        // typed digits enter, becomes the last.
        NumberPicker[] numberPickerArr = new NumberPicker[4];
        Dialog dialog4 = this.dialog;
        if (dialog4 == null) {
            dialog4 = null;
        }
        numberPickerArr[0] = (NumberPicker) dialog4.findViewById(2131428903);
        Dialog dialog5 = this.dialog;
        if (dialog5 == null) {
            dialog5 = null;
        }
        numberPickerArr[1] = (NumberPicker) dialog5.findViewById(2131428904);
        Dialog dialog6 = this.dialog;
        if (dialog6 == null) {
            dialog6 = null;
        }
        numberPickerArr[2] = (NumberPicker) dialog6.findViewById(2131428905);
        Dialog dialog7 = this.dialog;
        if (dialog7 == null) {
            dialog7 = null;
        }
        numberPickerArr[3] = (NumberPicker) dialog7.findViewById(2131428906);
        // Each picker runs from 0 to 9 and wraps, so stepping up from 9 gives 0; every picker gets
        // its own PageCallback over the same shared array.
        while (true) {
            if (!(i < 4)) {
                break;
            }
            NumberPicker numberPicker = numberPickerArr[i];
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(9);
            numberPicker.setOnValueChangedListener(new PageCallback(this, numberPickerArr));
            numberPicker.setWrapSelectorWheel(true);
            i++;
        }
        Dialog dialog8 = this.dialog;
        if (dialog8 == null) {
            dialog8 = null;
        }
        dialog8.setOnKeyListener(new NumberPickerKeyListener(findViewById2, numberPickerArr, this));

        UiUtils uiUtils = UiUtils.INSTANCE;
        // Outside touch mode, a hint is shown, built from two app strings around an OK label.
        if (!UiUtils.checkTouchMode(null)) {
            Context context = BaseApplication.instance;
            if (context == null) {
                context = null;
            }
            String string = context.getString(2131952170);
            Context context2 = BaseApplication.instance;
            UiUtils.showMessageSafely(activity, string + " : " + "\uD83C\uDD97" + " OK : " + (context2 == null ? null : context2).getString(2131952621), null);
        }
        AppDialog dialog9 = this.dialog;
        (dialog9 != null ? dialog9 : null).show();
    }

    /**
     * Reads the four picker values in array order and joins them with no separator, so values 0,
     * 4, 2, 7 give "0427"; a leading zero is kept because each digit is its own element. The
     * dialog is dismissed only if the callback returns true.
     */
    public final void submitPickers(NumberPicker[] pickerArr) {
        ArrayList<Short> list = new ArrayList<>(pickerArr.length);
        for (NumberPicker numberPicker : pickerArr) {
            list.add(Short.valueOf((short) numberPicker.getValue()));
        }
        String joinToString = CollectionsKt.joinToString(list, "", "", "", -1, "...", null);
        if (this.callback.invoke(joinToString).booleanValue()) {
            Dialog dialog = this.dialog;
            if (dialog == null) {
                dialog = null;
            }
            dialog.dismiss();
        }
    }
}
