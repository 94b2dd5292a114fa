package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in OptionProvider, which
 * holds the entry's own code.
 */
public final class PrefFunctions implements Function1 {
    public final int id;

    public PrefFunctions(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 21: // title of entry (MainPrefs.java:28)
                return new OptionProvider(21).invoke(obj);
            case 22: // onChange of entry (MainPrefs.java:43)
                return new OptionProvider(22).invoke(obj);
            case 23: // decoration of Settings2.AutoStartLastChannel (MainPrefs.java:45)
                return new OptionProvider(23).invoke(obj);
            case 24: // visibility of Settings2.AutoStartLastChannel (MainPrefs.java:47)
                return new OptionProvider(24).invoke(obj);
            case 25: // decoration of entry (MainPrefs.java:49, MainPrefs.java:52, MainPrefs.java:57)
                return new OptionProvider(25).invoke(obj);
            case 26: // onChange of entry (MainPrefs.java:54)
                return new OptionProvider(26).invoke(obj);
            case 27: // title of entry (MainPrefs.java:56)
                return new OptionProvider(27).invoke(obj);
            case 28: // visibility of entry (MainPrefs.java:58)
                return new OptionProvider(28).invoke(obj);
            case 29: // title of Settings2.ChildCode (MainPrefs.java:60)
                return new OptionProvider(29).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
