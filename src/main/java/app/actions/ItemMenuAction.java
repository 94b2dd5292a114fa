package app.actions;

import android.app.Activity;

import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Goes back to a channel's item menu. The number-conflict sheet uses it when closed (kind 5) and
 * for its cancel row (kind 6); both leave the number unchanged.
 */
public final class ItemMenuAction implements Function0<Unit> {
    public final Channel item;
    public final Activity activity;
    public final Function0 callback;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final int kind;

    public ItemMenuAction(Channel item, Activity activity, Function0 callback, Function1 onSuccess, Function1 onFailure, int kind) {
        this.item = item;
        this.activity = activity;
        this.callback = callback;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        ItemMenu.buildMenu(item, activity, callback, onSuccess, onFailure);
        return Unit.INSTANCE;
    }
}
