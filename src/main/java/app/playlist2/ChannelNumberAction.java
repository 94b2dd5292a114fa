package app.playlist2;

import android.app.Activity;

import app.actions.ItemMenu;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The confirm step of a channel's number dialog: the typed number (0, or 1 to 9999) is stored for
 * the channel, text that is not a number changes nothing, and the channel's menu is shown again
 * with the same callbacks.
 */
public final class ChannelNumberAction implements Function1 {
    public final Channel channel;
    public final Activity activity;
    public final Function0 onDone;
    public final Function1 onConfirm;
    public final Function1 onCancel;

    public ChannelNumberAction(Channel channel, Activity activity, Function0 onDone, Function1 onConfirm, Function1 onCancel) {
        this.channel = channel;
        this.activity = activity;
        this.onDone = onDone;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object text) {
        Integer number = text == null ? null : StringsKt.toIntOrNull(((String) text).trim());
        if (number != null) {
            Dispatcher.updateTask.setChannelNumber(this.channel, number);
        }
        ItemMenu.buildMenu(this.channel, this.activity, this.onDone, this.onConfirm, this.onCancel);
        return Unit.INSTANCE;
    }
}
