package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in OptionsProvider, which
 * holds the entry's own code.
 */
public final class BufferLambdas implements Function1 {
    public final int id;

    public BufferLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: // title of Settings2.CodecExoQuality (PlayerPreferenceScreen.java:55)
                return new OptionsProvider(0).invoke(obj);
            case 1: // decoration of Settings2.CodecExoQuality (PlayerPreferenceScreen.java:55)
                return new OptionsProvider(1).invoke(obj);
            case 2: // decoration of Settings2.CodecExoBitrate (PlayerPreferenceScreen.java:59)
                return new OptionsProvider(2).invoke(obj);
            case 3: // title of Settings2.CodecHardTun (PlayerPreferenceScreen.java:61)
                return new OptionsProvider(3).invoke(obj);
            case 4: // options of Settings2.CodecHardTun (PlayerPreferenceScreen.java:62)
                return new OptionsProvider(4).invoke(obj);
            case 5: // title of codecExtra (PlayerPreferenceScreen.java:63)
                return new OptionsProvider(5).invoke(obj);
            case 25: // decoration of Settings2.BufferSize (PlayerPreferenceScreen.java:28)
                return new OptionsProvider(25).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
