/*
 * Dialog button handler that cancels the dialog it was clicked in, unless the activity showing it
 * is already finishing.
 */
package app.player;

import android.app.Activity;
import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

	public final Activity activity;

	public CancelClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		if (!activity.isFinishing()) {
			dialogInterface.cancel();
		}
	}
}
