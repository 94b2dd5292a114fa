/*
 * Switches ProviderEditFragment to the template with the given id when invoked. It assigns the
 * template, rebinds the rows and refills the values, then passes resultKey to the callback and
 * finally shows the button. The button comes last because updateFields hides it for stored
 * non-file entries.
 */
package app.actions;

import app.cast.PlaylistStore;
import app.cast.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProviderTemplateLoader implements Function0 {
    public final ProviderEditFragment fragment;
    public final String templateId;
    public final Function1<String, Unit> callback;
    public final String resultKey;

    public ProviderTemplateLoader(final ProviderEditFragment fragment, final String templateId, final Function1<? super String, Unit> callback, final String resultKey) {
        this.fragment = fragment;
        this.templateId = templateId;
        this.callback = (Function1<String, Unit>) callback;
        this.resultKey = resultKey;
    }

    @Override
    public final Object invoke() {
        Provider provider = PlaylistStore.findProvider(PlaylistStore.INSTANCE, this.templateId);
        if (provider == null) {
            // An unknown id throws before the fragment is changed, so the old template stays
            // bound.
            throw new IllegalStateException("invalid template");
        }
        final ProviderEditFragment fragment = this.fragment;
        fragment.template = provider;
        fragment.bindTemplate();
        fragment.updateFields();
        // The callback runs after the views are rebound, so it sees the new template's rows and
        // values.
        this.callback.invoke(this.resultKey);
        fragment.setButtonVisible(true);
        return Unit.INSTANCE;
    }
}
