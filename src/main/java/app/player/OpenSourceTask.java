/*
 * Runnable that loads a URL into a given player with an explicit container type, such as a
 * fallback type from the engine's error handling. It builds the source, turns play-when-ready off,
 * stores the type on the engine's existing containerState, then sets, prepares and starts the
 * source. Because the existing state object is updated instead of replaced, its rejectedTypes
 * carry over, unlike with open and setUrl. Any exception is logged and swallowed.
 */
package app.player;

import com.google.android.exoplayer2.source.MediaSource;

import kotlin.Lazy;

import app.framerate.PlaybackSession;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.core.AppGlobals;

public final class OpenSourceTask implements Runnable {
    public final ExoPlayerEngine player;
    public final String containerType;
    public final String url;
    public final SimpleExoPlayer mediaPlayer;

    public OpenSourceTask(ExoPlayerEngine uhhh, String u, String fb, SimpleExoPlayer mediaPlayer) {
        player = uhhh;
        url = u;
        containerType = fb;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void run() {
        final SimpleExoPlayer player2 = mediaPlayer;
        try {
            Lazy lazy = AppGlobals.mainHandler;
            Lazy lazy2 = MediaSources.cookieManager;
            PlaybackSession session = player.session;
            MediaSource mediaSource = MediaSources.createMediaSource(session.activity, url, containerType, session.channel, null, null, null, player, 112);
            player2.setPlayWhenReady(false);
            player.containerState.containerType = containerType;
            player2.setMediaSource(mediaSource);
            player2.prepare();
            player2.setPlayWhenReady(true);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
