/*
 * Resolves a media item to its node URL and, if it has one, schedules a DelayedStart on the main
 * thread that carries the item, the tree, the activity, the URL and the play and refresh flags.
 * Without a URL nothing is scheduled. Every path returns Unit.
 */
package app.epg;

import android.app.Activity;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.core.AppGlobals;
import app.playlist3.VodItem;

/**
 * Looks up the item's node URL and, when there is one, posts a {@link DelayedStart} to the main handler.
 */
public final class DelayedLoadTask implements Function0 {
    public final MediaTree mediaTree;
    public final VodItem item;
    public final boolean play;
    public final Activity activity;
    public final boolean refresh;
    /**
     * Passed on unchanged to the DelayedStart, which decides when it runs.
     */
    public final Function0 callback;

    /**
     * Only stores the arguments; no lookup or posting happens until invoke is called.
     */
    public DelayedLoadTask(MediaTree mediaTree, VodItem item, boolean play, Activity activity, boolean refresh, Function0 callback) {
        this.mediaTree = mediaTree;
        this.item = item;
        this.play = play;
        this.activity = activity;
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        VodItem item = this.item;
        // A null URL ends the task here, so the callback is never handed on for such items.
        String nodeUrl = MediaTree.getNodeUrl(item);
        if (nodeUrl == null) {
            return Unit.INSTANCE;
        }
        // a delay of zero or less posts right away
        long delay = Integer.valueOf(-1).longValue();
        boolean refresh = this.refresh;
        Function0 callback = this.callback;
        boolean play = this.play;
        Activity activity = this.activity;
        // The argument order differs from this class's constructor: the play flag comes first
        // here.
        DelayedStart start = new DelayedStart(play, this.mediaTree, item, activity, nodeUrl, refresh, callback);
        if (delay <= 0) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(start);
            return Unit.INSTANCE;
        }
        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(start, delay);
        return Unit.INSTANCE;
    }
}
