package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in MenuItemFunction, which
 * holds the entry's own code.
 */
public final class SystemSuppliers implements Function1 {
    public final int id;

    public SystemSuppliers(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: // visibility of Settings2.WaitForNet (MainPrefs.java:175)
                return new MenuItemFunction(0).invoke(obj);
            case 1: // title of Settings2.RunAtBoot (MainPrefs.java:132)
                return new MenuItemFunction(1).invoke(obj);
            case 2: // on click of Settings2.RunAtBoot (MainPrefs.java:134): switched on, the boot permissions are asked
                return new MenuItemFunction(2).invoke(obj);
            case 4: // options of Settings2.TimeShiftFromUtcMinVisual (MainPrefs.java:155)
                return new MenuItemFunction(4).invoke(obj);
            case 5: // onSelect of Settings2.AllowBadSSL (MainPrefs.java:170)
                return new MenuItemFunction(5).invoke(obj);
            case 7: // onSelect of Settings2.TimeShiftFromUtcMinVisual (MainPrefs.java:156)
                return new MenuItemFunction(7).invoke(obj);
            case 8: // decoration of Settings2.TimeShiftFromUtcMin (MainPrefs.java:147)
                return new MenuItemFunction(8).invoke(obj);
            case 9: // onSelect of Settings2.TimeShiftFromUtcMin (MainPrefs.java:150)
                return new MenuItemFunction(9).invoke(obj);
            case 10: // visibility of Settings2.AutoSystemPiP (MainPrefs.java:138)
                return new MenuItemFunction(10).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
