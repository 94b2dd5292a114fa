/*
 * Updates the owner's backdrop for one item, catching any Exception and passing it to
 * AppGlobals.reportError so it never escapes run() into whatever thread runs it.
 */
package app.actions;

import app.core.AppGlobals;
import app.playlist3.VodItem;

public final class GuardedRunnable implements Runnable {
    public final BrowseScreen2 owner;
    public final VodItem item;

    public GuardedRunnable(BrowseScreen2 owner, VodItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            this.owner.updateBackdrop(this.item);
        } catch (Exception error) {
            AppGlobals.reportError(error, null);
        }
    }
}
