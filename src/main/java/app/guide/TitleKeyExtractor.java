/*
 * Turns one GroupOrProgram path entry into its title segment for the path title that
 * ItemsLoaderTask joins with "/".
 */
package app.guide;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import kotlin.jvm.functions.Function1;

public final class TitleKeyExtractor implements Function1 {
    public static final TitleKeyExtractor INSTANCE = new TitleKeyExtractor();

    @Override
    public final Object invoke(Object obj) {
        BrowseRowsPresenter.GroupOrProgram groupOrProgram = (BrowseRowsPresenter.GroupOrProgram) obj;
        String str = null;
        ChannelGroup channelGroup = groupOrProgram.group;
        // Prefers the group's name. If there is no group or its name is null, it uses the
        // channel's display name, and an entry with neither gives "".
        if (channelGroup != null) {
            str = channelGroup.name;
        }
        if (str != null) {
            return str;
        }
        String str2 = str;
        Channel channel = groupOrProgram.program;
        return channel != null ? channel.getDisplayName() : str2 != null ? str : "";
    }
}
