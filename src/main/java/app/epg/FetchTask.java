package app.epg;

import app.epg.model.Channel;

/** The channel's player engine under the name the media item menu calls; see InitTask. */
public final class FetchTask {

    private FetchTask() {
    }

    /** A null codec forgets the channel's engine. */
    public static void setCodec(Channel channel, Integer codec) {
        InitTask.setCodec(channel, codec != null ? codec : 0);
    }
}
