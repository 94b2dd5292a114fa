/*
 * Switches playback to the program airing at a point offset from a given program's start, on the
 * session's current channel. It looks up the EPG record at startMs plus offsetMs. If there is no
 * record, a placeholder program is created for that time. The stream is then restarted on the
 * session's channel and breadcrumb.
 */
package app.ui.actions;

import app.epg.EpgLoader;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class PlayerSeekTask implements Function0 {
    public final PlayerActivity activity;
    public final TvProgram program;
    public final long offsetMs;

    public PlayerSeekTask(PlayerActivity activity, TvProgram program, long offsetMs) {
        this.activity = activity;
        this.program = program;
        this.offsetMs = offsetMs;
    }

    @Override // functions.Callback
    public final Object invoke() {
        int playerId = PlayerActivity.playerId;
        PlaybackSession playbackSession = this.activity.session;
        Channel channel = playbackSession.channel;
        TvProgram tvProgram = this.program;
        // Example: a start of 1,000,000 ms and an offset of 30,000 ms look up the record at
        // 1,030,000 ms.
        long ms = tvProgram.getStartMs() + this.offsetMs;
        EpgRecord record = EpgLoader.findProgramAt(channel, ms, false);
        TvProgram target;
        if (record == null) {
            long ms2 = tvProgram.getStartMs() + this.offsetMs;
            PlaybackSession playbackSession2 = this.activity.session;
            target = EpgLoader.createPlaceholder(ms2, playbackSession2.channel);
        } else {
            target = new TvProgram(record);
        }
        PlaybackSession playbackSession3 = this.activity.session;
        Channel channel2 = playbackSession3.channel;
        // The length passed is the target's duration minus the absolute offset. For example, a
        // 3,600,000 ms program with an offset of -60,000 gives 3,540,000. The other literal
        // arguments go through to startStreamWithDefaults unchanged.
        PlayerActivity.startStreamWithDefaults(this.activity, 1, target, channel2, playbackSession3.breadcrumb, 1, target.getDurationMs() - Math.abs(this.offsetMs), false, 64);
        return Unit.INSTANCE;
    }
}
