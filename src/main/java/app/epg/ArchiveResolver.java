package app.epg;

import android.app.Activity;

import app.archive.ArchiveEntry;
import app.core.AppGlobals;
import app.epg.model.Channel;

import epg2.EpgRecord;
import kotlin.Pair;

/**
 * Finds where a finished show can be played again: on its own channel when that channel keeps an
 * archive reaching back to the show's start, else on another channel of the same guide id that
 * does. Null when none does.
 */
public final class ArchiveResolver {
    private ArchiveResolver() {
    }

    public static Pair<ArchiveEntry, Channel> findArchive(Activity activity, Channel channel, EpgRecord show) {
        if (show == null || channel == null) {
            return null;
        }
        if (covers(channel, show)) {
            return new Pair<>(new ArchiveEntry(show), channel);
        }
        for (Channel other : ChannelRepository2.listChannels(Dispatcher.fetchTask, null, false, true, false, false, 0)) {
            if (other != channel && other.searchKey != null && other.searchKey.equals(channel.searchKey) && covers(other, show)) {
                return new Pair<>(new ArchiveEntry(show), other);
            }
        }
        return null;
    }

    private static boolean covers(Channel channel, EpgRecord show) {
        return channel.hasArchive && show.startTime >= channel.getArchiveStart() && show.stopTime <= System.currentTimeMillis() + AppGlobals.timeOffset;
    }
}
