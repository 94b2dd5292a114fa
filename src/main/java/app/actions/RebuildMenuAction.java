package app.actions;

import android.app.Activity;

import app.dialog.ActionSheet;
import app.epg.model.Channel;

/**
 * Reopens the channel menu with the same callbacks. The file sheet hands it to its ActionSheet
 * constructor.
 */
public final class RebuildMenuAction implements f5.a_2 {

    public final Channel channel;
    public final Activity activity;
    public final f5.a_2<T4.j_2> onSuccess;
    public final f5.l_2<Channel, T4.j_2> onSelect;
    public final f5.l_2<ActionSheet, T4.j_2> onBuild;

    public RebuildMenuAction(Channel channel,
                             Activity activity,
                             f5.a_2<T4.j_2> onSuccess,
                             f5.l_2<? super Channel, T4.j_2> onSelect,
                             f5.l_2<? super ActionSheet, T4.j_2> onBuild) {
        this.channel = channel;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = (f5.l_2<Channel, T4.j_2>) onSelect;
        this.onBuild = (f5.l_2<ActionSheet, T4.j_2>) onBuild;
    }

    @Override
    public final Object c() {
        ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
        return T4.j_2.a;
    }
}
