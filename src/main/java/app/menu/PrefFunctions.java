package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class PrefFunctions implements Function1 {
    public final int id;

    public PrefFunctions(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 21: // title of entry (MainPrefs.java:28)
                return MenuOptions.text(R.string.settings);
            case 22: // onChange of entry (MainPrefs.java:43)
                return Unit.INSTANCE;
            case 23: // decoration of Settings2.AutoStartLastChannel (MainPrefs.java:45)
                return null;
            case 24: // visibility of Settings2.AutoStartLastChannel (MainPrefs.java:47)
                return Boolean.TRUE;
            case 25: // decoration of entry (MainPrefs.java:49, MainPrefs.java:52, MainPrefs.java:57)
                return null;
            case 26: // onChange of entry (MainPrefs.java:54)
                return Unit.INSTANCE;
            case 27: // title of entry (MainPrefs.java:56)
                return "PrefFunctions";
            case 28: // visibility of entry (MainPrefs.java:58)
                return Boolean.TRUE;
            case 29: // title of Settings2.ChildCode (MainPrefs.java:60)
                return "Child code";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
