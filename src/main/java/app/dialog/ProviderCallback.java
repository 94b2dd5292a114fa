package app.dialog;

import app.cast.ConfigFactory;
import kotlin.jvm.functions.Function1;

/**
 * The source factory of the built-in provider list ActionFactory returns: the same kinds as
 * app.cast.ConfigFactory (kind 18 is the factory of the provider list's "shara_tv" entry), to which
 * it hands on.
 */
public final class ProviderCallback implements Function1 {
    public final int kind;

    public ProviderCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        return new ConfigFactory(this.kind).invoke(obj);
    }
}
