/*
 * Records a chosen track index on the current channel's info for one track mode, without touching
 * the player. Mode 1 stores the audio track, mode 2 stores it as the vtrk extra and mode 3 sets
 * both subtitle fields; each of these posts a refresh. A null TrackInfo clears the value, and
 * refresh triggers a model reload whatever the mode.
 */
package app.dialog;

import app.epg.ChannelInfo;
import app.epg.Dispatcher;
import app.stream.TrackInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrackValueAction implements Function1 {
    public final boolean refresh;
    public final int mode;
    public final ScreenModel owner;

    public TrackValueAction(int i2, ScreenModel screenModel, boolean z2) {
        this.owner = screenModel;
        this.mode = i2;
        this.refresh = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenModel screenModel = this.owner;
        int i2 = this.mode;
        boolean z3 = this.refresh;
        TrackInfo trackInfo = (TrackInfo) obj;

        ChannelInfo channelInfo = screenModel.playerContext.channels.current();
        if (i2 == 1) {
            channelInfo.audioTrack = trackInfo != null ? Integer.valueOf(trackInfo.index) : null;
            Dispatcher.updateTask.refreshScheduler.post();
        } else if (i2 == 2) {
            channelInfo.putExtra(trackInfo != null ? Integer.valueOf(trackInfo.index) : null, "vtrk");
            Dispatcher.updateTask.refreshScheduler.post();
        } else if (i2 == 3) {
            channelInfo.subtitleTrack = trackInfo != null ? Integer.valueOf(trackInfo.index) : null;
            // subTrack is kept equal to subtitleTrack, and both become null together.
            channelInfo.subTrack = channelInfo.subtitleTrack;
            Dispatcher.updateTask.refreshScheduler.post();
        }
        if (z3) {
            screenModel.reload();
        }

        return Unit.INSTANCE;
    }
}
