/*
 * Deferred playback that runs when the leave-archive confirmation in PlaybackGate.tryLaunch goes
 * ahead. It stamps the shared lastPromptTime, then starts the requested channel through
 * PlayerActivity.startWithDefaults.
 */
package app.framerate;

import app.activity.BreadCrumb;
import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.TvProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.PlayerActivity;

public final class DelayedPlayTask implements Function0 {
    public final PlayerActivity activity;
    public final int mode;
    public final TvProgram program;
    public final Channel channel;
    public final BreadCrumb breadcrumb;
    public final int flags;

    public DelayedPlayTask(PlayerActivity activity, int mode, TvProgram program, Channel channel, BreadCrumb breadcrumb, int flags) {
        this.activity = activity;
        this.mode = mode;
        this.program = program;
        this.channel = channel;
        this.breadcrumb = breadcrumb;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        // Uses the same offset-adjusted clock as tryLaunch, so the next prompt waits at least
        // 60000 ms from this moment.
        PlaybackGate.lastPromptTime = System.currentTimeMillis() + AppGlobals.timeOffset;
        PlayerActivity.startWithDefaults(this.activity, this.mode, this.program, this.channel, this.breadcrumb, this.flags, 0L, false, 96);
        return Unit.INSTANCE;
    }
}
