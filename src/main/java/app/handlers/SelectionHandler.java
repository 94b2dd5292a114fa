package app.handlers;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.StudioActivity;

/**
 * A channel picked in the multi-view screen's picker when no view was chosen (kind 11): it is
 * added as a new view, live (addChannel checks the streams already open).
 */
public final class SelectionHandler implements Function2<ChannelGroup, Channel, Unit> {
    public final int kind;
    public final StudioActivity activity;

    public SelectionHandler(int kind, StudioActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke(ChannelGroup group, Channel channel) {
        if (channel != null) {
            StudioActivity.addChannel(this.activity, channel, null, 2);
        }
        return Unit.INSTANCE;
    }
}
