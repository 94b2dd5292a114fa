package app.cast;

import app.callbacks.ChannelCallback;
import app.framerate.PlaybackSession;

import com.google.android.exoplayer2.ext.cast.CastPlayer;

import java.lang.ref.WeakReference;

/** The cast playback jobs. */
public final class PlaybackEngine {
    private PlaybackEngine() {
    }

    /** Queues a channel's stream on the cast player: app.cast.PlayChannelTask for a ChannelCallback. */
    public static final class PlayChannelTask implements Runnable {
        public final app.cast.PlayChannelTask task;

        public PlayChannelTask(WeakReference activityRef, ChannelCallback castPlayer, PlaybackSession session, String url) {
            this.task = new app.cast.PlayChannelTask(activityRef, (CastPlayer) castPlayer, session, url);
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
