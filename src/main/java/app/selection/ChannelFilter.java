package app.selection;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** The items already picked in a selection list; the list filter leaves them out. */
public final class ChannelFilter {
    public final Set<Object> selection;

    public ChannelFilter(Collection<?> selection) {
        this.selection = new LinkedHashSet<Object>(selection);
    }
}
