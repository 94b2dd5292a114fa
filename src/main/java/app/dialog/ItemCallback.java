package app.dialog;

import kotlin.jvm.functions.Function1;

/**
 * ActionHandler under the name the channel card presenter hands its view-holder factory in: kind
 * 20 makes a ChannelPresenter.ChannelViewHolder for a card view.
 */
public final class ItemCallback implements Function1 {
    public final ActionHandler handler;

    public ItemCallback(int kind) {
        this.handler = new ActionHandler(kind);
    }

    @Override
    public final Object invoke(Object obj) {
        return handler.invoke(obj);
    }
}
