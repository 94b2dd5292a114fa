package app.cast;

import app.player.MediaSession;
import app.playlist3.VodItem;

import com.google.android.exoplayer2.ext.cast.CastPlayer;

/** The cast jobs of VOD playback. */
public final class PlaybackController {
    private PlaybackController() {
    }

    /** Queues a VOD item on the cast player: app.cast.PlayVodTask for a MediaSession. */
    public static final class PlayVodTask implements Runnable {
        public final app.cast.PlayVodTask task;

        public PlayVodTask(MediaSession castPlayer, VodItem item, String url) {
            this.task = new app.cast.PlayVodTask((CastPlayer) castPlayer, item, url);
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
