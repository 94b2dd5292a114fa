package app.cast;

import app.framerate.PlaybackSession;
import app.playlist3.VodItem;

import studio.daldefen.ottnavigator.VodInfo;

/**
 * When a cast device becomes available, casting resumes for whichever channel and VOD are still
 * weakly held, possibly both. Non-silent calls let the free-version message show.
 */
public final class CastListener implements r2.m_2 {
    public CastListener() {
    }
    @Override
    public final void a() {
        Analytics.track("chromecast", "event", "unavail");
    }
    @Override
    public final void b() {
        Analytics.track("chromecast", "event", "avail");
        if (ChromecastHelper.weakChannelHost != null) {
            PlaybackSession session = ChromecastHelper.weakChannelHost.get();
            if (session != null) {
                ChromecastHelper.castChannel(session, false);
            }
        }

        if (ChromecastHelper.weakVodHost != null) {
            VodInfo vodInfo = ChromecastHelper.weakVodHost.get();
            if (vodInfo != null) {
                VodItem item = vodInfo.item;
                if (item != null) {
                    ChromecastHelper.castVod(item, vodInfo.url, false);
                }
            }
        }

    }

}
