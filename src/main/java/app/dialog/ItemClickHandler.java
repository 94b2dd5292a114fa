/*
 * Click listener that loads the channel-grid preview for a fixed group and channel, together with
 * whatever the shared ObjectRef holds at click time. The ref is read on every click, so changes
 * made to it elsewhere are picked up. Mask 24 passes the first three arguments and defaults the
 * fourth.
 */
package app.dialog;

import android.view.View;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import kotlin.jvm.internal.Ref;

public final class ItemClickHandler implements View.OnClickListener {
    public final Channel channel;
    public final ChannelGroup group;
    public final ChannelGridPresenter presenter;
    public final Ref.ObjectRef state;

    public ItemClickHandler(ChannelGroup channelGroup, Channel channel, ChannelGridPresenter channelGridPresenter, Ref.ObjectRef state) {
        this.presenter = channelGridPresenter;
        this.group = channelGroup;
        this.channel = channel;
        this.state = state;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object selected = this.state.element;
        ChannelGridPresenter.loadPreview$default(this.presenter, this.group, this.channel, selected, null, 24);
    }
}
