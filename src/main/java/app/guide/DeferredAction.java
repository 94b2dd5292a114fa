/*
 * Deferred Function0 that a ChannelPresenter creates with a kind code and a captured value. Kind 0
 * takes the value as a Channel and calls ChannelPresenter.addFavorite with the key of the
 * channel's group. Any other kind passes the value to the owner's focusHandler.
 */
package app.guide;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final ChannelPresenter owner;
    public final Object value;

    public DeferredAction(ChannelPresenter channelPresenter, Object obj, int kind) {
        this.kind = kind;
        this.owner = channelPresenter;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ChannelPresenter channelPresenter = this.owner;
        Object obj = this.value;
        switch (kind) {
            case 0:
                Channel channel = (Channel) obj;
                ChannelGroup channelGroup = channel.group;
                // A channel with no group passes a null key to addFavorite.
                String str = channelGroup != null ? channelGroup.key : null;
                channelPresenter.getClass();
                ChannelPresenter.addFavorite(str);
                return Unit.INSTANCE;
            default:
                channelPresenter.focusHandler.invoke(obj);
                return Unit.INSTANCE;
        }
    }
}
