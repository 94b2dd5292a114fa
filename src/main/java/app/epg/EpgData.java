package app.epg;

/** The channel index the guide restores its last position from: the channel repository's. */
public final class EpgData {
    private EpgData() {
    }

    public static final ChannelIndex channels = ChannelIndex.of(Repositories.channels);
}
