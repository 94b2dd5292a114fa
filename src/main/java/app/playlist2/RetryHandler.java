package app.playlist2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Decides whether a portal request is sent again (PortalClient.request's again), by kind. Kind 2:
 * an empty reply is asked for again while tries are left in the counter, which counts them down.
 */
public final class RetryHandler implements Function1<String, Boolean> {
    public final Ref.IntRef tries;
    public final int kind;

    public RetryHandler(Ref.IntRef tries, int kind) {
        this.tries = tries;
        this.kind = kind;
    }

    @Override
    public Boolean invoke(String reply) {
        switch (kind) {
            case 2:
                if (StringsKt.isBlank(reply) && tries.element > 0) {
                    tries.element--;
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                throw new IllegalStateException("RetryHandler kind " + kind);
        }
    }
}
