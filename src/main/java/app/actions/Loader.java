package app.actions;

import android.app.Activity;

import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Opens one of a channel's menus with the callbacks the menus pass on. Kind 0 builds the icon and
 * timezone sheet (ItemMenu.openMenuGuarded runs it once the restrict-edit check passes), kind 2
 * rebuilds the channel's item menu (a sub-sheet closing), and kind 4 goes through the guarded
 * opening of the icon and timezone sheet.
 */
public final class Loader implements Function0 {
    public final int kind;
    public final Channel channel;
    public final Activity activity;
    public final Function0 onSuccess;
    public final Function1 onSelect;
    public final Function1 onBuild;

    public Loader(Activity activity, Channel channel, Function0 onSuccess, Function1 onSelect, Function1 onBuild, int kind) {
        this.kind = kind;
        this.channel = channel;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onSelect = onSelect;
        this.onBuild = onBuild;
    }

    public Loader(Channel channel, Activity activity, Function0 onSuccess, Function1 onSelect, Function1 onBuild, int kind) {
        this(activity, channel, onSuccess, onSelect, onBuild, kind);
    }

    /** invoke under the name openMenuGuarded uses. */
    public final void c() {
        invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ItemMenu.buildTimezoneMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
                break;
            case 2:
                ItemMenu.buildMenu(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
                break;
            default:
                ItemMenu.openMenuGuarded(this.channel, this.activity, this.onSuccess, this.onSelect, this.onBuild);
                break;
        }
        return Unit.INSTANCE;
    }
}
