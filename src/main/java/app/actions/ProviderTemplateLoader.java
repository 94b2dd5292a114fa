package app.actions;

import app.cast.PlaylistStore;
import app.cast.Provider;
import app.core.VoidResult;
import app.functions.Callback;
import app.functions.Consumer;

/**
 * Switches an open edit screen to another template, then rebinds and refreshes it before reporting
 * resultKey.
 */
public final class ProviderTemplateLoader implements Callback {
    public final ProviderEditFragment fragment;
    public final String templateId;
    public final Consumer<String, VoidResult> callback;
    public final String resultKey;

    public ProviderTemplateLoader(final ProviderEditFragment fragment, final String templateId, final Consumer<? super String, VoidResult> callback, final String resultKey) {
        this.fragment = fragment;
        this.templateId = templateId;
        this.callback = (Consumer<String, VoidResult>) callback;
        this.resultKey = resultKey;
    }

    @Override
    public final Object produce() {
        Provider provider = PlaylistStore.findProvider(PlaylistStore.INSTANCE, this.templateId);
        if (provider == null) {
            // An unknown template throws before the fragment is touched, so its current state
            // stays intact.
            throw new IllegalStateException("invalid template");
        }
        final ProviderEditFragment fragment = this.fragment;
        // Must be assigned before bindTemplate and updateFields, since both read it.
        fragment.template = provider;
        fragment.bindTemplate();
        fragment.updateFields();
        this.callback.invoke(this.resultKey);
        // Runs last because updateFields can hide the button for a stored non-file entry.
        fragment.setButtonVisible(true);
        return VoidResult.INSTANCE;
    }
}
