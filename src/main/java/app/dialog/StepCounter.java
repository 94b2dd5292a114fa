package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.KeyDispatcher;

import kotlin.jvm.functions.Function1;

/**
 * The ManualSeek dialog: a number that StepClickListener's buttons move by one per click and the
 * d-pad (KeyDispatcher kind 1) by 1 or 10; update() shows the new value. On OK the value, taken as
 * minutes, is handed to the callback in milliseconds (negative seeks back).
 */
public class StepCounter {
    public int value;
    private TextView label;

    public void update() {
        if (label != null) {
            label.setText((value > 0 ? "+" : "") + value);
        }
    }

    /** update() under the name the key handler calls. */
    public final void refresh() {
        update();
    }

    /** Shows the dialog; the callback gets the chosen offset in milliseconds. */
    public final void start(Activity activity, Function1 callback) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        Button minus = new Button(activity);
        minus.setText("\u2212");
        minus.setOnClickListener(new StepClickListener(this, 0));
        label = new TextView(activity);
        label.setGravity(Gravity.CENTER);
        label.setMinEms(4);
        label.setFocusable(true);
        label.setOnKeyListener(new KeyDispatcher(1, this));
        Button plus = new Button(activity);
        plus.setText("+");
        plus.setOnClickListener(new StepClickListener(this, 1));
        row.addView(minus);
        row.addView(label);
        row.addView(plus);
        update();
        new AlertDialog.Builder(activity)
                .setView(row)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> callback.invoke(Integer.valueOf(value * 60000)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        label.requestFocus();
    }
}
