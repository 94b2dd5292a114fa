package app.playlist2;

/** DirectUrlProvider under the name the provider table builds it by. */
public final class PlayPageProvider extends DirectUrlProvider {
    public PlayPageProvider(String pageUrl) {
        super(pageUrl);
    }
}
