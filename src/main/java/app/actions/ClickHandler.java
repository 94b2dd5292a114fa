/*
 * Handles clicks on a provider edit screen, with kind choosing the action. The options are editing
 * the device name or the comment in a text input dialog, showing the store dialog, or closing the
 * hosting activity with an OK result. The two edit kinds prefill the dialog from the fragment's
 * current text view. They hand the entered value to a FieldActionHandler built with the same
 * number that was given to the dialog.
 */
package app.actions;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import app.channel.actions.UiUtils;
import app.dialog.TextInputDialog;
import studio.daldefen.ottnavigator.BaseApplication;

public class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final ProviderEditFragment host;

    public ClickHandler(int kind, ProviderEditFragment host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View clickedView) {
        ProviderEditFragment editFragment = this.host;
        switch (this.kind) {
            case 0: {
                BaseApplication app = BaseApplication.instance;
                String nameTitle = (app == null ? null : app).getString(2131952452);

                TextInputDialog textInputDialog = new TextInputDialog(6, nameTitle, false);
                TextView nameView = editFragment.deviceNameValue;

                // The dialog opens with the field's current text; requireActivity throws if the
                // fragment is no longer attached when the click arrives.
                TextInputDialog.setInitialText(textInputDialog, (nameView == null ? null : nameView).getText(), null, 2);
                textInputDialog.showDialog(editFragment.requireActivity(), null, new FieldActionHandler(6, editFragment));
                return;
            }
            case 1: {
                BaseApplication app2 = BaseApplication.instance;
                String commentTitle = (app2 == null ? null : app2).getString(2131952456);

                TextInputDialog textInputDialog = new TextInputDialog(2, commentTitle, false);
                TextView commentView = editFragment.commentValue;

                // Same flow as kind 0 but for the comment field, with 2 used for both the dialog
                // and its handler instead of 6.
                TextInputDialog.setInitialText(textInputDialog, (commentView == null ? null : commentView).getText(), null, 2);
                textInputDialog.showDialog(editFragment.requireActivity(), null, new FieldActionHandler(2, editFragment));
                return;
            }
            case 2: {
                UiUtils uiUtils = UiUtils.INSTANCE;
                UiUtils.showStoreDialog(editFragment.requireContext());
                return;
            }
            default: {
                // getActivity returns null once the fragment is detached, so both steps are then
                // skipped. The result must be set before finish for the caller to receive OK.
                Activity parentActivity = editFragment.getActivity();
                if (parentActivity != null) {
                    parentActivity.setResult(Activity.RESULT_OK);
                }
                Activity currentActivity = editFragment.getActivity();

                if (currentActivity != null) {
                    currentActivity.finish();
                }
                return;
            }
        }
    }
}
