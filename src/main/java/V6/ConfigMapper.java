package V6;

import kotlin.jvm.functions.Function1;

import studio.daldefen.ottnavigator.ProviderDialog;

/** app.grid.ConfigMapper under the package the provider settings sheet imports; delegates to it. */
public final class ConfigMapper implements Function1 {
    public final app.grid.ConfigMapper delegate;

    public ConfigMapper(int mode, boolean flag) {
        this.delegate = new app.grid.ConfigMapper(mode, flag);
    }

    @Override
    public Object invoke(Object x) {
        return delegate.invoke(x);
    }

    public final ProviderDialog.Settings fromEntry(app.cast.PlaylistStore.Entry entry) {
        return delegate.fromEntry(entry);
    }
}
