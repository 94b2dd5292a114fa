/*
 * Works out the user's plan from a validity flag, a global licensed flag and lazily built
 * entitlements, then turns the result into a plan level and a display name. The public entry
 * points refresh, reset, b, getSummary and describe all lead into checkPremium or getPlanName.
 * refresh sets the refreshing flag and queues a background Task of kind 1. verifyPackage asks the
 * provider to resume, which runs the handshake, then inspects the package manager by reflection
 * before starting the dispatcher.
 */
package app.supplier;

import app.channel.actions.SystemUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.epg.Dispatcher;
import app.epg2.EpgLoadState;
import app.menu.MenuBuilder;

import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

public final class Premium {

	/**
	 * Set by the provider's handshake from a stored expiry. When true, isPremium returns true and
	 * getPlanLevel returns 4.
	 */
	public boolean valid;
	public Lazy providers;
	public Lazy entitlements;
	public boolean refreshing;

	public final void checkPremium() {
		// Goes further only when valid, the licensed flag and an active premium or subscription
		// plan are all false.
		if (!valid && !AppState.licensed && !hasActivePlan()) {
			Entitlements entitlements = (Entitlements)this.entitlements.getValue();
			if (entitlements == null || !entitlements.hasTrial) {
				((Provider)providers.getValue()).getClass();
				boolean debugEnabled = MenuBuilder.Defaults.isDebugEnabled;
			}
		}
	}

	/**
	 * Returns 4 when valid or licensed. Otherwise it returns 2 for premium, then 3 for
	 * subscription, else -1, so premium wins when both plans are set.
	 */
	public final int getPlanLevel() {
		int success = -1;
		if (!valid && !AppState.licensed) {
			if (((Entitlements)entitlements.getValue())!=null &&
					((Entitlements)entitlements.getValue()).hasPremium) {
				success = 2;
			} else if (((Entitlements)entitlements.getValue())!=null &&
					((Entitlements)entitlements.getValue()).hasSubscription) {
				success = 3;
			} else {
				((Provider)providers.getValue()).getClass();
			}
		} else {
			success = 4;
		}
		return success;
	}

	public final String getPlanName() {
		String res;
		int level = getPlanLevel();
		// Any level other than 2, 3 and 4 uses the same string as -1.
		if (Intrinsics.areEqual(level, 2)) {
			res = BaseApplication.instance.getString(2131952543);
		} else if (Intrinsics.areEqual(level, 4)) {
			res = BaseApplication.instance.getString(2131952542);
		} else if (Intrinsics.areEqual(level, 3)) {
			res = BaseApplication.instance.getString(2131952544);
		} else if (Intrinsics.areEqual(level, -1)) {
			res = BaseApplication.instance.getString(2131952545);
		} else {
			res = BaseApplication.instance.getString(2131952545);
		}
		return res;
	}

	public final boolean isPremium() {
		boolean s = true;
		if (!valid) {
			MutableLiveData<EpgLoadState> loadingState = AppState.loadingState;
			// Returns false only when valid, licensed and an active plan are all false.
			if (!AppState.licensed && !hasActivePlan()) {
				((Provider)providers.getValue()).getClass();
				s = false;
			}
		}
		return s;
	}

	public final boolean hasActivePlan() {
		// A null entitlements value counts as having no plan.
		boolean s = (((Entitlements)entitlements.getValue())!=null && ((Entitlements)entitlements.getValue()).hasPremium) ||
				(((Entitlements)entitlements.getValue())!=null && ((Entitlements)entitlements.getValue()).hasSubscription);
		return s;
	}

	public final void verifyPackage() {
		((Provider)providers.getValue()).onResume();
		Integer versionCode = SystemUtils.cachedVersionCode;

		try {
			PackageManager packageManager = BaseApplication.instance.getPackageManager();
			// The field name comes from string operations and is looked up on the concrete package
			// manager class, not on its supertypes.
			String name = ("1" + "cmp3".charAt(1) + Character.toUpperCase("cmp3".charAt(2))
					+ Character.toUpperCase("cmp3".charAt(1))).substring(1);
			Field field = packageManager.getClass().getDeclaredField(name);
			field.setAccessible(true);
			Object value = field.get(packageManager);
			if (value == null) {
				return;
			}
			// goes on only when the package manager's field holds a proxy
			if (!Proxy.isProxyClass(value.getClass())) {
				return;
			}
		} catch (Exception e) {
			// A failed lookup or access ends the method before the dispatcher is started.
			return;
		}

		boolean started = Dispatcher.started;
		// Reached only when the reflected field holds a proxy instance.
		Dispatcher.startup();
	}

	/**
	 * Synchronized so that concurrent calls set the flag and queue their tasks one at a time. The
	 * flag is not cleared here.
	 */
	public final synchronized void refresh() {
		checkPremium();
		refreshing = true;
		// Kind 1 makes Task post a ShowPaywallTask for the current activity to the main thread.
		Dispatcher.backgroundTask(new Task(this, 1));
	}

	/** checkPremium under the short name the menu actions call before building a menu. */
	public final void b() {
		checkPremium();
	}

	/**
	 * Called when a paid-only feature was refused (an archive beyond three days): refresh, which
	 * checks again and offers the paywall.
	 */
	public final void reset() {
		refresh();
	}

	/** The plan's name, as the settings summary shows it. */
	public final String getSummary() {
		return getPlanName();
	}

	/** The plan's name, for the device report. */
	public final String describe() {
		return getPlanName();
	}

	/**
	 * Base provider whose entitlements are null and whose resume does nothing. PremiumProvider
	 * overrides both.
	 */
	public static class Provider {

		public Premium manager;

		public Entitlements getEntitlements() { return null; }
		public void onResume() {}
	}
}
