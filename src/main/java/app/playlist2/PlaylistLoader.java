package app.playlist2;

import functions.Callback;

public final class PlaylistLoader implements Callback {
    public final int kind;
    public final StalkerPortalSource source;
    @Override
    public final Object load() {
        // Both kinds create a new session; kind does not change the result.
        switch (kind) {
            case 0:
                return this.source.createSession();
            default:
                return this.source.createSession();
        }
    }

    public PlaylistLoader(StalkerPortalSource stalkerPortalSource, int i) {
        this.kind = i;
        this.source = stalkerPortalSource;
    }

}
