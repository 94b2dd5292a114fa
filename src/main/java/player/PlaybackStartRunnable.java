/*
 * Starts playback on a VideoBackend, provided the view it is tied to still exists and is attached
 * to a window. The source triple holds the URL, the channel and an EPG record, and the URL and
 * channel are passed to load. Any exception, including the IOException that load may throw, is
 * logged instead of being thrown.
 */
package player;

import app.epg.model.Channel;

import epg2.EpgRecord;

import kotlin.Triple;

import app.core.AppGlobals;

import android.view.View;

import java.lang.ref.WeakReference;

public final class PlaybackStartRunnable implements Runnable {
    /**
     * When this is null, the view check is skipped and load always runs.
     */
    public final WeakReference viewRef;
    public final VideoBackend backend;
    public final Triple source;

    public PlaybackStartRunnable(WeakReference weakReference, VideoBackend videoBackend, Triple triple) {
        this.viewRef = weakReference;
        this.backend = videoBackend;
        this.source = triple;
    }

    @Override
    public final void run() {
        try {
            WeakReference weakReference = this.viewRef;
            if (weakReference != null) {
                View view = (View) weakReference.get();
                if (view == null) {
                    return;
                }

                // A view that is detached means its screen is gone, so loading is skipped.
                if (!view.isAttachedToWindow()) {
                    return;
                }
            }

            VideoBackend videoBackend = this.backend;
            Triple triple = this.source;
            // The elements are read in the order of VideoBackend.sourceProvider: URL, then
            // channel, then record.
            String sourceUrl = (String) triple.getFirst();
            Channel channel = (Channel) triple.getSecond();
            EpgRecord record = (EpgRecord) triple.getThird();
            // Only the URL and channel go to load. The record is not passed on.
            videoBackend.load(channel, sourceUrl);
        } catch (Exception exception) {
            AppGlobals.logException(exception, null);
        }
    }
}
