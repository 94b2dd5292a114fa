package app.supplier;

import app.common.AppGlobals;
import app.common.CacheMap;
import app.core.Lazy;
import app.core.Unit;
import app.epg.AppStartup;
import app.epg.Dispatcher;
import app.functions.Callback;
import app.icon.DispatchAction;
import app.time.TimeUnits;

/**
 * Snapshot of plan flags taken at construction. The flags do not change as time passes, so a new
 * instance is needed to see an expiry.
 */
public final class Entitlements {

	public final boolean hasPremium;
	public final boolean hasSubscription;
	public final boolean hasTrial;

	public final CacheMap<String, String> params;
	public Callback<Unit> pendingRequest;

	public Entitlements(DispatchAction checkPaidCallback) {
		AppStartup prefs = Dispatcher.initTask;
		prefs.getClass();
		Lazy mainHandler = AppGlobals.mainHandler;
		// All checks use the current time plus AppGlobals.timeOffset. Premium and trial expiries
		// must fall within now to now + 365 days. The subscription expiry has no upper bound.
		long minSubPremiumExp = System.currentTimeMillis() + AppGlobals.timeOffset;
		long maxSubPremiumExp = System.currentTimeMillis() + AppGlobals.timeOffset;
		long maxSubPremiumExp1 = TimeUnits.days(365) + maxSubPremiumExp;
		long premiumExp = AppStartup.readLongPref(prefs, "108");
		hasPremium = minSubPremiumExp <= premiumExp && premiumExp <= maxSubPremiumExp1;
		hasSubscription = AppStartup.readLongPref(prefs, "122") >= System.currentTimeMillis() + AppGlobals.timeOffset;
		long minSubPremiumExp1 = System.currentTimeMillis() + AppGlobals.timeOffset;
		long maxSubPremiumExp2 = System.currentTimeMillis() + AppGlobals.timeOffset;
		long maxSubPremiumExp3 = TimeUnits.days(365) + maxSubPremiumExp2;
		long subPremiumExp = AppStartup.readLongPref(prefs, "109");
		hasTrial = minSubPremiumExp1 <= subPremiumExp && subPremiumExp <= maxSubPremiumExp3;

		params = new CacheMap<String, String>(0, 3);
	}
}
