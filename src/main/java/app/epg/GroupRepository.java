/*
 * Forwards a group query to ChannelRepository2.listGroups and returns its list, just as
 * GroupLister does.
 */
package app.epg;

import java.util.List;

import app.epg.model.ChannelGroup;

/** ChannelRepository2.listGroups under the name UiUtils calls. */
public final class GroupRepository {

    private GroupRepository() {
    }

    /**
     * Nothing is filtered or copied here; any change to the result belongs in listGroups.
     */
    public static List<ChannelGroup> listGroups(ChannelRepository2 repository, boolean withEmpty, boolean withHidden, boolean withSpecial, int mask) {
        return ChannelRepository2.listGroups(repository, withEmpty, withHidden, withSpecial, mask);
    }
}
