/*
 * Selects a track on the player, records its index on the current channel's info and then, if
 * refresh is set, reloads the model. Unlike TrackValueAction, this task needs a non-null
 * TrackInfo, because its index is read for the player call.
 */
package app.dialog;

import app.epg.ChannelInfo;
import app.epg.Dispatcher;
import app.stream.TrackInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackValueTask implements Function0 {
    public final boolean refresh;
    public final int mode;
    public final TrackInfo data;
    public final ScreenModel owner;

    public TrackValueTask(ScreenModel screenModel, int i, TrackInfo trackInfo, boolean z) {
        this.owner = screenModel;
        this.mode = i;
        this.data = trackInfo;
        this.refresh = z;
    }

    @Override
    public final Object invoke() {
        ScreenModel screenModel = this.owner;
        int p1 = this.mode;
        TrackInfo trackInfo = this.data;
        boolean z = this.refresh;
        // The player is switched before the channel info is updated. Modes other than 1, 2 and 3
        // still reach the player but store nothing and post no refresh.
        screenModel.playerContext.host.player.selectTrack(p1, trackInfo.index);

        ChannelInfo j = screenModel.playerContext.channels.current();
        if (p1 == 1) {
            j.audioTrack = trackInfo.index;
            Dispatcher.updateTask.refreshScheduler.post();
        } else if (p1 == 2) {
            j.putExtra(trackInfo.index, "vtrk");
            Dispatcher.updateTask.refreshScheduler.post();
        } else if (p1 == 3) {
            j.subtitleTrack = trackInfo.index;
            j.subTrack = j.subtitleTrack;
            Dispatcher.updateTask.refreshScheduler.post();
        }
        if (z) {
            screenModel.reload();
        }
        return Unit.INSTANCE;
    }
}
