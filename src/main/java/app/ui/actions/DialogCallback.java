/*
 * Callbacks for a provider dialog. Kinds 0 through 4 all close the dialog with false, and any
 * other kind opens a text prompt prefilled with the dialog-wide login.
 */
package app.ui.actions;

import app.dialog.TextInputDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.tasks.ActionHandler2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ProviderDialog;

public final class DialogCallback implements Function0 {
    public final int kind;
    public final ProviderDialog dialog;

    public DialogCallback(ProviderDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The five closing kinds behave alike and serve as cancel handlers: ServiceEntryAction
            // passes 0 and 4, and ServiceMenuAction passes 1 and 3.
            case 0:
                this.dialog.close(false);
                return Unit.INSTANCE;
            case 1:
                this.dialog.close(false);
                return Unit.INSTANCE;
            case 2:
                this.dialog.close(false);
                return Unit.INSTANCE;
            case 3:
                this.dialog.close(false);
                return Unit.INSTANCE;
            case 4:
                this.dialog.close(false);
                return Unit.INSTANCE;
            default:
                {
                    // Cancelling this prompt runs ServiceMenuAction kind 1, which closes the
                    // dialog. Confirming runs ActionHandler2 with code 26 on the dialog.
                    TextInputDialog input = new TextInputDialog(6,
                            BaseApplication.instance.getString(2131952451), false);
                    ProviderDialog dialog = this.dialog;
                    TextInputDialog.prefill(input, dialog.credentials.login, null, 2);
                    ServiceMenuAction onCancel = new ServiceMenuAction(dialog, 1);
                    ActionHandler2 onConfirm = new ActionHandler2(26, dialog);
                    input.show(dialog.activity, onCancel, onConfirm);
                    return Unit.INSTANCE;
                }
        }
    }
}
