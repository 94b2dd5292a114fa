package app.tasks;

import android.app.Activity;

/**
 * The backup and restore dialogs (SyncDialogs) under the name the backup steps use: the activity
 * they show on, the start of a backup with its options, and the question whether to protect the
 * backup with a password.
 */
public abstract class Controller {
    public final Activity context;

    protected Controller(Activity context) {
        this.context = context;
    }

    /** Starts a backup with these options. */
    public abstract void launch(Activity activity, ArchiveCache options);

    public abstract void showRetryDialog(Activity activity, ArchiveCache options);
}
