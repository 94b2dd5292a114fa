package app.ui.actions;

import app.base.Pair2;
import app.base.Unit;
import app.cast.Provider;
import app.functions.Consumer;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.ProviderDialog;

public final class CredentialSaver implements Consumer {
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
                Pair2 pair = (Pair2) providerDialog.config.credentials.get(provider.key);
                providerDialog.config.credentials.put(provider.key, new Pair2(pair != null ? (String) pair.first : null, StringUtils.sanitize(str)));
                providerDialog.showDialog(true);
                return Unit.INSTANCE;
            default:
                providerDialog.config.credentials.put(provider.key, new Pair2(StringUtils.sanitize(str), providerDialog.config.credentials.get(provider.key) != null ? (String) ((Pair2) providerDialog.config.credentials.get(provider.key)).second : null));
                providerDialog.showDialog(true);
                return Unit.INSTANCE;
        }
    }
}
