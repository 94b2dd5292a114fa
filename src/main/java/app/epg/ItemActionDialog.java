package app.epg;

import android.app.Activity;

import app.core.AppGlobals;
import app.playlist3.VodItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opening a VOD item, as ChannelOpenTask posts it: the item's URL is looked up off the main thread
 * (DelayedLoadTask), which then starts playback on the main handler. A guess from the callers: the
 * open path shows nothing of its own before playing.
 */
public final class ItemActionDialog implements Function0 {
    public final DelayedLoadTask load;

    public ItemActionDialog(MediaTree mediaTree, VodItem item, boolean play, Activity activity, boolean refresh, Function0 callback) {
        this.load = new DelayedLoadTask(mediaTree, item, play, activity, refresh, callback);
    }

    @Override
    public final Object invoke() {
        AppGlobals.runAsync(this.load);
        return Unit.INSTANCE;
    }
}
