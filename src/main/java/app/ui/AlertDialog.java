package app.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** A plain window dialog in the given theme (0 is the default theme); callers close it with dismiss(). */
public class AlertDialog extends AppCompatDialog {
    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
