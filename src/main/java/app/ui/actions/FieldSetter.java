/*
 * Callback that writes a normalized string into the ProviderDialog config and redraws the dialog.
 * Variant 0 sets host and copies it into service; any other variant sets login.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.ProviderDialog;

public final class FieldSetter implements Function1 {
    public final int variant;
    public final ProviderDialog app;

    public FieldSetter(ProviderDialog providerDialog, int i) {
        this.variant = i;
        this.app = providerDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        String str = (String) obj;
        ProviderDialog providerDialog = this.app;
        switch (i) {
            case 0:
                providerDialog.config.host = StringUtils.normalize(str);
                // service is set from host, so both hold the same value after the edit.
                providerDialog.config.service = providerDialog.config.host;
                providerDialog.showDialog(true);
                return Unit.INSTANCE;
            default:
                providerDialog.config.login = StringUtils.normalize(str);
                providerDialog.showDialog(true);
                return Unit.INSTANCE;
        }
    }
}
