/*
 * Timed-text callback that shows each subtitle cue in the player's subtitle view, normalising its
 * text first.
 */
package app.player;

import android.media.MediaPlayer;
import android.media.TimedText;
import android.widget.TextView;

import app.upnp.StringUtils;

public final class SubtitleListener implements MediaPlayer.OnTimedTextListener {
    public final VideoViewPlayer player;

    public SubtitleListener(VideoViewPlayer videoViewPlayer) {
        this.player = videoViewPlayer;
    }

    @Override // android.media.MediaPlayer.OnTimedTextListener
    public final void onTimedText(MediaPlayer mediaPlayer, TimedText text) {
        TextView textView = this.player.subtitleView;
        String subtitle = StringUtils.normalize(text != null ? text.getText() : null);
        // A null cue, or text that normalises to null, clears the view to an empty string instead
        // of leaving the previous cue showing.
        if (subtitle == null) {
            subtitle = "";
        }
        textView.setText(subtitle);
    }
}
