package app.stream;

import app.activity.BreadCrumb;

/** BreadCrumb under the name the guide's play action builds: a group key and a channel key. */
public class ChannelLocator extends BreadCrumb {

    public ChannelLocator(String groupKey, String channelKey) {
        super(groupKey, channelKey);
    }
}
