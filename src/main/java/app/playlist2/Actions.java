package app.playlist2;

import kotlin.jvm.functions.Function0;

/**
 * Lazy work of a portal source, chosen by kind. Kinds 0 (at creation) and 1 (after reset): a new
 * portal session for the source's current settings.
 */
public final class Actions implements Function0<PortalClient> {
    public final StalkerPortalSource source;
    public final int kind;

    public Actions(StalkerPortalSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public PortalClient invoke() {
        switch (kind) {
            case 0:
            case 1:
                return source.createSession();
            default:
                throw new IllegalStateException("Actions kind " + kind);
        }
    }
}
