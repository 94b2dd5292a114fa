package app.tasks;

import app.epg.AppStartup;
import kotlin.jvm.functions.Function0;

/**
 * The lazily built provider values under the name Provider uses: kind 11 gives the built-in
 * providers, kind 12 the enabled check of "srb_proksis". AppStartup computes them.
 */
public final class ProviderSupplier implements Function0 {
    public final int kind;

    public ProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new AppStartup(this.kind).invoke();
    }
}
