package app.epg;

import android.app.Activity;

import app.playlist3.VodItem;
import kotlin.jvm.functions.Function0;

/**
 * The playback start that DelayedLoadTask posts to the main handler once the item's URL is known:
 * VodPlayTask with the same arguments (play = preferInternal, refresh = allowChooser).
 */
public final class DelayedStart implements Runnable {
    public final VodPlayTask task;

    public DelayedStart(boolean play, MediaTree mediaTree, VodItem item, Activity activity, String url, boolean refresh, Function0 callback) {
        this.task = new VodPlayTask(play, mediaTree, item, activity, url, refresh, callback);
    }

    @Override
    public final void run() {
        this.task.run();
    }
}
