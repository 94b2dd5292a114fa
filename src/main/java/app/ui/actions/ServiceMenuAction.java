/*
 * Menu actions for a provider dialog, chosen by kind: 0 confirms, 1 and 2 close the dialog, 3
 * lists the catalog's services for selection, and any other kind prompts for the dialog-wide
 * password. The password prompt is the counterpart of DialogCallback's login prompt, which cancels
 * through this class with kind 1.
 */
package app.ui.actions;

import java.util.Map;

import app.dialog.ActionSheet;
import app.dialog.ActionTask2;
import app.dialog.TextInputDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ProviderDialog;

public final class ServiceMenuAction implements Function0 {
    public final int kind;
    public final ProviderDialog dialog;

    public ServiceMenuAction(ProviderDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.dialog.confirm();
                return Unit.INSTANCE;
            case 1:
                this.dialog.close(false);
                return Unit.INSTANCE;
            case 2:
                this.dialog.close(false);
                return Unit.INSTANCE;
            case 3:
                {
                    ProviderDialog dialog = this.dialog;
                    // The sheet gets DialogCallback kind 3, which closes the dialog. Each service
                    // is listed by its display value, in the catalog map's iteration order, and
                    // its map entry goes to ActionTask2 with code 27.
                    ActionSheet sheet = new ActionSheet(4, new DialogCallback(dialog, 3), "Select a service", false);
                    for (Map.Entry<String, String> entry : dialog.catalog.services.entrySet()) {
                        ActionSheet.addItem(sheet, entry.getValue(), null, null, false, false, null, null, null, null,
                                null, false, null, null, null, false, new ActionTask2(dialog, 27, entry), 65534);
                    }
                    sheet.show(dialog.activity);
                    return Unit.INSTANCE;
                }
            default:
                {
                    TextInputDialog input = new TextInputDialog(6,
                            BaseApplication.instance.getString(2131952453), false);
                    ProviderDialog dialog = this.dialog;
                    // Cancelling closes the dialog; confirming goes to DialogInputAction kind 0.
                    TextInputDialog.prefill(input, dialog.credentials.password, null, 2);
                    DialogCallback onCancel = new DialogCallback(dialog, 1);
                    DialogInputAction onConfirm = new DialogInputAction(dialog, 0);
                    input.show(dialog.activity, onCancel, onConfirm);
                    return Unit.INSTANCE;
                }
        }
    }
}
