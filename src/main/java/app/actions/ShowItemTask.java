/*
 * Runnable that opens a folder in the screen through showFolder with the item to focus, logging
 * any exception instead of letting it escape.
 */
package app.actions;

import app.core.AppGlobals;
import app.playlist3.VodItem;

public final class ShowItemTask
implements Runnable
{
	public final BrowseScreen2 screen;
	public final VodItem item;
	public final VodItem focusItem;

	public ShowItemTask(final BrowseScreen2 screen, final VodItem item, final VodItem focusItem)
	{
		this.screen = screen;
		this.item = item;
		this.focusItem = focusItem;
	}

	@Override
	public final void run()
	{
		try {
			this.screen.showFolder(this.item, this.focusItem);
		} catch (final Exception cause) {
			AppGlobals.logError(cause, null);
		}
	}
}
