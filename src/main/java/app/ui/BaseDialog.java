package app.ui;

import android.content.Context;

/** The full-screen window of the VOD suggestion list; its list handler closes it as an AlertDialog. */
public class BaseDialog extends AlertDialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
