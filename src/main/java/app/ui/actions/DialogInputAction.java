package app.ui.actions;

import app.upnp.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.ProviderDialog;

/**
 * The provider's own password entered in the provider sheet (kind 0): stored in the sheet's
 * config (pass, and password with it), then the sheet opens again, as FieldSetter does for the
 * login.
 */
public final class DialogInputAction implements Function1<String, Unit> {
    public final ProviderDialog dialog;
    public final int kind;

    public DialogInputAction(ProviderDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String value) {
        ProviderDialog.Settings config = this.dialog.config;
        config.pass = StringUtils.normalize(value);
        config.password = config.pass;
        this.dialog.showDialog(true);
        return Unit.INSTANCE;
    }
}
