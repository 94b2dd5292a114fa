/*
 * Message dialog with OK and Cancel buttons. show2 lets the base class prepare the dialog, puts
 * the message into its text view, gives both buttons an animator and a click listener, then shows
 * it. Both listeners get this dialog and the same timestamp, taken once when the dialog is shown
 * and shifted by the global time offset.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.R;

public final class MessageDialogAction extends BaseDialog {
    public final int code;
    public final String message;

    public MessageDialogAction(int code, String message) {
        super(23);
        this.code = code;
        this.message = message;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_message2;
    }

    @Override
    public final void show2(Activity activity) {
        super.show2(activity);
        // Read once so that the OK and Cancel listeners share the same adjusted time value.
        long currentTimeMillis = System.currentTimeMillis() + AppGlobals.timeOffset;
        Dialog dialog = this.dialog;
        ((TextView) dialog.findViewById(R.id.dialogMessage2TextView)).setText(this.message);
        Dialog dialog1 = this.dialog;
        View findViewById = dialog1.findViewById(R.id.dialogMessage2Ok2dButton);
        UiUtils.applyButtonAnimator(findViewById);
        findViewById.setOnClickListener(new AddToListClickListener(currentTimeMillis, this));
        Dialog dialog2 = this.dialog;
        View cancelButton = dialog2.findViewById(R.id.dialogMessage2Cancel2dButton);
        UiUtils.applyButtonAnimator(cancelButton);
        cancelButton.setOnClickListener(new AddToListFlagClickListener(currentTimeMillis, this));
        AppDialog appDialog = this.dialog;
        appDialog.show();
    }
}
