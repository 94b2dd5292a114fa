package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in ActionRunner, which holds the
 * entry's own code.
 */
public final class PrefCallbacks implements Function1 {
    public final int id;

    public PrefCallbacks(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: // title of Settings2.PhoneNavBar (MainPrefs.java:194)
                return new ActionRunner(0).invoke(obj);
            case 1: // onSelect of Settings2.PhoneNavBar (MainPrefs.java:196)
                return new ActionRunner(1).invoke(obj);
            case 2: // decoration of entry (MainPrefs.java:199)
                return new ActionRunner(2).invoke(obj);
            case 3: // onChange of entry (MainPrefs.java:200)
                return new ActionRunner(3).invoke(obj);
            case 4: // visibility of entry (MainPrefs.java:32)
                return new ActionRunner(4).invoke(obj);
            case 5: // title of Settings2.ATvHomeRecentShows (MainPrefs.java:206)
                return new ActionRunner(5).invoke(obj);
            case 6: // title of Settings2.ATvHomeRecentChannels (MainPrefs.java:210)
                return new ActionRunner(6).invoke(obj);
            case 7: // title of Settings2.ATvHomePreview (MainPrefs.java:216)
                return new ActionRunner(7).invoke(obj);
            case 8: // onChange of entry (MainPrefs.java:39)
                return new ActionRunner(8).invoke(obj);
            case 9: // title of Settings2.ATvHomeML (MainPrefs.java:223)
                return new ActionRunner(9).invoke(obj);
            case 10: // onChange of entry (MainPrefs.java:33)
                return new ActionRunner(10).invoke(obj);
            case 11: // visibility of entry (MainPrefs.java:204)
                return new ActionRunner(11).invoke(obj);
            case 12: // title of Settings2.Difficulty (MainPrefs.java:34)
                return new ActionRunner(12).invoke(obj);
            case 13: // decoration of entry (MainPrefs.java:42)
                return new ActionRunner(13).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
