/*
 * Opens a text prompt for one provider's credentials inside a provider dialog: kind 0 edits the
 * password and any other kind edits the login. Both prompts prefill from the dialog's per-provider
 * credential map, keyed by provider key. Both cancel through a DialogCallback kind that closes the
 * dialog, and both confirm through ProviderInputAction with the same kind split.
 */
package app.ui.actions;

import java.util.HashMap;

import app.cast.Provider;
import app.dialog.TextInputDialog;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ProviderDialog;

public final class ServiceEntryAction implements Function0 {
    public final int kind;
    public final ProviderDialog dialog;
    public final Provider provider;

    public ServiceEntryAction(ProviderDialog dialog, Provider provider, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    TextInputDialog input = new TextInputDialog(6,
                            BaseApplication.instance.getString(2131952453), false);
                    ProviderDialog dialog = this.dialog;
                    HashMap<String, Pair<String, String>> byProvider = dialog.credentials.byProvider;
                    Provider provider = this.provider;
                    Pair<String, String> pair = byProvider.get(provider.key);
                    // The password is the pair's second value. When no pair exists for this
                    // provider key, the prompt is prefilled with null.
                    TextInputDialog.prefill(input, pair != null ? pair.getSecond() : null, null, 2);
                    DialogCallback onCancel = new DialogCallback(dialog, 0);
                    ProviderInputAction onConfirm = new ProviderInputAction(dialog, provider, 0);
                    input.show(dialog.activity, onCancel, onConfirm);
                    return Unit.INSTANCE;
                }
            default:
                {
                    TextInputDialog input = new TextInputDialog(6,
                            BaseApplication.instance.getString(2131952451), false);
                    ProviderDialog dialog = this.dialog;
                    HashMap<String, Pair<String, String>> byProvider = dialog.credentials.byProvider;
                    Provider provider = this.provider;
                    Pair<String, String> pair = byProvider.get(provider.key);
                    // The login is the pair's first value, and again null when the provider has no
                    // stored pair.
                    TextInputDialog.prefill(input, pair != null ? pair.getFirst() : null, null, 2);
                    // DialogCallback kinds 4 and 0 both just close the dialog.
                    DialogCallback onCancel = new DialogCallback(dialog, 4);
                    ProviderInputAction onConfirm = new ProviderInputAction(dialog, provider, 1);
                    input.show(dialog.activity, onCancel, onConfirm);
                    return Unit.INSTANCE;
                }
        }
    }
}
