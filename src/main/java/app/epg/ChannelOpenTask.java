package app.epg;

import android.app.Activity;

import app.playlist3.VodItem;
import globals.AppGlobals;
import runtime.Unit;
import functions.Callback;

/**
 * Holds the arguments. When invoked it hands an ItemActionDialog built from them to
 * AppGlobals.dispatch, and always returns Unit.
 */
public final class ChannelOpenTask implements Callback {
    public final MediaTree owner;
    public final VodItem channel;
    public final boolean forceOpen;
    public final Activity activity;
    public final boolean fullScreen;
    public final Callback onDone;

    public ChannelOpenTask(MediaTree mediaTree, VodItem vodItem, boolean forceOpen, Activity activity, boolean fullScreen, Callback callback) {
        this.owner = mediaTree;
        this.channel = vodItem;
        this.forceOpen = forceOpen;
        this.activity = activity;
        this.fullScreen = fullScreen;
        this.onDone = callback;
    }

    @Override
    public final Object invoke() {
        AppGlobals.dispatch(new ItemActionDialog(this.owner, this.channel, this.forceOpen, this.activity, this.fullScreen, this.onDone));
        return Unit.INSTANCE;
    }
}
