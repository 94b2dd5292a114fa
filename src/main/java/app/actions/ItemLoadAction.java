/*
 * Assigns a channel number and then rebuilds that channel's item menu. The rebuilt menu uses the
 * same callback, success and failure handlers it was given.
 */
package app.actions;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.epg.ChannelRepository;
import app.epg.PlaylistTasks;
import app.epg.model.Channel;

public final class ItemLoadAction implements Function0 {
    public final Channel item;

    /**
     * The channel number written to the item through the update repository.
     */
    public final int index;

    public final Activity activity;

    public final Function0 callback;

    public final Function1 onSuccess;

    public final Function1 onFailure;

    public ItemLoadAction(int index, Activity activity, Channel item, Function0 callback, Function1 onSuccess, Function1 onFailure) {
        this.item = item;
        this.index = index;
        this.activity = activity;
        this.callback = callback;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke() {
        ChannelRepository repo = PlaylistTasks.updateTask;
        int i = this.index;
        Channel item = this.item;
        // The number is stored first, so the menu built on the next line comes after the change.
        repo.setChannelNumber(item, i);
        Function1 onSuccess = this.onSuccess;
        Function1 onFailure = this.onFailure;
        ItemMenu.buildMenu(item, this.activity, this.callback, onSuccess, onFailure);
        return Unit.INSTANCE;
    }
}
