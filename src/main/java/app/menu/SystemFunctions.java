package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in ActivityActionHandler, which
 * holds the entry's own code.
 */
public final class SystemFunctions implements Function1 {
    public final int id;

    public SystemFunctions(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 23: // title of Settings2.TimeShiftFromUtcMinVisual (MainPrefs.java:152)
                return new ActivityActionHandler(23).invoke(obj);
            case 24: // decoration of Settings2.TimeWarp (MainPrefs.java:159)
                return new ActivityActionHandler(24).invoke(obj);
            case 25: // visibility of Settings2.TimeWarp (MainPrefs.java:161)
                return new ActivityActionHandler(25).invoke(obj);
            case 26: // decoration of Settings2.UserAgent (MainPrefs.java:178)
                return new ActivityActionHandler(26).invoke(obj);
            case 27: // title of PrefKeys.appBackExit (MainPrefs.java:140)
                return new ActivityActionHandler(27).invoke(obj);
            case 28: // title of Settings2.WaitForNet (MainPrefs.java:172)
                return new ActivityActionHandler(28).invoke(obj);
            case 29: // decoration of Settings2.WaitForNet (MainPrefs.java:173)
                return new ActivityActionHandler(29).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
