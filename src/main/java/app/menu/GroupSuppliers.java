package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in OptionLabels, which
 * holds the entry's own code.
 */
public final class GroupSuppliers implements Function1 {
    public final int id;

    public GroupSuppliers(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: // decoration of entry (MainPrefs.java:77)
                return new OptionLabels(0).invoke(obj);
            case 1: // title of entry (MainPrefs.java:80)
                return new OptionLabels(1).invoke(obj);
            case 2: // visibility of entry (MainPrefs.java:82)
                return new OptionLabels(2).invoke(obj);
            case 3: // onChange of entry (MainPrefs.java:92)
                return new OptionLabels(3).invoke(obj);
            case 4: // title of entry (MainPrefs.java:94)
                return new OptionLabels(4).invoke(obj);
            case 5: // onChange of entry (MainPrefs.java:98)
                return new OptionLabels(5).invoke(obj);
            case 6: // visibility of entry (MainPrefs.java:86)
                return new OptionLabels(6).invoke(obj);
            case 7: // decoration of entry (MainPrefs.java:103, MainPrefs.java:107)
                return new OptionLabels(7).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
