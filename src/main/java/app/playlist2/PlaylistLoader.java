/*
 * Wraps a StalkerPortalSource as a no-argument function that returns the result of createSession;
 * kind changes nothing, since both branches make the same call.
 */
package app.playlist2;

import kotlin.jvm.functions.Function0;

public final class PlaylistLoader implements Function0 {
    public final int kind;
    public final StalkerPortalSource source;
    @Override
    public final Object invoke() {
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
