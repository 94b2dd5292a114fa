package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in PlayerOptionFunction, which
 * holds the entry's own code.
 */
public final class ProviderLambdas implements Function1 {
    public final int id;

    public ProviderLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 24: // title of entry (MainPreferenceScreen.java:20)
                return new PlayerOptionFunction(24).invoke(obj);
            case 25: // decoration of entry (MainPreferenceScreen.java:23)
                return new PlayerOptionFunction(25).invoke(obj);
            case 26: // onChange of entry (MainPreferenceScreen.java:28)
                return new PlayerOptionFunction(26).invoke(obj);
            case 27: // title of entry (MainPreferenceScreen.java:20)
                return new PlayerOptionFunction(27).invoke(obj);
            case 28: // options of Settings2.MaxPlaylistSize (MainPreferenceScreen.java:55)
                return new PlayerOptionFunction(28).invoke(obj);
            case 29: // decoration of Settings2.StreamTech (MainPreferenceScreen.java:56)
                return new PlayerOptionFunction(29).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
