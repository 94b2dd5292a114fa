package app.channel.actions;

/** The DLNA cast types under the name the cast task uses: RemoteDisplay is ChannelRepository's. */
public final class DlnaCast extends ChannelRepository {
    private DlnaCast() {
    }
}
