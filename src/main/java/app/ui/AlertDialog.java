package app.ui;

import android.app.Dialog;
import android.content.Context;

/** A plain window dialog in the given theme (0 is the default theme); callers close it with dismiss(). */
public class AlertDialog extends Dialog {
    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
