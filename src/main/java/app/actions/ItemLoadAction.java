package app.actions;

import android.app.Activity;

import app.core.Unit;
import app.epg.ChannelRepository;
import app.epg.PlaylistTasks;
import app.epg.model.Channel;
import app.functions.Callback;
import app.functions.Consumer;

/**
 * Stores the channel's new number, then opens the channel menu with the same callbacks.
 */
public final class ItemLoadAction implements Callback {
    public final Channel item;

    public final int index;

    public final Activity activity;

    public final Callback callback;

    public final Consumer onSuccess;

    public final Consumer onFailure;

    public ItemLoadAction(int index, Activity activity, Channel item, Callback callback, Consumer onSuccess, Consumer onFailure) {
        this.item = item;
        this.index = index;
        this.activity = activity;
        this.callback = callback;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object call() {
        ChannelRepository repo = PlaylistTasks.updateTask;
        int i = this.index;
        Channel item = this.item;
        // The number is saved before the menu is built, so the menu built next already sees the
        // stored number.
        repo.setChannelNumber(item, i);
        Consumer onSuccess = this.onSuccess;
        Consumer onFailure = this.onFailure;
        ItemMenu.buildMenu(item, this.activity, this.callback, onSuccess, onFailure);
        return Unit.INSTANCE;
    }
}
