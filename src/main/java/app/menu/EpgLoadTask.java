/*
 * When run, shows a message dialog titled "EPG" on the stored activity, with an ActionTask as its
 * action. Any exception thrown while building or showing the dialog is passed to
 * AppGlobals.reportError and is not rethrown.
 */
package app.menu;

import android.app.Activity;

import app.actions.ActionTask;
import app.core.AppGlobals;
import app.dialog.MessageDialog;
import app.epg2.EpgLoadState;
import kotlin.jvm.internal.Ref;

public final class EpgLoadTask implements Runnable {
    public final Activity activity;
    public final EpgLoadState resultHandler;

    public EpgLoadTask(Activity activity, EpgLoadState resultHandler) {
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void run() {
        try {
            // A fresh Kotlin ObjectRef is made on each run, so each dialog's ActionTask gets its
            // own mutable slot, which starts out null.
            Ref.ObjectRef holder = new Ref.ObjectRef();

            MessageDialog msg = new MessageDialog("EPG", new ActionTask(this.resultHandler, holder, 2));
            msg.show(this.activity);
        } catch (Exception ex) {
            AppGlobals.reportError(ex, null);
        }
    }
}
