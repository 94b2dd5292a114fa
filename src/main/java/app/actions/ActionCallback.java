package app.actions;

import android.app.Activity;

import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Closing a picker opened from a channel's icon and timezone sheet: the sheet is shown again with
 * the same callbacks (kind 6, the time zone picker).
 */
public final class ActionCallback implements Function0 {
    public final Channel channel;
    public final Activity activity;
    public final Function0 onSuccess;
    public final Function1 onSelect;
    public final Function1 onBuild;
    public final int kind;

    public ActionCallback(Channel channel, Activity activity, Function0 onSuccess, Function1 onSelect, Function1 onBuild, int kind) {
        this.channel = channel;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = onSelect;
        this.onBuild = onBuild;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ItemMenu.show(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
        return Unit.INSTANCE;
    }
}
