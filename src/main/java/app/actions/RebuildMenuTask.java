/*
 * Runnable that reopens a channel's main menu through ItemMenu.buildMenu with the stored channel,
 * activity and callbacks.
 */
package app.actions;

import android.app.Activity;

import app.core.AppGlobals;
import app.epg.model.Channel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RebuildMenuTask implements Runnable {

    /**
     * All five values are passed through unchanged; buildMenu itself checks onSelect and onBuild
     * for null before using them.
     */
    public final Channel channel;
    public final Activity activity;
    public final Function0 onSuccess;
    public final Function1 onSelect;
    public final Function1 onBuild;

    public RebuildMenuTask(Channel channel,
                           Activity activity,
                           Function0 onSuccess,
                           Function1 onSelect,
                           Function1 onBuild) {
        this.channel = channel;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = onSelect;
        this.onBuild = onBuild;
    }

    @Override
    public final void run() {
        // Any Exception from the build is logged through AppGlobals.logError and swallowed, so run
        // never throws it to whatever executes the task; Errors still propagate.
        try {
            ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
        } catch (Exception exception) {
            AppGlobals.logError(exception, null);
        }
    }
}
