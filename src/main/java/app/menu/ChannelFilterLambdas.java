package app.menu;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class ChannelFilterLambdas implements Function1 {
    public final int id;

    public ChannelFilterLambdas(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // decoration of entry (MainPreferenceScreen.java:23)
                return null;
            case 1: // summary of Settings2.RemoveSD (MainPreferenceScreen.java:38)
                return null;
            case 2: // summary of Settings2.RemoveSDifHD (MainPreferenceScreen.java:40)
                return null;
            case 3: // title of Settings2.RemoveTZ (MainPreferenceScreen.java:42)
                return "Remove time zone";
            case 4: // title of Settings2.RemoveDups (MainPreferenceScreen.java:44)
                return "Remove dups";
            case 5: // title of Settings2.QuickStartCache (MainPreferenceScreen.java:46)
                return "Quick start cache";
            case 6: // decoration of Settings2.ProvChDelIfHas (MainPreferenceScreen.java:48)
                return null;
            case 7: // title of Settings2.ListChannelNoCountry (MainPreferenceScreen.java:52)
                return "List channel no country";
            case 8: // decoration of Settings2.MaxPlaylistSize (MainPreferenceScreen.java:54)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
