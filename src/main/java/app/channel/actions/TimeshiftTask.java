/*
 * Restarts the session's current channel at a program as timeshift playback. It computes the start
 * offset either from the program start or from the beginning, and reports any failure instead of
 * throwing.
 */
package app.channel.actions;

import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;
import app.cast.Analytics;
import app.activity.BreadCrumb;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.PlayerActivity;
import app.epg.model.Channel;

public final class TimeshiftTask implements Runnable {
    public final boolean fromStart;
    public final PlaybackSession playback;
    public final TvProgram program;
    /**
     * Only its absolute value is used, so its sign does not matter.
     */
    public final int timeZoneOffsetSeconds;

    public TimeshiftTask(PlaybackSession playbackSession, TvProgram program, boolean z, int i) {
        this.playback = playbackSession;
        this.program = program;
        this.fromStart = z;
        this.timeZoneOffsetSeconds = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackSession playbackSession = this.playback;
        try {
            // Logged before playback starts, so the event is recorded even if playChannel then
            // throws.
            Analytics.logParam("feature_timeshift", "channel_name", playbackSession.channel.name);
            PlayerActivity playerActivity = playbackSession.activity;
            Channel channel = playbackSession.channel;
            TvProgram tvProgram = this.program;
            BreadCrumb breadCrumb = playbackSession.breadcrumb;
            // Offset elapsed since the program start: current time plus AppGlobals.timeOffset
            // minus getStartMs(), minus |timeZoneOffsetSeconds| as the raw number. Example: now
            // 1,000,000, timeOffset 0, start 400,000 and offset -3 give 599,997. fromStart gives
            // 0.
            long startMs = this.fromStart ? 0L : System.currentTimeMillis() + AppGlobals.timeOffset - this.program.getStartMs() - Math.abs(this.timeZoneOffsetSeconds);
            playerActivity.playChannel(channel, tvProgram, breadCrumb, startMs, true);
        } catch (Exception e) {
            // Exceptions are reported rather than thrown out of run().
            AppGlobals.reportError(e, null);
        }
    }
}
