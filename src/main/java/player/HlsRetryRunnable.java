package player;

import app.epg.model.Channel;
import app.player.MediaSources;

import l2.V_2;

import kotlin.Lazy;

import util.AppGlobals;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Delayed retry posted by HlsVideoBackend's error listener. It replays the stored URL with the
 * "ts" hint.
 */
public final class HlsRetryRunnable implements Runnable {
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
            // A null reference means no view was given, and the retry always proceeds. A collected
            // or detached view cancels it.
            if (weakReference != null) {
                View view = (View) weakReference.get();
                if (view == null) {
                    return;
                }
                if (!view.isAttachedToWindow()) {
                    return;
                }
            }

            // Each step rereads backend.player, so a release between steps turns the remaining
            // steps into no-ops.
            V_2 mediaPlayer2 = backend.player;
            if (mediaPlayer2 != null) {
                Lazy lazy = MediaSources.cookieManager;

                WeakReference weakReference2 = backend.sourceRef;
                // The channel may already be collected; null is passed in that case.
                Channel channel = weakReference2 != null ? (Channel) weakReference2.get() : null;


                mediaPlayer2.W(MediaSources.createMediaSource(backend.context, backend.mediaUrl, "ts", channel, null, null, null, null, 240));
            }

            V_2 mediaPlayer2_2 = backend.player;
            if (mediaPlayer2_2 != null) {
                mediaPlayer2_2.c();
            }

            V_2 mediaPlayer2_3 = backend.player;
            if (mediaPlayer2_3 != null) {
                mediaPlayer2_3.b(true);
            }
        } catch (Exception exception) {
            AppGlobals.logException(exception, null);
        }
    }
}
