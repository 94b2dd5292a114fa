/*
 * Callback with no arguments that reopens a channel's main menu: invoke passes the stored channel,
 * activity and three callbacks unchanged to ItemMenu.buildMenu and returns Unit. FileListMenuTask
 * gives one to its icon sheet, so the reopened menu keeps the caller's callbacks.
 */
package app.actions;

import android.app.Activity;

import app.dialog.ActionSheet;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RebuildMenuAction implements Function0 {

    public final Channel channel;
    public final Activity activity;
    public final Function0<Unit> onSuccess;
    public final Function1<Channel, Unit> onSelect;
    public final Function1<ActionSheet, Unit> onBuild;

    public RebuildMenuAction(Channel channel,
                             Activity activity,
                             Function0<Unit> onSuccess,
                             Function1<? super Channel, Unit> onSelect,
                             Function1<? super ActionSheet, Unit> onBuild) {
        this.channel = channel;
        this.activity = activity;
        this.onSuccess = onSuccess;
        // Unchecked casts narrow the wildcard types; buildMenu takes raw functions anyway.
        this.onSelect = (Function1<Channel, Unit>) onSelect;
        this.onBuild = (Function1<ActionSheet, Unit>) onBuild;
    }

    @Override
    public final Object invoke() {
        ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
        return Unit.INSTANCE;
    }
}
