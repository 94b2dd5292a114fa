/*
 * Holds an activity and a Provider and shows a "PIN" text prompt in that activity. The entered
 * text goes to a CategoryLoadTask built from this object and the given consumer.
 */
package app.epg;

import android.app.Activity;

import app.cast.Provider;
import app.dialog.TextInputDialog;
import app.playlist2.CategoryLoadTask;
import kotlin.jvm.functions.Function1;

public final class PinDialogs {
    public final Activity activity;
    public final Provider restriction;
    /** restriction under the name the provider entry dialog reads. */
    public final Provider provider;

    public PinDialogs(Activity activity, Provider restriction) {
        this.activity = activity;
        this.restriction = restriction;
        // provider and restriction always hold the same object.
        this.provider = restriction;
    }

    public static void showPinPrompt(PinDialogs pinDialogs, Function1 consumer) {
        TextInputDialog dialog = new TextInputDialog("PIN", true, false);
        CategoryLoadTask task = new CategoryLoadTask(pinDialogs, null, consumer, 7);
        dialog.showDialog(pinDialogs.activity, null, task);
    }
}
