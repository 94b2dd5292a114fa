package app.playback;

import app.player.PlayerBuilder;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

/** The track lists the player options sheet counts (PlayerBuilder builds them). */
public final class TrackUtils {
    private TrackUtils() {
    }

    /** The tracks of one renderer type (as PlayerBuilder.buildTrackList). */
    public static List listTracks(SimpleExoPlayer player, DefaultTrackSelector trackSelector, int trackType) {
        return PlayerBuilder.buildTrackList(player, trackSelector, trackType);
    }
}
