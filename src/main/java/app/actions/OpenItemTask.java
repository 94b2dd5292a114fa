/*
 * Runnable that closes a loading dialog, then opens the found item in the screen with no focus
 * item (mask 6), or shows the no-information message when the item is null.
 */
package app.actions;

import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.dialog.LoadingDialog;
import app.playlist3.VodItem;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class OpenItemTask
implements Runnable
{
	public final LoadingDialog dialog;
	public final VodItem item;
	public final BrowseScreen2 screen;

	public OpenItemTask(final LoadingDialog dialog, final VodItem item, final BrowseScreen2 screen)
	{
		this.dialog = dialog;
		this.item = item;
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		try {
			// Cancelled before either branch, so the dialog closes whether or not an item was
			// found.
			this.dialog.cancel();
			final VodItem navigationItem = this.item;
			if (navigationItem != null) {
				BrowseScreen2.navigateTo(this.screen, navigationItem, null, 6);
			}
			else {
				UiUtils.showMessageSafely(this.screen.getActivity(), BaseApplication.instance.getString(R.string.no_information), null);
			}
		} catch (final Exception cause) {
			AppGlobals.logError(cause, null);
		}
	}
}
