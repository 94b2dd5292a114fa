/*
 * Loads one live channel onto the cast player as a single media item titled with the channel's
 * display name. It first confirms that the activity behind the weak reference, when one is given,
 * is still alive and not finishing. Any failure is logged rather than thrown.
 */
package app.cast;

import app.framerate.PlaybackSession;
import app.core.AppGlobals;

import android.app.Activity;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.Collections;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ext.cast.CastPlayer;

public final class PlayChannelTask implements Runnable {
    public final WeakReference activityRef;
    public final CastPlayer castContext;
    public final PlaybackSession session;
    public final String url;
    public PlayChannelTask(WeakReference weakRef, CastPlayer castContext, PlaybackSession session, String url) {
        this.activityRef = weakRef;
        this.castContext = castContext;
        this.session = session;
        this.url = url;
    }
    @Override
    public void run() {
        try {
            if (activityRef != null) {
                Activity activity = (Activity) activityRef.get();
                if (activity == null)
                    return;
                if (activity.isFinishing())
                    return;
            }
            // Analytics is recorded before the load, so the event counts as an attempt even if the
            // load later fails.
            Analytics.track("chromecast", "play", "channel");
            MediaMetadata.Builder metadata = new MediaMetadata.Builder();
            metadata.setTitle(session.channel.getDisplayName());
            // A null url gives a null URI and no MIME type. Otherwise the type is always the
            // generic video/x-unknown.
            Uri uri = url == null ? null : Uri.parse(url);
            // setMediaItems replaces the player's whole playlist, so each cast replaces what was
            // playing. The media id is always the empty string.
            castContext.setMediaItems(Collections.singletonList(
                    new MediaItem.Builder().setMediaId("").setUri(uri).setMimeType(uri != null ? "video/x-unknown" : null).setMediaMetadata(metadata.build()).build()
            ));
        } catch (Exception e) { AppGlobals.logError(e, null); }
    }
}
