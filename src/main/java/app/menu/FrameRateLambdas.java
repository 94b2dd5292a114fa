package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in DeviceOptionProvider, which
 * holds the entry's own code.
 */
public final class FrameRateLambdas implements Function1 {
    public final int id;

    public FrameRateLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: // options of Settings2.AutoFrameRate (PlayerPreferenceScreen.java:105)
                return new DeviceOptionProvider(0).invoke(obj);
            case 1: // visibility of Settings2.AutoFrameRate (PlayerPreferenceScreen.java:105)
                return new DeviceOptionProvider(1).invoke(obj);
            case 2: // options of Settings2.AutoFrameRateRes (PlayerPreferenceScreen.java:108)
                return new DeviceOptionProvider(2).invoke(obj);
            case 3: // title of Settings2.FixedScreenMode (PlayerPreferenceScreen.java:109)
                return new DeviceOptionProvider(3).invoke(obj);
            case 5: // visibility of Settings2.FixedScreenMode (PlayerPreferenceScreen.java:110)
                return new DeviceOptionProvider(5).invoke(obj);
            case 6: // title of Settings2.ApiTvQuickActions (PlayerPreferenceScreen.java:112)
                return new DeviceOptionProvider(6).invoke(obj);
            case 7: // visibility of Settings2.ApiTvQuickActions (PlayerPreferenceScreen.java:113)
                return new DeviceOptionProvider(7).invoke(obj);
            case 8: // decoration of Settings2.AutoFrameRate (PlayerPreferenceScreen.java:104, PlayerPreferenceScreen.java:116)
                return new DeviceOptionProvider(8).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
