/*
 * Main-thread task that shows a confirm prompt with a string resource message and a DelayedAction
 * of 10 000 ms, with RestartAppCallback as the confirm action; any exception while building the
 * prompt is logged instead of thrown.
 */
package app.activity;

import app.core.AppGlobals;
import app.core.DelayedAction;
import app.dialog.ActionSheet;

import studio.daldefen.ottnavigator.BaseApplication;

public final class DelayedDialogRunnable implements Runnable {
        public final BaseActivity activity;

        public DelayedDialogRunnable(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            try {
                final BaseActivity act = this.activity;
                ActionSheet.Prompts.confirm(act, BaseApplication.instance.getString(2131952065), null, new DelayedAction((long) (10 * 1000)), null, null, new RestartAppCallback(act), 52);
            } catch (Exception error) {
                AppGlobals.logError(error, null);
            }
        }
    }
