package app.player;

import java.util.Collections;

import app.activity.PipController;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.extras.StreamPicker;
import app.framerate.KeyHandler;
import app.framerate.PairCombiner;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * The channel picked for picture-in-picture (kind 1). The pick passes the same connection check
 * as the first candidate: a channel that can be streamed beside the current one starts in PiP;
 * otherwise the picker opens again at that channel (through the combiner held in the ref).
 */
public final class UserScoped implements Function2<ChannelGroup, Channel, Unit> {
    public final KeyHandler keyHandler;
    public final int kind;
    public final Ref.ObjectRef combinerRef;

    public UserScoped(KeyHandler keyHandler, int kind, Ref.ObjectRef combinerRef) {
        this.keyHandler = keyHandler;
        this.kind = kind;
        this.combinerRef = combinerRef;
    }

    @Override
    public Unit invoke(ChannelGroup group, Channel channel) {
        Channel current = this.keyHandler.state.channel;
        Channel stream = StreamPicker.pickStream(this.keyHandler.activity, channel,
                current != null ? Collections.singletonList(current) : EmptyList.INSTANCE);
        if (stream != null) {
            ((PipController) this.keyHandler.activity.pipController.getValue()).scheduleStart(stream);
        } else if (channel != null && this.combinerRef.element != null) {
            ((PairCombiner) this.combinerRef.element).invoke(group, channel);
        }
        return Unit.INSTANCE;
    }
}
