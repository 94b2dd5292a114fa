/*
 * Function object whose kind selects its work. Kind 0 returns the provider's entitlements, and any
 * other kind posts a ShowPaywallTask for the current activity on the main handler. Premium.refresh
 * queues kind 1.
 */
package app.supplier;

import app.activity.BaseActivity;
import app.core.AppGlobals;
import app.core.LoaderConfig;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.os.Handler;

import studio.daldefen.ottnavigator.BaseApplication;

public final class Task implements Function0 {

	public final Premium owner;
	public final int kind;

	public Task(Premium owner, int kind) {
		super();
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public Object invoke() {
		Premium owner = this.owner;
		switch (kind) {
			case 0:
				// Returns the entitlements object itself, which is null from the base provider,
				// rather than Unit.
				return ((Premium.Provider)owner.providers.getValue()).getEntitlements();
		}

		// any other kind: hand the current activity to the main thread
		owner.getClass();
		BaseApplication app = BaseApplication.instance;
		LoaderConfig monitor = app.screenMonitor;
		Activity activity = monitor.currentActivity();
		// Nothing is posted when there is no current activity or when it is not a BaseActivity.
		if (activity != null && activity instanceof BaseActivity) {
			Lazy mainHandler = AppGlobals.mainHandler;
			// The delay is always -1, so the immediate post branch runs.
			long delay = Integer.valueOf(-1).longValue();
			ShowPaywallTask task = new ShowPaywallTask(activity);
			if (delay <= 0L) {
				((Handler)AppGlobals.mainHandler.getValue()).post(task);
			} else {
				((Handler)AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
			}
		}

		return Unit.INSTANCE;
	}
}
