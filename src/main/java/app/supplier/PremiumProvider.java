/*
 * Supplies entitlements and, on resume, runs a handshake through a lazily created API client. The
 * handshake first sets the manager's valid flag from a stored expiry that must fall within the
 * next year. It then hashes the formatted install id with SHA-256 into a token and sends an
 * asynchronous hello request carrying the version code, the token and a fixed flavor. The status
 * and error callbacks both receive the manager and the hello flag.
 */
package app.supplier;

import app.api.ApiClient;
import app.channel.actions.DeviceIdHelper;
import app.channel.actions.SystemUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.collections.ArraysKt;
import app.core.AppGlobals;
import app.epg.AppStartup;
import app.epg.Dispatcher;
import app.epg.RowFormatter;
import app.icon.DispatchAction;
import app.playlist2.CategoryLoadTask;
import app.tasks.CacheStatusLambda;
import app.upnp.StringUtils;

import java.security.MessageDigest;

import studio.daldefen.ottnavigator.BaseApplication;

public final class PremiumProvider extends Premium.Provider {

	@Override
	public Entitlements getEntitlements() {
		BaseApplication app = BaseApplication.instance;
		BaseApplication.AppHolder.getInstance();
		return new Entitlements(new DispatchAction(11, this));
	}

	@Override
	public void onResume() {
		Premium manager = this.manager;
		// Passing true makes the handshake also recompute manager.valid before sending the
		// request.
		Handshake.doHandshake(true, manager);
	}

	// === handshake ===

	public static final Lazy apiClient;

	static {
		// The client is built on the first getValue call and then reused by every handshake.
		apiClient = LazyKt.lazy(new ValueSupplier(0));
	}

	public static final class Handshake {

		public static void doHandshake(boolean runHello, Premium manager) {
			try {
				Lazy mainHandler = AppGlobals.mainHandler;
				long maxPremiumExp = System.currentTimeMillis() + AppGlobals.timeOffset;
				if (runHello) {
					AppStartup prefs = Dispatcher.initTask;
					prefs.getClass();
					long maxPremiumExp1 = System.currentTimeMillis() + AppGlobals.timeOffset;
					long maxPremiumExp2 = System.currentTimeMillis() + AppGlobals.timeOffset;
					long maxPremiumExp3 = StringUtils.daysToMillis(365) + maxPremiumExp2;
					long premiumExp = AppStartup.readLongPref(prefs, "110");
					// Uses the same one-year window as Entitlements: an expiry already past, or
					// more than 365 days ahead, leaves valid false.
					manager.valid = maxPremiumExp1 <= premiumExp && premiumExp <= maxPremiumExp3;
				}

				ApiClient client = (ApiClient) apiClient.getValue();
				CacheStatusLambda statusCb = new CacheStatusLambda(runHello, manager, 2);
				// The error callback gets the time captured before the request was sent.
				DelayedCleanupTask errorCb = new DelayedCleanupTask(maxPremiumExp, manager, runHello);

				client.getClass();
				Lazy idCache = DeviceIdHelper.idCache;
				String deviceId0 = DeviceIdHelper.format(SystemUtils.getInstallId());
				MessageDigest digest = MessageDigest.getInstance("SHA-256");
				// A caret is prefixed to the id before UTF-8 encoding, so the token differs from a
				// plain hash of the id.
				byte[] bytes = ("^" + deviceId0).getBytes(Charsets.UTF_8);
				byte[] digest2 = digest.digest(bytes);
				// Joins the 32 digest bytes with no separator, each formatted by RowFormatter.
				String token = ArraysKt.joinToString(digest2, "", "", "", -1, "...", new RowFormatter(7));
				Pair versionPair = new Pair<>("version", String.valueOf(SystemUtils.getVersionCode()));
				Pair tokenPair = new Pair<>("token", token);
				BaseApplication app = BaseApplication.instance;
				(app != null ? app : null).getClass();
				client.getAsync("hello", MapsKt.mapOf(versionPair, tokenPair, new Pair<>("flavor", "acmetv")),
						new CategoryLoadTask(deviceId0, errorCb, statusCb, 9), null);
			} catch (Throwable thrown) {
				// Every failure, including the checked NoSuchAlgorithmException, reaches the
				// caller unwrapped.
				throw rethrow(thrown);
			}
		}

		// rethrows checked exceptions unchanged, without wrapping them
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast to T is erased, so no cast happens at run time and the original throwable
			// is thrown as is.
			throw (T) thrown;
		}
	}
}
