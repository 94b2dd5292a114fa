package app.menu;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class SystemFunctions implements Function1 {
    public final int id;

    public SystemFunctions(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 23: // title of Settings2.TimeShiftFromUtcMinVisual (MainPrefs.java:152)
                return "Time shift from utc min visual";
            case 24: // decoration of Settings2.TimeWarp (MainPrefs.java:159)
                return null;
            case 25: // visibility of Settings2.TimeWarp (MainPrefs.java:161)
                return Boolean.TRUE;
            case 26: // decoration of Settings2.UserAgent (MainPrefs.java:178)
                return null;
            case 27: // title of PrefKeys.appBackExit (MainPrefs.java:140)
                return "App back exit";
            case 28: // title of Settings2.WaitForNet (MainPrefs.java:172)
                return "Wait for net";
            case 29: // decoration of Settings2.WaitForNet (MainPrefs.java:173)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
