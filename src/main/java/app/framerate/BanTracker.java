/*
 * Keeps ban records per channel, keyed by the channel's search key, and answers whether a channel
 * is banned right now. A record counts only while its ban window lies ahead of the offset-adjusted
 * clock. The window is lastBanTime plus the BanBadChannelFor setting passed through
 * StringUtils.seconds.
 */
package app.framerate;

import app.core.AppGlobals;
import app.core.CacheMap;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.upnp.StringUtils;
import kotlin.Lazy;

public final class BanTracker {

    public final CacheMap<String, FrameMetrics> metricsPool = new CacheMap<>(0, 3);
    /** metricsPool under the name PlayerActivity's stream-error handling reads. */
    public final CacheMap<String, FrameMetrics> cache = metricsPool;

    /**
     * True only when a record exists, its window has not passed and count is at least 1. A channel
     * with no record is never reported as banned.
     */
    public final boolean isEligible(Channel channel) {
        String channelId = channel.searchKey;
        FrameMetrics metrics = metricsPool.get(channelId);
        if (metrics == null) {
            return false;
        }

        long throttlingT = metrics.lastBanTime + StringUtils.seconds((int)Settings2.BanBadChannelFor.getLong(true));
        Lazy now = AppGlobals.mainHandler;
        if (throttlingT < System.currentTimeMillis() + AppGlobals.timeOffset) {
            return false;
        }
        return metrics.count >= 1;
    }

    public static class FrameMetrics {
        public int count = 0;

        public long lastBanTime = 0;

        public FrameMetrics() {
            this(0);
        }

        public FrameMetrics(int flags) {
        }
    }

    /** A channel's ban record under the name the stream-error handling creates it by. */
    public static final class BanEntry extends FrameMetrics {
        public BanEntry(int flags) {
            super(flags);
        }
    }
}
