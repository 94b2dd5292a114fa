package app.epg;

import app.epg.model.Channel;
import app.menu.Settings2;

/**
 * The player engine (codec) a channel plays with. A channel remembers the engine last chosen for
 * it, unless IgnoreLastCodec is set; otherwise the Codec setting decides. 0 leaves the choice to
 * the device.
 */
public final class InitTask {
    private InitTask() {
    }

    /** Remembers codec for the channel; 0 forgets it. */
    public static void setCodec(Channel channel, int codec) {
        channel.getChannelEntry().codec = codec == 0 ? null : codec;
    }

    /** The Codec setting holds the decoder's key ("hard", "exo1", ...); intValue gives its number. */
    public static int resolveCodec(Channel channel) {
        Integer own = Settings2.IgnoreLastCodec.getBoolean(true) ? null : channel.getChannelEntry().codec;
        return own != null ? own : Settings2.Codec.intValue();
    }
}
