package app.actions;

import android.app.Activity;

import app.epg.Dispatcher;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Items of a channel's menus. Kind 0 drops the channel's own codec so the global one applies
 * again, kind 1 opens the icon-file sheet (built off the main thread), kind 3 clears the
 * channel's status mark.
 */
public final class ChannelItemAction implements Function0 {
    public final Activity activity;
    public final Channel channel;
    public final int kind;

    public ChannelItemAction(Activity activity, Channel channel, int kind) {
        this.activity = activity;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new MediaItemAction(this.channel, 0).invoke();
            case 1:
                Dispatcher.scheduleDefault(new ListActionTask(this.activity, this.channel, null, null, null, this.channel.getChannelEntry()));
                return Unit.INSTANCE;
            default:
                return new ToggleAction(this.channel, 0).invoke();
        }
    }
}
