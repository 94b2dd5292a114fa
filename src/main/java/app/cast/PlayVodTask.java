/*
 * Loads one VOD item onto the cast player as a single media item titled from the item's info. It
 * is the VOD counterpart of PlayChannelTask, but it has no activity check. Any failure is logged
 * rather than thrown.
 */
package app.cast;

import app.playlist3.VodItem;
import app.core.AppGlobals;

import android.net.Uri;

import java.util.Collections;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ext.cast.CastPlayer;

public final class PlayVodTask implements Runnable {
    public final CastPlayer castContext;
    public final VodItem item;
    public final String url;
    public PlayVodTask(CastPlayer castContext, VodItem item, String url) {
        this.castContext = castContext;
        this.item = item;
        this.url = url;
    }
    @Override
    public void run() {
        try {
            Analytics.track("chromecast", "play", "vod");
            MediaMetadata.Builder metadata = new MediaMetadata.Builder();
            // Reading item.info here throws if info is null, and that exception is caught and
            // logged below.
            metadata.setTitle(item.info.getTitle());
            Uri uri = url == null ? null : Uri.parse(url);
            // Replaces the whole cast playlist with this one item; a null url leaves both the URI
            // and the MIME type unset.
            castContext.setMediaItems(Collections.singletonList(
                    new MediaItem.Builder().setMediaId("").setUri(uri).setMimeType(uri != null ? "video/x-unknown" : null).setMediaMetadata(metadata.build()).build()
            ));
        } catch (Exception e) { AppGlobals.logError(e, null); }
    }
}
