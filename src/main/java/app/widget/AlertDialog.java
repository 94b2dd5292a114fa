package app.widget;

import android.content.Context;

/**
 * A plain alert dialog window in the given theme (0 takes the context's default) whose content
 * the caller sets; public so that the app's own dialogs can create it directly.
 */
public class AlertDialog extends android.app.Dialog {

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
