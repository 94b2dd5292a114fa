package app.ui.actions;

import app.cast.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.ProviderDialog;

/**
 * A VOD source's login (kind 1) or password (kind 0) entered in the provider sheet: stored as
 * CredentialSaver stores it, then the sheet opens again.
 */
public final class ProviderInputAction implements Function1<String, Unit> {
    public final CredentialSaver saver;

    public ProviderInputAction(ProviderDialog dialog, Provider provider, int kind) {
        this.saver = new CredentialSaver(dialog, provider, kind);
    }

    @Override
    public Unit invoke(String value) {
        this.saver.invoke(value);
        return Unit.INSTANCE;
    }
}
