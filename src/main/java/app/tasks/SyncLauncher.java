/*
 * Runnable that asks for text input before a sync: it shows a TextInputDialog with one prompt. Its
 * result handler, UrlSubmitHandler, receives the controller, SyncOptions, activity, title and
 * message this runnable was built with.
 */
package app.tasks;

import app.dialog.TextInputDialog;
import app.core.AppGlobals;

import studio.daldefen.ottnavigator.BaseApplication;

import android.app.Activity;

public final class SyncLauncher implements Runnable {
    public final Activity activity;
    public final SyncOptions options;
    public final SyncDialogs dialogs;
    public final String title;
    public final String message;
    
    public SyncLauncher(SyncDialogs dialogs, SyncOptions options, Activity activity, String title, String message) {
        this.activity = activity;
        this.options = options;
        this.dialogs = dialogs;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        // Exceptions from building or showing the dialog are logged and swallowed, so run() does
        // not throw them.
        try {
        new TextInputDialog(2,
            BaseApplication.instance.getString(2131952354),
                false).showDialog(activity, null, new UrlSubmitHandler(dialogs, options, activity, title, message));
        } catch (Exception e) {
            AppGlobals.logException(e, null);
        }
    }
}
