/*
 * Holds everything needed to show the action dialog for one item. When invoked, it hands a new
 * ItemActionDialog built from those values to AppGlobals.post and returns Unit at once without
 * waiting for it. Each invoke builds a fresh dialog object, so invoking twice creates two.
 */
package app.epg;

import android.app.Activity;

import app.playlist3.VodItem;
import app.core.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelOpenTask implements Function0 {
    public final MediaTree owner;
    public final VodItem channel;
    public final boolean forceOpen;
    public final Activity activity;
    public final boolean fullScreen;
    public final Function0 onDone;

    public ChannelOpenTask(MediaTree mediaTree, VodItem vodItem, boolean forceOpen, Activity activity, boolean fullScreen, Function0 callback) {
        this.owner = mediaTree;
        this.channel = vodItem;
        this.forceOpen = forceOpen;
        this.activity = activity;
        this.fullScreen = fullScreen;
        this.onDone = callback;
    }

    @Override
    public final Object invoke() {
        AppGlobals.post(new ItemActionDialog(this.owner, this.channel, this.forceOpen, this.activity, this.fullScreen, this.onDone));
        return Unit.INSTANCE;
    }
}
