package app.player;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.cast.BasePlayer;
import app.framerate.PlaybackSession;

/**
 * An engine that was built for one tunneling choice (PlayerTask's default kind): expectedFlagValue
 * is TRUE when the channel's tuner index was 1, FALSE for another non-zero index and null for 0.
 */
public abstract class StreamPlayer extends BasePlayer {
    public Boolean expectedFlagValue;

    protected StreamPlayer(PlaybackSession session, FrameLayout frame, SurfaceView videoView) {
        super(session, frame, videoView);
    }
}
