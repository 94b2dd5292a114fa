package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in DeviceOptionProvider, which
 * holds the entry's own code.
 */
public final class GroupLambdas implements Function1 {
    public final int id;

    public GroupLambdas(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 22: // title of entry (MainPrefs.java:72)
                return new DeviceOptionProvider(22).invoke(obj);
            case 23: // onChange of entry (MainPrefs.java:110)
                return new DeviceOptionProvider(23).invoke(obj);
            case 24: // decoration of entry (MainPrefs.java:113)
                return new DeviceOptionProvider(24).invoke(obj);
            case 25: // title of entry (MainPrefs.java:102)
                return new DeviceOptionProvider(25).invoke(obj);
            case 26: // title of entry (MainPrefs.java:69)
                return new DeviceOptionProvider(26).invoke(obj);
            case 27: // summary of entry (MainPrefs.java:69)
                return new DeviceOptionProvider(27).invoke(obj);
            case 28: // onChange of entry (MainPrefs.java:74)
                return new DeviceOptionProvider(28).invoke(obj);
            case 29: // visibility of entry (MainPrefs.java:70)
                return new DeviceOptionProvider(29).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
