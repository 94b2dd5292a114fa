package app.cast;

/**
 * The group kinds under the name the Xtream source reads them; the kinds are ChannelInfo's
 * constants.
 */
public final class ChannelKind {
    public static final ChannelInfo Generic = ChannelInfo.Generic;

    private ChannelKind() {
    }
}
