package app.menu;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class GroupLambdas implements Function1 {
    public final int id;

    public GroupLambdas(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 22: // title of entry (MainPrefs.java:72)
                return "GroupLambdas";
            case 23: // onChange of entry (MainPrefs.java:110)
                return Unit.INSTANCE;
            case 24: // decoration of entry (MainPrefs.java:113)
                return null;
            case 25: // title of entry (MainPrefs.java:102)
                return "GroupLambdas";
            case 26: // title of entry (MainPrefs.java:69)
                return "GroupLambdas";
            case 27: // summary of entry (MainPrefs.java:69)
                return null;
            case 28: // onChange of entry (MainPrefs.java:74)
                return Unit.INSTANCE;
            case 29: // visibility of entry (MainPrefs.java:70)
                return Boolean.TRUE;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
