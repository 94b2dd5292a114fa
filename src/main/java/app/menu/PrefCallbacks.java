package app.menu;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class PrefCallbacks implements Function1 {
    public final int id;

    public PrefCallbacks(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // title of Settings2.PhoneNavBar (MainPrefs.java:194)
                return "Phone nav bar";
            case 1: // onSelect of Settings2.PhoneNavBar (MainPrefs.java:196)
                return Unit.INSTANCE;
            case 2: // decoration of entry (MainPrefs.java:199)
                return null;
            case 3: // onChange of entry (MainPrefs.java:200)
                return Unit.INSTANCE;
            case 4: // visibility of entry (MainPrefs.java:32)
                return Boolean.TRUE;
            case 5: // title of Settings2.ATvHomeRecentShows (MainPrefs.java:206)
                return "A tv home recent shows";
            case 6: // title of Settings2.ATvHomeRecentChannels (MainPrefs.java:210)
                return "A tv home recent channels";
            case 7: // title of Settings2.ATvHomePreview (MainPrefs.java:216)
                return "A tv home preview";
            case 8: // onChange of entry (MainPrefs.java:39)
                return Unit.INSTANCE;
            case 9: // title of Settings2.ATvHomeML (MainPrefs.java:223)
                return "A tv home ml";
            case 10: // onChange of entry (MainPrefs.java:33)
                return Unit.INSTANCE;
            case 11: // visibility of entry (MainPrefs.java:204)
                return Boolean.TRUE;
            case 12: // title of Settings2.Difficulty (MainPrefs.java:34)
                return "Difficulty";
            case 13: // decoration of entry (MainPrefs.java:42)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
