package app.actions;

import android.app.Activity;

import app.core.AppGlobals;
import app.epg.model.Channel;

/**
 * Runnable form of rebuilding the menu. Any exception is logged rather than thrown, so the thread
 * running it is not brought down.
 */
public final class RebuildMenuTask implements Runnable {

    public final Channel channel;
    public final Activity activity;
    public final f5.a_2 onSuccess;
    public final f5.l_2 onSelect;
    public final f5.l_2 onBuild;

    public RebuildMenuTask(Channel channel,
                           Activity activity,
                           f5.a_2 onSuccess,
                           f5.l_2 onSelect,
                           f5.l_2 onBuild) {
        this.channel = channel;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = onSelect;
        this.onBuild = onBuild;
    }

    @Override
    public final void run() {
        try {
            ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
        } catch (Exception exception) {
            AppGlobals.logError(exception, null);
        }
    }
}
