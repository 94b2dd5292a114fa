package app.menu;

import android.app.Activity;

import app.epg2.EpgLoadState;

/** EpgLoadTask under the name the settings menu posts it by: shows the last EPG load's log. */
public final class ShowLogsRunnable implements Runnable {
    public final EpgLoadTask task;

    public ShowLogsRunnable(Activity activity, EpgLoadState state) {
        this.task = new EpgLoadTask(activity, state);
    }

    @Override
    public void run() {
        task.run();
    }
}
