/*
 * Runnable that calls onBeforeUi on the activity and logs any Exception instead of throwing it,
 * including the ClassCastException raised when the activity is not a BaseActivity.
 */
package app.supplier;

import android.app.Activity;

import app.activity.BaseActivity;
import app.core.AppGlobals;

public final class ShowPaywallTask implements Runnable {

	public final Activity activity;

	public ShowPaywallTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			((BaseActivity)activity).onBeforeUi();
		} catch (Exception e) {
			AppGlobals.logError(e, null);
		}
	}
}
