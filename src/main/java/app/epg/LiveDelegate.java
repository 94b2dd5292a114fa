package app.epg;

import kotlin.jvm.functions.Function1;

/** The EPG listener list under the name MediaTree and DispatchAction use; see EpgEvents. */
public final class LiveDelegate {

    private LiveDelegate() {
    }

    /** EpgEvents.notifyUpdate: hands the consumer every listener. */
    public static void notifyUpdate(Function1 consumer) {
        EpgEvents.notifyUpdate(consumer);
    }

    /** A listener as DispatchAction holds it. */
    public interface EpgListener extends EpgEvents.Listener {
    }
}
