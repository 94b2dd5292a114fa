/*
 * Retries playback of the last URL loaded by an HlsVideoBackend, posted after its error handler
 * sees a parse failure. It first checks that the surface view is still alive and attached, then
 * builds a new media source with the "ts" type hint, prepares it and starts playback. Any
 * exception is logged instead of being thrown onto the handler thread.
 */
package player;

import app.epg.model.Channel;
import app.player.MediaSources;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.Lazy;

import app.core.AppGlobals;

import android.view.View;

import java.lang.ref.WeakReference;

public final class HlsRetryRunnable implements Runnable {
    /**
     * This is the weak reference to the backend's surface view, and it may be null. When it is
     * null, the attachment check is skipped and the retry always goes ahead.
     */
    public final WeakReference viewRef;
    public final HlsVideoBackend backend;

    public HlsRetryRunnable(WeakReference weakReference, HlsVideoBackend hlsVideoBackend) {
        this.viewRef = weakReference;
        this.backend = hlsVideoBackend;
    }

    @Override
    public final void run() {
        HlsVideoBackend backend = this.backend;

        try {
            WeakReference weakReference = viewRef;
            if (weakReference != null) {
                View view = (View) weakReference.get();
                if (view == null) {
                    return;
                }
                // If the view was detached during the delay, for example because the screen was
                // closed, the retry is dropped.
                if (!view.isAttachedToWindow()) {
                    return;
                }
            }

            // The player is read again before each step, because release on the backend can set it
            // to null between steps.
            SimpleExoPlayer mediaPlayer2 = backend.player;
            if (mediaPlayer2 != null) {
                Lazy lazy = MediaSources.cookieManager;

                WeakReference weakReference2 = backend.sourceRef;
                // The channel is held weakly, so it can be null here if it has been collected.
                Channel channel = weakReference2 != null ? (Channel) weakReference2.get() : null;


                // This differs from load only in the type argument: it passes "ts" where load
                // passes "?".
                mediaPlayer2.setMediaSource(MediaSources.createMediaSource(backend.context, backend.mediaUrl, "ts", channel, null, null, null, null, 240));
            }

            SimpleExoPlayer mediaPlayer2_2 = backend.player;
            if (mediaPlayer2_2 != null) {
                mediaPlayer2_2.prepare();
            }

            SimpleExoPlayer mediaPlayer2_3 = backend.player;
            if (mediaPlayer2_3 != null) {
                mediaPlayer2_3.setPlayWhenReady(true);
            }
        } catch (Exception exception) {
            AppGlobals.logException(exception, null);
        }
    }
}
