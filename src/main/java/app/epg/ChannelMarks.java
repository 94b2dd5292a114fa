package app.epg;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.collections.EmptySet;

/**
 * The VOD marks of the media tree (Dispatcher.marks) as the backup reads and restores them:
 * hidden holds the hidden item paths, favorites the favourite group titles. MediaTree keeps them
 * in step with pinnedPaths and hiddenGroups.
 */
public abstract class ChannelMarks extends DelayedTaskRunner {
    public ConcurrentSkipListSet<String> hidden = new ConcurrentSkipListSet<>();
    public volatile Set<String> favorites = EmptySet.INSTANCE;
}
