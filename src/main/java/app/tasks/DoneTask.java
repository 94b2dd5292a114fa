package app.tasks;

import java.util.Collection;

import app.epg.ChannelRepository;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The confirm step of a multi-select sheet, called with the ticked items and the sheet's other
 * items. Kind 4 (the favourites picker) flags the ticked channels and clears the rest, then runs
 * the callback if there is one.
 */
public final class DoneTask implements Function2 {
    public final int kind;
    public final Function0 callback;

    public DoneTask(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object added, Object removed) {
        for (Object channel : (Collection) added) {
            ChannelRepository.setFlag((Channel) channel, true);
        }
        for (Object channel : (Collection) removed) {
            if (((Collection) added).contains(channel)) {
                continue;
            }
            ChannelRepository.setFlag((Channel) channel, false);
        }
        if (this.callback != null) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
