package app.dialog;

import kotlin.jvm.functions.Function1;

/**
 * The source factory of the app's one provider (ActionFactory): the same kinds as ItemFactory2,
 * to which it hands on (kind 18 is that provider's PlaylistProvider).
 */
public final class ProviderCallback implements Function1 {
    public final int kind;

    public ProviderCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        return new ItemFactory2(this.kind).invoke(obj);
    }
}
