/*
 * Decides whether to resend a handshake after a host change. invoke takes the old and new host
 * strings. It acts only when the stored scheme URL contains the old host, the two hosts differ
 * ignoring case, and the params' action is handshake. In that case it rewrites the client's url
 * and calls sendRequest again with the captured flags and continuation. It returns true when it
 * resent and false otherwise.
 */
package app.playlist2;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.core.AppGlobals;

public final class HandshakeMatcher implements Function2 {
    public final String scheme;
    public final LinkedHashMap params;
    public final PortalClient client;
    public final boolean wait;
    public final boolean retry;
    public final boolean force;
    public final Function1 next;

    public HandshakeMatcher(String scheme, LinkedHashMap params, PortalClient client,
                            boolean wait, boolean retry, boolean force, Function1 next) {
        this.scheme = scheme;
        this.params = params;
        this.client = client;
        this.wait = wait;
        this.retry = retry;
        this.force = force;
        this.next = next;
    }

    @Override
    public final Object invoke(Object oldRaw, Object newRaw) {
        String oldHost = "://" + (String) oldRaw;

        boolean changed = StringsKt.contains(scheme, oldHost, false)
                && ((String) oldRaw).compareToIgnoreCase((String) newRaw) != 0;
        if (changed && Intrinsics.areEqual(params.get("action"), "handshake")) {

            PortalClient c = client;
            // The replace is case-sensitive, so only occurrences spelled exactly like the old host
            // are changed.
            c.url = StringsKt.replace(c.url, (String) oldRaw, (String) newRaw, false);
            Lazy lazy = AppGlobals.mainHandler;

            boolean retryFlag = force;
            Function1 nextOp = next;
            c.sendRequest(params, wait, retry, retryFlag, nextOp);
            return true;
        }
        return false;
    }
}
