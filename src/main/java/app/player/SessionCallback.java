/*
 * Supplies the media session connector with metadata built fresh on each getMetadata call, taken
 * from the engine's current state rather than from the player argument.
 */
package app.player;

import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import app.epg.model.Channel;

/**
 * The media session's metadata (kind 1): the playing channel's name as the title, the same text
 * the playback notification shows.
 */
public final class SessionCallback implements MediaSessionConnector.MediaMetadataProvider {
    public final int kind;
    public final ExoPlayerEngine engine;

    public SessionCallback(int kind, ExoPlayerEngine engine) {
        this.kind = kind;
        this.engine = engine;
    }

    @Override
    public MediaMetadataCompat getMetadata(Player player) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        // A null state and a state without a channel both give a null channel, so getMetadata
        // still returns metadata, only with no title.
        Channel channel = this.engine.state != null ? this.engine.state.channel : null;
        if (channel != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, channel.getDisplayName());
        }
        return builder.build();
    }
}
