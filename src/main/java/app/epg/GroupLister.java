/*
 * Hands a group query on to ChannelRepository2.listGroups unchanged and returns that list.
 */
package app.epg;

import java.util.List;

import app.epg.model.ChannelGroup;

/** ChannelRepository2.listGroups under the name GuidePresenter calls. */
public final class GroupLister {

    private GroupLister() {
    }

    /**
     * Arguments keep their order, so each flag and the mask mean just what listGroups makes of
     * them.
     */
    public static List<ChannelGroup> query(ChannelRepository2 repository, boolean withEmpty, boolean withHidden, boolean withSpecial, int mask) {
        return ChannelRepository2.listGroups(repository, withEmpty, withHidden, withSpecial, mask);
    }
}
