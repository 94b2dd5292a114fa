package app.supplier;

import app.epg.AppStartup;
import app.epg.Dispatcher;
import app.upnp.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the server accepted the "hello" handshake (PremiumProvider.Handshake). It grants
 * nothing by itself: with runHello it checks the stored premium expiry (pref "110") again against
 * the time taken before the request, as the handshake did, and sets manager.valid from that.
 */
public final class DelayedCleanupTask implements Function0<Unit> {
    public final long requestTime;
    public final Premium manager;
    public final boolean runHello;

    public DelayedCleanupTask(long requestTime, Premium manager, boolean runHello) {
        this.requestTime = requestTime;
        this.manager = manager;
        this.runHello = runHello;
    }

    @Override
    public Unit invoke() {
        if (this.runHello) {
            long premiumExp = AppStartup.readLongPref(Dispatcher.initTask, "110");
            this.manager.valid = this.requestTime <= premiumExp
                    && premiumExp <= this.requestTime + StringUtils.daysToMillis(365);
        }
        return Unit.INSTANCE;
    }
}
