/*
 * Applies an audio delay to the player, stores it on the current channel's info, schedules a
 * refresh and then calls reloadDelay on the model.
 */
package app.dialog;

import app.epg.ChannelInfo;
import app.epg.Dispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PositionUpdater implements Function0 {
    public final long position;
    public final ScreenModel owner;

    public PositionUpdater(ScreenModel screenModel, long j) {
        this.owner = screenModel;
        this.position = j;
    }

    @Override
    public final Object invoke() {
        ScreenModel screenModel = this.owner;
        long position = this.position;
        screenModel.playerContext.host.player.setAudioDelay(position);

        ChannelInfo j = screenModel.playerContext.channels.current();
        // Zero is stored as null, so a channel with no delay keeps no stored value. The long is
        // narrowed to int, which leaves values within int range unchanged.
        j.audioDelay = position != 0 ? Integer.valueOf((int) position) : null;
        Dispatcher.updateTask.refreshScheduler.post();
        screenModel.reloadDelay();
        return Unit.INSTANCE;
    }
}
