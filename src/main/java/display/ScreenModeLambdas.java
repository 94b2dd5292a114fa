package display;

import app.ui.actions.MenuActions;
import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in MenuActions, which holds the
 * entry's own code.
 */
public final class ScreenModeLambdas implements Function1 {
    public final int id;

    public ScreenModeLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 10: // visibility of entry (PlayerPreferenceScreen.java:117)
                return new MenuActions(10).invoke(obj);
            case 11: // lines of Settings2.AutoFrameRate (PlayerPreferenceScreen.java:105)
                return new MenuActions(11).invoke(obj);
            case 12: // title of Settings2.AutoFrameRateRes (PlayerPreferenceScreen.java:107)
                return new MenuActions(12).invoke(obj);
            case 13: // visibility of Settings2.AutoFrameRateRes (PlayerPreferenceScreen.java:108)
                return new MenuActions(13).invoke(obj);
            case 14: // decoration of Settings2.AutoFrameRateRes (PlayerPreferenceScreen.java:107, PlayerPreferenceScreen.java:109)
                return new MenuActions(14).invoke(obj);
            case 15: // options of Settings2.FixedScreenMode (PlayerPreferenceScreen.java:110)
                return new MenuActions(15).invoke(obj);
            case 16: // onSelect of Settings2.FixedScreenMode (PlayerPreferenceScreen.java:110)
                return new MenuActions(16).invoke(obj);
            case 17: // decoration of Settings2.ApiTvQuickActions (PlayerPreferenceScreen.java:112)
                return new MenuActions(17).invoke(obj);
            case 18: // title of frameRate (PlayerPreferenceScreen.java:116)
                return new MenuActions(18).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
