package app.description;

import app.epg.EpgLoader;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;
import epg2.EpgRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * An archive seek past the end of the playing program (kind 1): the program found at program
 * start plus offset is played from the matching point, or a placeholder when the guide has none.
 */
public final class ProgramSeekTask implements Function0 {
    public final PlayerActivity activity;
    public final TvProgram program;
    public final long offsetMs;
    public final int kind;

    public ProgramSeekTask(PlayerActivity activity, TvProgram program, long offsetMs, int kind) {
        this.activity = activity;
        this.program = program;
        this.offsetMs = offsetMs;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        PlaybackSession session = this.activity.session;
        Channel channel = session.channel;
        long targetMs = this.program.getStartMs() + this.offsetMs;
        EpgRecord record = EpgLoader.findProgramAt(channel, targetMs, false);
        TvProgram target = record == null ? EpgLoader.createPlaceholder(targetMs, channel) : new TvProgram(record);
        // For example, a seek to 10 min past the end of a 60 min program that is followed by
        // another starts the next program at 10 min.
        long position = Math.max(0L, targetMs - target.getStartMs());
        PlayerActivity.startStreamWithDefaults(this.activity, 1, target, channel, session.breadcrumb, 1, position, false, 64);
        return Unit.INSTANCE;
    }
}
