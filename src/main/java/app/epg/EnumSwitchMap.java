package app.epg;

import app.cast.ChannelInfo;

/**
 * The case numbers CodecUtil switches on for a group type; 0 means no case. The order follows
 * the programme types those cases give: Sport, Movies, Kids, News, Music.
 */
public final class EnumSwitchMap {
    public static final int[] $SwitchMap$ChannelInfo = new int[ChannelInfo.values().length];

    static {
        $SwitchMap$ChannelInfo[ChannelInfo.Sport.ordinal()] = 1;
        $SwitchMap$ChannelInfo[ChannelInfo.Movies.ordinal()] = 2;
        $SwitchMap$ChannelInfo[ChannelInfo.Kids.ordinal()] = 3;
        $SwitchMap$ChannelInfo[ChannelInfo.News.ordinal()] = 4;
        $SwitchMap$ChannelInfo[ChannelInfo.Music.ordinal()] = 5;
    }

    private EnumSwitchMap() {
    }
}
