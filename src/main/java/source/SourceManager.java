package source;

import app.cast.Provider;

/** The provider a new playlist entry is opened with (JsonFieldHandler kind 10). */
public final class SourceManager {
    public final Provider provider;

    public SourceManager(Provider provider) {
        this.provider = provider;
    }
}
