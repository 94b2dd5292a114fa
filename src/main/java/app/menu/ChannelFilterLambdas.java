package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in ButtonLabelProvider, which
 * holds the entry's own code.
 */
public final class ChannelFilterLambdas implements Function1 {
    public final int id;

    public ChannelFilterLambdas(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: // decoration of entry (MainPreferenceScreen.java:23)
                return new ButtonLabelProvider(0).invoke(obj);
            case 1: // summary of Settings2.RemoveSD (MainPreferenceScreen.java:38)
                return new ButtonLabelProvider(1).invoke(obj);
            case 2: // summary of Settings2.RemoveSDifHD (MainPreferenceScreen.java:40)
                return new ButtonLabelProvider(2).invoke(obj);
            case 3: // title of Settings2.RemoveTZ (MainPreferenceScreen.java:42)
                return new ButtonLabelProvider(3).invoke(obj);
            case 4: // title of Settings2.RemoveDups (MainPreferenceScreen.java:44)
                return new ButtonLabelProvider(4).invoke(obj);
            case 5: // title of Settings2.QuickStartCache (MainPreferenceScreen.java:46)
                return new ButtonLabelProvider(5).invoke(obj);
            case 6: // decoration of Settings2.ProvChDelIfHas (MainPreferenceScreen.java:48)
                return new ButtonLabelProvider(6).invoke(obj);
            case 7: // title of Settings2.ListChannelNoCountry (MainPreferenceScreen.java:52)
                return new ButtonLabelProvider(7).invoke(obj);
            case 8: // decoration of Settings2.MaxPlaylistSize (MainPreferenceScreen.java:54)
                return new ButtonLabelProvider(8).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
