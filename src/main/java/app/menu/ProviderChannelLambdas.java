package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in MenuValueProvider, which
 * holds the entry's own code.
 */
public final class ProviderChannelLambdas implements Function1 {
    public final int id;

    public ProviderChannelLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 12: // summary of entry (MainPreferenceScreen.java:22)
                return new MenuValueProvider(12).invoke(obj);
            case 13: // visibility of entry (MainPreferenceScreen.java:25)
                return new MenuValueProvider(13).invoke(obj);
            case 14: // summary of entry (MainPreferenceScreen.java:22)
                return new MenuValueProvider(14).invoke(obj);
            case 15: // title of Settings2.StreamTech (MainPreferenceScreen.java:56)
                return new MenuValueProvider(15).invoke(obj);
            case 16: // options of Settings2.StreamTech (MainPreferenceScreen.java:57)
                return new MenuValueProvider(16).invoke(obj);
            case 17: // title of Settings2.RemoveSD (MainPreferenceScreen.java:38)
                return new MenuValueProvider(17).invoke(obj);
            case 18: // title of Settings2.RemoveSDifHD (MainPreferenceScreen.java:40)
                return new MenuValueProvider(18).invoke(obj);
            case 19: // summary of Settings2.RemoveDups (MainPreferenceScreen.java:44)
                return new MenuValueProvider(19).invoke(obj);
            case 20: // summary of Settings2.RemoveTZ (MainPreferenceScreen.java:42)
                return new MenuValueProvider(20).invoke(obj);
            case 21: // visibility of Settings2.RemoveDups (MainPreferenceScreen.java:45)
                return new MenuValueProvider(21).invoke(obj);
            case 22: // title of Settings2.ProvChDelIfHas (MainPreferenceScreen.java:48)
                return new MenuValueProvider(22).invoke(obj);
            case 23: // title of Settings2.ProvChRnmIfHas (MainPreferenceScreen.java:50)
                return new MenuValueProvider(23).invoke(obj);
            case 24: // title of Settings2.MaxPlaylistSize (MainPreferenceScreen.java:54)
                return new MenuValueProvider(24).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
