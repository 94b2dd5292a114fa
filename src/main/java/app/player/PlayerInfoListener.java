/*
 * Routes MediaPlayer info events to the owning VideoViewPlayer. Event 3, the first rendered video
 * frame, unpauses the player and posts a ReleaseTask to the main handler. Events 701 and 702 mark
 * the start and end of buffering through the buffering flag. Events 804 and 805 report that audio
 * or video stopped playing. Every event returns true.
 */
package app.player;

import android.media.MediaPlayer;
import android.os.Handler;

import app.core.AppGlobals;
import kotlin.Lazy;

public final class PlayerInfoListener implements MediaPlayer.OnInfoListener {

    public final VideoViewPlayer owner;

    public PlayerInfoListener(VideoViewPlayer videoViewPlayer) {
        this.owner = videoViewPlayer;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        VideoViewPlayer videoViewPlayer = owner;
        if (i == 3) {
            videoViewPlayer.applyPaused(false);
            Lazy mainHandler = AppGlobals.mainHandler;
            // With a delay of -1, the task is always posted at once rather than delayed.
            long delay = Integer.valueOf(-1).longValue();
            ReleaseTask releaseTask = new ReleaseTask(videoViewPlayer);
            if (delay <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(releaseTask);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(releaseTask, delay);
            }
        } else if (i != 701) {
            if (i != 702) {
                if (i != 804) {
                    if (i == 805) {
                        Lazy mainHandler2 = AppGlobals.mainHandler;
                        videoViewPlayer.reporter.sink.report("video stop", false);
                    }
                } else {
                    Lazy mainHandler3 = AppGlobals.mainHandler;
                    videoViewPlayer.reporter.sink.report("audio stop", false);
                }
            } else {
                // Buffering ended (702), so the flag set at 701 is cleared.
                videoViewPlayer.buffering = false;
            }
        } else {
            videoViewPlayer.buffering = true;
        }
        return true;
    }
}
