/*
 * Computes three plan flags once, when the object is built, by comparing stored expiry times with
 * the current time shifted by the app's time offset. The premium and trial flags need the expiry
 * to lie within the next 365 days. The subscription flag only needs the expiry not to have passed.
 * The object also holds a small string cache and a slot for a pending request.
 */
package app.supplier;

import app.core.AppGlobals;
import app.core.CacheMap;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.epg.AppStartup;
import app.epg.Dispatcher;
import app.icon.DispatchAction;
import app.upnp.StringUtils;

public final class Entitlements {

	public final boolean hasPremium;
	public final boolean hasSubscription;
	public final boolean hasTrial;

	public final CacheMap<String, String> params;
	public Function0<Unit> pendingRequest;

	public Entitlements(DispatchAction checkPaidCallback) {
		AppStartup prefs = Dispatcher.initTask;
		prefs.getClass();
		Lazy mainHandler = AppGlobals.mainHandler;
		long minSubPremiumExp = System.currentTimeMillis() + AppGlobals.timeOffset;
		long maxSubPremiumExp = System.currentTimeMillis() + AppGlobals.timeOffset;
		long maxSubPremiumExp1 = StringUtils.daysToMillis(365) + maxSubPremiumExp;
		long premiumExp = AppStartup.readLongPref(prefs, "108");
		// Example: with the shifted time at N, an expiry of N plus 30 days passes, while one 400
		// days ahead fails the one-year upper bound.
		hasPremium = minSubPremiumExp <= premiumExp && premiumExp <= maxSubPremiumExp1;
		// This check has no upper bound, so any expiry at or after the shifted current time
		// counts.
		hasSubscription = AppStartup.readLongPref(prefs, "122") >= System.currentTimeMillis() + AppGlobals.timeOffset;
		long minSubPremiumExp1 = System.currentTimeMillis() + AppGlobals.timeOffset;
		long maxSubPremiumExp2 = System.currentTimeMillis() + AppGlobals.timeOffset;
		long maxSubPremiumExp3 = StringUtils.daysToMillis(365) + maxSubPremiumExp2;
		long subPremiumExp = AppStartup.readLongPref(prefs, "109");
		// The trial window is checked the same way as premium, against its own stored expiry.
		hasTrial = minSubPremiumExp1 <= subPremiumExp && subPremiumExp <= maxSubPremiumExp3;

		params = new CacheMap<String, String>(0, 3);
	}
}
