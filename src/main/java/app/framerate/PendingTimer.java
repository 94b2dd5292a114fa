/*
 * Reports watch progress for an EPG record. The dispatcher turns either elapsed time or the
 * session's playback position into whole seconds and posts them to WatchHistoryUtils, but only
 * while the timer's activeCount is at least 1.
 */
package app.framerate;

import app.core.AppGlobals;
import app.epg.WatchHistoryUtils;
import app.epg.model.TvProgram;

import epg2.EpgRecord;
import kotlin.Lazy;

public final class PendingTimer {

    public final EpgRecord channel;

    public int activeCount = 0;

    public PendingTimer(EpgRecord epgRecord) {
        this.channel = epgRecord;
    }

    public static final class TimerDispatcher {
        public static final void dispatch(PendingTimer timer, EpgRecord epgRecord, PlaybackSession state) {
            if (timer.activeCount >= 1) {
                long position;
                // Mode 0 measures from the record's start time to the offset-adjusted clock; other
                // modes add shiftMs to the player position. Example: 90,500 ms becomes 90 seconds
                // after the division. Modes other than 0 and 1 post nothing.
                if (state.mode == 0) {
                    Lazy lazy = AppGlobals.mainHandler;
                    long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                    position = now - epgRecord.startTime;
                } else {
                    long shiftMs = state.shiftMs;
                    position = shiftMs + (state.activity.player == null ? null : state.activity.player).getPosition();
                }

                long l = position / ((long)1000);

                if (state.mode == 0) {
                    WatchHistoryUtils.postItem(null, null, new TvProgram(epgRecord), (int) l, 3);
                } else if (state.mode == 1) {
                    WatchHistoryUtils.postItem(null, epgRecord, null, (int) l, 5);
                }
            }
        }
    }
}
