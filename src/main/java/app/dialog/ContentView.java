package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * The window of a dialog screen as the guide reads it: the activity that owns it, the screen id
 * its pause listener is keyed by, and whether that listener was registered.
 */
public abstract class ContentView extends Dialog {
    public final Activity activity;
    /** The dialog's style kind (BaseDialog.dialogStyle), the same for every opening of one screen. */
    public final int screenId;
    public boolean registered;

    public ContentView(Context context, int screenId) {
        super(context, screenId);
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.screenId = screenId;
    }
}
