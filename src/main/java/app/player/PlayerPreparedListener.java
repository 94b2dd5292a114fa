/*
 * Copies the prepared MediaPlayer and its video size into the owning VideoViewPlayer, then
 * notifies it. When the Subtitle setting is zero or more, the listener also attaches a
 * SubtitleListener for timed text.
 */
package app.player;

import android.media.MediaPlayer;

import app.menu.Settings2;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoViewPlayer owner;

    public PlayerPreparedListener(VideoViewPlayer videoViewPlayer) {
        this.owner = videoViewPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        VideoViewPlayer videoViewPlayer = owner;
        videoViewPlayer.mediaPlayer = mediaPlayer;
        videoViewPlayer.videoWidth = mediaPlayer.getVideoWidth();
        int height = mediaPlayer.getVideoHeight();
        videoViewPlayer.videoHeight = height;
        // The display size copies the video size, and the sample aspect is fixed at 1:1, so the
        // picture is shown unstretched.
        videoViewPlayer.displayWidth = videoViewPlayer.videoWidth;
        videoViewPlayer.displayHeight = height;
        videoViewPlayer.sarNum = 1;
        videoViewPlayer.sarDen = 1;
        // The owner is notified only after the size fields are set, so it reads the new values.
        videoViewPlayer.notifyPrepared();
        // A negative Subtitle setting leaves timed-text events unhandled.
        if (((int) Settings2.Subtitle.getNumber(true)) >= 0) {
            mediaPlayer.setOnTimedTextListener(new SubtitleListener(videoViewPlayer));
        }
    }
}
