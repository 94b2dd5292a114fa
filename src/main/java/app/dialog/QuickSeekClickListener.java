/*
 * Click listener for the options dialog's seek buttons: action 0 runs QuickSeekBack20 on the host
 * activity's key handler, and any other value runs QuickSeekForward20. The key handler is read at
 * click time, so it must be set by then.
 */
package app.dialog;

import android.view.View;

import app.framerate.KeyHandler;
import app.menu.ButtonAction;

public final class QuickSeekClickListener implements View.OnClickListener {
    /**
     * 0 seeks back; any other value seeks forward.
     */
    public final int action;
    public final OptionsDialogBuilder owner;

    public QuickSeekClickListener(OptionsDialogBuilder optionsDialogBuilder, int i) {
        this.action = i;
        this.owner = optionsDialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                KeyHandler keyHandler = owner.host.activity.keyHandler;
                if (keyHandler == null) {
                    keyHandler = null;
                }
                keyHandler.runAction(ButtonAction.QuickSeekBack20, null);
                return;
            default:
                KeyHandler keyHandler2 = owner.host.activity.keyHandler;
                if (keyHandler2 == null) {
                    keyHandler2 = null;
                }
                keyHandler2.runAction(ButtonAction.QuickSeekForward20, null);
                return;
        }
    }
}
