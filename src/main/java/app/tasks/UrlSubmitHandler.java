/*
 * Puts the entered password into the restore's options and starts the restore again with the same
 * dialogs, activity, title and message it was built with.
 */
package app.tasks;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the password the user entered for a protected backup and runs the restore again with it.
 */
public final class UrlSubmitHandler implements Function1 {
    public final SyncDialogs dialogs;
    public final SyncOptions options;
    public final Activity activity;
    public final String title;
    public final String message;

    public UrlSubmitHandler(SyncDialogs dialogs, SyncOptions options, Activity activity, String title, String message) {
        this.dialogs = dialogs;
        this.options = options;
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final Object invoke(Object password) {
        // The options are changed in place, not copied, so the new attempt reads the password from
        // them.
        this.options.message = (String) password;
        SyncDialogs.launchSync(this.dialogs, this.options, this.activity, this.title, this.message);
        return Unit.INSTANCE;
    }
}
