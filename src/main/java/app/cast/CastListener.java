/*
 * Logs each cast session change through Analytics, and when a session becomes available it resends
 * whatever live channel or VOD item ChromecastHelper's weak references still hold. Each step skips
 * quietly when a reference is unset or already cleared.
 */
package app.cast;

import app.framerate.PlaybackSession;
import app.playlist3.VodItem;

import studio.daldefen.ottnavigator.VodPlaybackController.VodInfo;

public final class CastListener implements com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener {
    public CastListener() {
    }
    @Override
    public final void onCastSessionUnavailable() {
        Analytics.track("chromecast", "event", "unavail");
    }
    @Override
    public final void onCastSessionAvailable() {
        Analytics.track("chromecast", "event", "avail");
        if (ChromecastHelper.weakChannelHost != null) {
            PlaybackSession session = ChromecastHelper.weakChannelHost.get();
            if (session != null) {
                // Passes silent=false, so on a free build the upgrade notice appears as soon as a
                // session becomes available.
                ChromecastHelper.castChannel(session, false);
            }
        }

        if (ChromecastHelper.weakVodHost != null) {
            VodInfo vodInfo = ChromecastHelper.weakVodHost.get();
            if (vodInfo != null) {
                VodItem item = vodInfo.item;
                if (item != null) {
                    // The VOD is resent only when the holder still has an item; its stored url
                    // goes along unchanged.
                    ChromecastHelper.castVod(item, vodInfo.url, false);
                }
            }
        }

    }

}
