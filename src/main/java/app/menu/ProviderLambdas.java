package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class ProviderLambdas implements Function1 {
    public final int id;

    public ProviderLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 24: // title of entry (MainPreferenceScreen.java:20)
                return "Provider";
            case 25: // decoration of entry (MainPreferenceScreen.java:23)
                return null;
            case 26: // onChange of entry (MainPreferenceScreen.java:28)
                return Unit.INSTANCE;
            case 27: // title of entry (MainPreferenceScreen.java:20)
                return "Playlist";
            case 28: // options of Settings2.MaxPlaylistSize (MainPreferenceScreen.java:55)
                return MenuOptions.counts(" MB", "0", "5", "10", "20", "50", "100");
            case 29: // decoration of Settings2.StreamTech (MainPreferenceScreen.java:56)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
