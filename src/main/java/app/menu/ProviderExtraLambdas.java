package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in SettingsEntryHandler, which
 * holds the entry's own code.
 */
public final class ProviderExtraLambdas implements Function1 {
    public final int id;

    public ProviderExtraLambdas(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 25: // title of entry (MainPreferenceScreen.java:63)
                return new SettingsEntryHandler(25).invoke(obj);
            case 26: // onSelect of entry (MainPreferenceScreen.java:64)
                return new SettingsEntryHandler(26).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
