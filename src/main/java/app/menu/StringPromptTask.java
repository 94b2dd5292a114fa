/*
 * Runnable that opens a TextInputDialog on the host activity and passes it a SettingsTask built
 * from the item, the code 28 and the host.
 */
package app.menu;

import android.content.Context;
import app.dialog.TextInputDialog;
import app.tasks.SettingsTask;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.BaseApplication;

public final class StringPromptTask implements Runnable {
    public final MenuContext host;
    public final ActionSheet item;

    public StringPromptTask(MenuContext host, ActionSheet item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            MenuContext host = this.host;
            ActionSheet item = this.item;
            // The dialog text is resolved through the application context, not through
            // host.activity.
            Context context = BaseApplication.appContext;
            new TextInputDialog(6, context.getString(2131951706), false)
                    .show(host.activity, null, new SettingsTask(item, 28, host));
        } catch (Exception e) {
            // Any exception from building or showing the dialog is reported instead of propagating
            // out of run.
            AppGlobals.reportError(e, null);
        }
    }
}
