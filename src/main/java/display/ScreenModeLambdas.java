package display;

import app.menu.MenuOptions;
import app.menu.MenuContext;
import app.menu.Settings2;
import android.view.Display;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class ScreenModeLambdas implements Function1 {
    public final int id;

    public ScreenModeLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 10: // visibility of entry (PlayerPreferenceScreen.java:117)
                return Boolean.TRUE;
            case 11: // lines of Settings2.AutoFrameRate (PlayerPreferenceScreen.java:105)
                return null;
            case 12: // title of Settings2.AutoFrameRateRes (PlayerPreferenceScreen.java:107)
                return "Auto frame rate res";
            case 13: // visibility of Settings2.AutoFrameRateRes (PlayerPreferenceScreen.java:108)
                return Boolean.TRUE;
            case 14: // decoration of Settings2.AutoFrameRateRes (PlayerPreferenceScreen.java:107, PlayerPreferenceScreen.java:109)
                return null;
            case 15: // options of Settings2.FixedScreenMode (PlayerPreferenceScreen.java:110)
                // The display's own modes, keyed by their id.
                Map<String, String> modes = new LinkedHashMap<>();
                modes.put("", MenuOptions.text(R.string.pref_value_automatic));
                for (Display.Mode mode : ctx.activity.getWindowManager().getDefaultDisplay().getSupportedModes()) {
                    modes.put(String.valueOf(mode.getModeId()), mode.getPhysicalWidth() + "x" + mode.getPhysicalHeight() + " " + Math.round(mode.getRefreshRate()) + " Hz");
                }
                return modes;
            case 16: // onSelect of Settings2.FixedScreenMode (PlayerPreferenceScreen.java:110)
                return Unit.INSTANCE;
            case 17: // decoration of Settings2.ApiTvQuickActions (PlayerPreferenceScreen.java:112)
                return null;
            case 18: // title of frameRate (PlayerPreferenceScreen.java:116)
                return "Frame rate";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
