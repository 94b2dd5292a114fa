/*
 * Dialog window for MessageDialog: releasing a back key stops the owner's repeating refresh and
 * closes the window, and any other key gets the default handling.
 */
package app.dialog;

import android.app.Activity;
import android.view.KeyEvent;

import app.channel.actions.KeyCodeSets;

public final class MessageWindow extends androidx.appcompat.app.AppCompatDialog implements PanelHost, PanelHost.Panel {
    public final MessageDialog owner;

    public MessageWindow(Activity activity, MessageDialog owner) {
        super(activity, 0);
        this.owner = owner;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyCodeSets.backKeys.contains(keyCode)) {
            // Without removing the callback, the posted refresh would keep rescheduling itself
            // after the window has closed.
            if (owner.refreshTask != null) {
                owner.handler.removeCallbacks(owner.refreshTask);
                owner.refreshTask = null;
            }
            this.dismiss();
            // Returning true consumes the back key, so the superclass does not handle it as well.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
