/*
 * Calls the controller's initView and then refreshView on the same activity, in that order. Both
 * calls share one try block: if initView throws, refreshView is skipped, and any error is logged.
 */
package app.dialog;

import android.app.Activity;

import app.core.AppGlobals;

public final class SafeActivityTask implements Runnable {
    public final PlayerController controller;
    public final Activity activity;

    public SafeActivityTask(PlayerController playerController, Activity activity) {
        this.controller = playerController;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity currentActivity = this.activity;
        PlayerController playerController = this.controller;
        try {
            playerController.initView(currentActivity);
            playerController.refreshView(currentActivity);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
