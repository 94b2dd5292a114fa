package app.playlist2;

/** DomainPlaylistProvider under the name the provider factory builds it by. */
public final class HostedProvider extends DomainPlaylistProvider {
    public HostedProvider(String fixedHost, boolean secure) {
        super(fixedHost, secure);
    }
}
