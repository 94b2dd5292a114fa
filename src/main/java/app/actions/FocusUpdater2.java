/*
 * Function0 over an ordered set of VOD items that ShowItemsTask gives to the card adapter's
 * selectItem. It walks the set in insertion order and asks WatchHistoryUtils about each item.
 */
package app.actions;

import java.util.Iterator;
import java.util.LinkedHashSet;

import app.epg.WatchHistoryUtils;
import app.playlist3.VodItem;
import collections.IndexChecks;
import kotlin.jvm.functions.Function0;

public final class FocusUpdater2
implements Function0
{
	public final LinkedHashSet<VodItem> items;

	public FocusUpdater2(final LinkedHashSet<VodItem> items)
	{
		this.items = items;
	}

	// index of the first item without a saved watch position, or -1
	@Override
	public final Object invoke()
	{
		final Iterator<VodItem> iterator = this.items.iterator();
		int index = 0;
		while (iterator.hasNext()) {
			final int nextIndex = index + 1;
			// Guards against the counter wrapping past Integer.MAX_VALUE. Example: [watched,
			// unwatched, watched] returns 1, and an empty set returns -1.
			if (index < 0) {
				IndexChecks.throwIndexOverflow();
				throw null;
			}
			if (WatchHistoryUtils.findPosition(iterator.next(), null, 2) == null) {
				return index;
			}
			index = nextIndex;
		}
		return -1;
	}
}
