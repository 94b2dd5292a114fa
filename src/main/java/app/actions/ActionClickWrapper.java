/*
 * Forwards a click to the stored one-argument callback, passing the clicked view; the callback's
 * return value is discarded. Every mode, 0 through 6 and any other value, makes the same call, so
 * mode does not change what runs.
 */
package app.actions;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ActionClickWrapper implements View.OnClickListener {
	public final int mode;
	public final Function1 listener;

	public ActionClickWrapper(Function1 listener, int mode) {
		this.mode = mode;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		Function1 listener;
		listener = this.listener;
		switch (this.mode) {
			case 0:
				listener.invoke(view);
				return;
			case 1:
				listener.invoke(view);
				return;
			case 2:
				listener.invoke(view);
				return;
			case 3:
				listener.invoke(view);
				return;
			case 4:
				listener.invoke(view);
				return;
			case 5:
				listener.invoke(view);
				return;
			case 6:
				listener.invoke(view);
				return;
			// Modes outside 0..6 land here and still call the listener.
			default:
				listener.invoke(view);
		}
	}
}
