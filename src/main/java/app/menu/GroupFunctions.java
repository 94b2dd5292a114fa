package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in VodMenuValues, which
 * holds the entry's own code.
 */
public final class GroupFunctions implements Function1 {
    public final int id;

    public GroupFunctions(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 3: // decoration of entry (MainPrefs.java:73)
                return new VodMenuValues(3).invoke(obj);
            case 4: // title of entry (MainPrefs.java:112)
                return new VodMenuValues(4).invoke(obj);
            case 5: // onChange of entry (MainPrefs.java:116)
                return new VodMenuValues(5).invoke(obj);
            case 6: // visibility of entry (MainPrefs.java:104)
                return new VodMenuValues(6).invoke(obj);
            case 7: // description of entry (MainPrefs.java:69)
                return new VodMenuValues(7).invoke(obj);
            case 8: // decoration of entry (MainPrefs.java:85, MainPrefs.java:89)
                return new VodMenuValues(8).invoke(obj);
            case 9: // decoration of entry (MainPrefs.java:70)
                return new VodMenuValues(9).invoke(obj);
            case 10: // title of entry (MainPrefs.java:76)
                return new VodMenuValues(10).invoke(obj);
            case 11: // onChange of entry (MainPrefs.java:78)
                return new VodMenuValues(11).invoke(obj);
            case 12: // decoration of entry (MainPrefs.java:81)
                return new VodMenuValues(12).invoke(obj);
            case 13: // title of entry (MainPrefs.java:88)
                return new VodMenuValues(13).invoke(obj);
            case 14: // decoration of entry (MainPrefs.java:95)
                return new VodMenuValues(14).invoke(obj);
            case 15: // title of entry (MainPrefs.java:84)
                return new VodMenuValues(15).invoke(obj);
            case 16: // title of entry (MainPrefs.java:106)
                return new VodMenuValues(16).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
