package app.channel.actions;

import app.core.AppGlobals;
import app.epg.EpgLoader;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;
import epg2.EpgRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * Leaves live playback of a time-shift channel for its archive: the program on air seekMs ago
 * (the size of the step, whatever its sign) is played from that point, or a placeholder when the
 * guide has none. The player start runs on the main thread.
 */
public final class AppPlayerCallback implements Function0 {
    public final PlaybackSession session;
    public final boolean keepAlive;
    public final int seekMs;

    public AppPlayerCallback(PlaybackSession session, boolean keepAlive, int seekMs) {
        this.session = session;
        this.keepAlive = keepAlive;
        this.seekMs = seekMs;
    }

    @Override
    public final Object invoke() {
        PlaybackSession session = this.session;
        Channel channel = session.channel;
        long targetMs = System.currentTimeMillis() + AppGlobals.timeOffset - Math.abs((long) this.seekMs);
        EpgRecord record = EpgLoader.findProgramAt(channel, targetMs, false);
        TvProgram target = record == null ? EpgLoader.createPlaceholder(targetMs, channel) : new TvProgram(record);
        long position = Math.max(0L, targetMs - target.getStartMs());
        PlayerActivity activity = session.activity;
        AppGlobals.mainHandler.getValue().post(() -> PlayerActivity.startStreamWithDefaults(
                activity, 1, target, channel, session.breadcrumb, 1, position, keepAlive, 0));
        return Unit.INSTANCE;
    }
}
