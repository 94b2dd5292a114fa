package app.menu;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class GroupSuppliers implements Function1 {
    public final int id;

    public GroupSuppliers(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // decoration of entry (MainPrefs.java:77)
                return null;
            case 1: // title of entry (MainPrefs.java:80)
                return "GroupSuppliers";
            case 2: // visibility of entry (MainPrefs.java:82)
                return Boolean.TRUE;
            case 3: // onChange of entry (MainPrefs.java:92)
                return Unit.INSTANCE;
            case 4: // title of entry (MainPrefs.java:94)
                return "GroupSuppliers";
            case 5: // onChange of entry (MainPrefs.java:98)
                return Unit.INSTANCE;
            case 6: // visibility of entry (MainPrefs.java:86)
                return Boolean.TRUE;
            case 7: // decoration of entry (MainPrefs.java:103, MainPrefs.java:107)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
