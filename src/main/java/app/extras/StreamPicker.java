/*
 * Chooses which channel to play under per-playlist connection limits. pickStream counts the
 * candidates' sources by source.channel.id and allows the item while its source's count is below
 * its connection limit. Otherwise it tries the item's group alternatives in order; when none fits,
 * it shows a traffic message with the count and limit and returns null.
 */
package app.extras;

import android.app.Activity;

import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.channel.actions.UiUtils;
import app.epg.ChannelFolder;
import app.epg.model.Channel;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StreamPicker {
    /** pickStream under the name the studio screen uses. */
    public static Channel pick(Activity activity, Channel item, List<Channel> candidates) {
        return pickStream(activity, item, candidates);
    }

    public static Channel pickStream(Activity activity, Channel item, List<Channel> candidates) {
        if (item == null) {
            return null;
        }
        // With no candidates, or no known source for the item, nothing is counted and the item is
        // returned.
        if (candidates.isEmpty()) {
            return item;
        }
        StreamSource currentSource = PlaylistStore.findEntryForItem(item);
        if (currentSource == null) {
            return item;
        }

        Map<Integer, Integer> connectionCounts = new HashMap<>();
        ArrayList<StreamSource> candidateSources = new ArrayList<>();
        for (Channel ch : candidates) {
            StreamSource source = PlaylistStore.findEntryForItem(ch);
            if (source != null) {
                candidateSources.add(source);
            }
        }

        // Each candidate with a known source adds one to the count for its playlist id; the item
        // itself counts only if it is among the candidates.
        for (StreamSource source : candidateSources) {
            Integer playlistId = source.channel.id;
            int count = connectionCounts.get(source.channel.id) != null
                    ? connectionCounts.get(source.channel.id)
                    : 0;
            connectionCounts.put(playlistId, ++count);
        }

        int currentCount = connectionCounts.get(currentSource.channel.id) != null
                ? connectionCounts.get(currentSource.channel.id)
                : 0;
        int limit = currentSource.getConnectionLimit();
        // Example: a limit of 2 and two candidates from the same playlist give a count of 2, so 2
        // > 2 fails and alternatives are tried; the message would end in [2/2].
        if (limit > currentCount) {
            return item;
        }

        // A null alternatives list falls straight through to the message.
        Iterable<Channel> alternatives = ChannelFolder.getGroupAlternatives(item);
        if (alternatives != null) {
            Channel altItem = null;
            for (Channel candidate : alternatives) {
                StreamSource altSource = PlaylistStore.findEntryForItem(candidate);
                if (altSource == null) {
                    // A candidate without a known source is taken as is.
                    altItem = candidate;
                    break;
                }
                int altLimit = altSource.getConnectionLimit();
                int altCount = connectionCounts.get(altSource.channel.id) != null
                        ? connectionCounts.get(altSource.channel.id)
                        : 0;
                if (altLimit > altCount) {
                    altItem = candidate;
                    break;
                }
            }
            if (altItem != null) {
                // The chosen alternative is moved to the front of its group before being returned.
                ChannelFolder.moveToFront(altItem, false, false, 6);
                return altItem;
            }
        }

        String baseMsg = BaseApplication.instance.getString(R.string.stream_traffic_exceeded);
        StringBuilder fullMsg = new StringBuilder();
        fullMsg.append(baseMsg);
        fullMsg.append(" [");
        fullMsg.append(currentCount);
        fullMsg.append("/");
        fullMsg.append(limit);
        fullMsg.append("]");
        UiUtils.showMessageSafely(activity, fullMsg.toString(), null);
        return null;
    }
}
