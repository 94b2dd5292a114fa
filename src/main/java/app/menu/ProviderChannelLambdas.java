package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class ProviderChannelLambdas implements Function1 {
    public final int id;

    public ProviderChannelLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 12: // summary of entry (MainPreferenceScreen.java:22)
                return null;
            case 13: // visibility of entry (MainPreferenceScreen.java:25)
                return Boolean.TRUE;
            case 14: // summary of entry (MainPreferenceScreen.java:22)
                return null;
            case 15: // title of Settings2.StreamTech (MainPreferenceScreen.java:56)
                return "Stream tech";
            case 16: // options of Settings2.StreamTech (MainPreferenceScreen.java:57)
                return MenuOptions.options("hls", "HLS", "ts", "MPEG-TS");
            case 17: // title of Settings2.RemoveSD (MainPreferenceScreen.java:38)
                return "Remove SD";
            case 18: // title of Settings2.RemoveSDifHD (MainPreferenceScreen.java:40)
                return "Remove SD if HD";
            case 19: // summary of Settings2.RemoveDups (MainPreferenceScreen.java:44)
                return null;
            case 20: // summary of Settings2.RemoveTZ (MainPreferenceScreen.java:42)
                return null;
            case 21: // visibility of Settings2.RemoveDups (MainPreferenceScreen.java:45)
                return Boolean.TRUE;
            case 22: // title of Settings2.ProvChDelIfHas (MainPreferenceScreen.java:48)
                return "Prov ch del if has";
            case 23: // title of Settings2.ProvChRnmIfHas (MainPreferenceScreen.java:50)
                return "Prov ch rnm if has";
            case 24: // title of Settings2.MaxPlaylistSize (MainPreferenceScreen.java:54)
                return "Max playlist size";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
