package app.menu;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class GroupFunctions implements Function1 {
    public final int id;

    public GroupFunctions(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 3: // decoration of entry (MainPrefs.java:73)
                return null;
            case 4: // title of entry (MainPrefs.java:112)
                return "GroupFunctions";
            case 5: // onChange of entry (MainPrefs.java:116)
                return Unit.INSTANCE;
            case 6: // visibility of entry (MainPrefs.java:104)
                return Boolean.TRUE;
            case 7: // description of entry (MainPrefs.java:69)
                return null;
            case 8: // decoration of entry (MainPrefs.java:85, MainPrefs.java:89)
                return null;
            case 9: // decoration of entry (MainPrefs.java:70)
                return null;
            case 10: // title of entry (MainPrefs.java:76)
                return "GroupFunctions";
            case 11: // onChange of entry (MainPrefs.java:78)
                return Unit.INSTANCE;
            case 12: // decoration of entry (MainPrefs.java:81)
                return null;
            case 13: // title of entry (MainPrefs.java:88)
                return "GroupFunctions";
            case 14: // decoration of entry (MainPrefs.java:95)
                return null;
            case 15: // title of entry (MainPrefs.java:84)
                return "GroupFunctions";
            case 16: // title of entry (MainPrefs.java:106)
                return "GroupFunctions";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
