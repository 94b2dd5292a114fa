package app.menu;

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
public final class FrameRateLambdas implements Function1 {
    public final int id;

    public FrameRateLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // options of Settings2.AutoFrameRate (PlayerPreferenceScreen.java:105)
                return MenuOptions.options("no", MenuOptions.text(R.string.disabled), "", "Frame rate", "res", "Frame rate and resolution");
            case 1: // visibility of Settings2.AutoFrameRate (PlayerPreferenceScreen.java:105)
                return Boolean.TRUE;
            case 2: // options of Settings2.AutoFrameRateRes (PlayerPreferenceScreen.java:108)
                // The display's own modes, keyed by their id.
                Map<String, String> modes = new LinkedHashMap<>();
                modes.put("", MenuOptions.text(R.string.pref_value_automatic));
                for (Display.Mode mode : ctx.activity.getWindowManager().getDefaultDisplay().getSupportedModes()) {
                    modes.put(String.valueOf(mode.getModeId()), mode.getPhysicalWidth() + "x" + mode.getPhysicalHeight() + " " + Math.round(mode.getRefreshRate()) + " Hz");
                }
                return modes;
            case 3: // title of Settings2.FixedScreenMode (PlayerPreferenceScreen.java:109)
                return "Fixed screen mode";
            case 5: // visibility of Settings2.FixedScreenMode (PlayerPreferenceScreen.java:110)
                return Boolean.TRUE;
            case 6: // title of Settings2.ApiTvQuickActions (PlayerPreferenceScreen.java:112)
                return "Api tv quick actions";
            case 7: // visibility of Settings2.ApiTvQuickActions (PlayerPreferenceScreen.java:113)
                return Boolean.TRUE;
            case 8: // decoration of Settings2.AutoFrameRate (PlayerPreferenceScreen.java:104, PlayerPreferenceScreen.java:116)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
