package app.actions;

import app.api.ApiClient;
import app.storage.CacheRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The reply handler of the "sys.net" location lookup: a successful reply's code is the address,
 * which LaunchHandler (kind 1) stores with the cached region and announces when it changed.
 * Built with an activity it is the time-shift pick of a group instead (LaunchHandler kind 0: the
 * picked hours and minutes go to a channel choice over the lazy list; onChange runs when it closes).
 */
public final class LocationLookupAction implements Function1, kotlin.jvm.functions.Function2 {
    public final LaunchHandler handler;

    public LocationLookupAction(CacheRecord cached, String cachedIp, Function0 onComplete) {
        this.handler = new LaunchHandler(cached, cachedIp, onComplete);
    }

    public LocationLookupAction(android.app.Activity activity, final Function0 onChange, kotlin.Lazy items) {
        this.handler = new LaunchHandler(activity, new SelectionCallback() {
            @Override
            public Unit invoke() {
                onChange.invoke();
                return Unit.INSTANCE;
            }
        }, items);
    }

    /** The time-shift pick: hours and minutes. */
    @Override
    public Object invoke(Object hours, Object minutes) {
        return handler.invoke(hours, minutes);
    }

    @Override
    public Object invoke(Object reply) {
        ApiClient.Result result = (ApiClient.Result) reply;
        if (result != null && result.status) {
            handler.invoke(result.code, null);
        }
        return Unit.INSTANCE;
    }
}
