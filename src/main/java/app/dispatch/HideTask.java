package app.dispatch;

import app.dialog.ChannelNumberDialog;
import app.epg.model.Channel;

/**
 * The auto-hide of ChannelNumberDialog (kind 4, the only one posted): when no key came in time,
 * the dialog closes and the channel shown, if any, is chosen, as the confirm key does.
 */
public final class HideTask implements Runnable {
    public final ChannelNumberDialog owner;
    public final int kind;
    public final Channel channel;

    public HideTask(ChannelNumberDialog owner, int kind, Channel channel) {
        this.owner = owner;
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final void run() {
        ChannelNumberDialog owner = this.owner;
        owner.pendingHide = null;
        owner.dialog.dismiss();
        if (this.channel != null) {
            owner.onChannelChosen.invoke(this.channel);
        }
    }
}
