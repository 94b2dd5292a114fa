/*
 * Callback that stores one half of a provider's credential pair in the ProviderDialog config and
 * then redraws the dialog. Variant 0 replaces the second element and keeps the first; any other
 * variant replaces the first element and keeps the second. The incoming string goes through
 * StringUtils.normalize before it is stored.
 */
package app.ui.actions;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.cast.Provider;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.ProviderDialog;

public final class CredentialSaver implements Function1 {
    public final int variant;
    public final ProviderDialog app;
    public final Provider target;

    public CredentialSaver(ProviderDialog providerDialog, Provider provider, int i) {
        this.variant = i;
        this.app = providerDialog;
        this.target = provider;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        String str = (String) obj;
        Provider provider = this.target;
        ProviderDialog providerDialog = this.app;
        switch (i) {
            case 0:
                // With no pair stored yet, the kept half becomes null: no entry plus input x gives
                // (null, normalized x).
                Pair pair = (Pair) providerDialog.config.credentials.get(provider.key);
                providerDialog.config.credentials.put(provider.key, new Pair(pair != null ? (String) pair.getFirst() : null, StringUtils.normalize(str)));
                providerDialog.showDialog(true);
                return Unit.INSTANCE;
            default:
                // The existing pair is read twice; only its second element is kept.
                providerDialog.config.credentials.put(provider.key, new Pair(StringUtils.normalize(str), providerDialog.config.credentials.get(provider.key) != null ? (String) ((Pair) providerDialog.config.credentials.get(provider.key)).getSecond() : null));
                providerDialog.showDialog(true);
                return Unit.INSTANCE;
        }
    }
}
