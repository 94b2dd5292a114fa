package app.framerate;

import android.app.Activity;
import android.view.Display;

import java.util.List;

/** The display modes the DisplayMode key offers (those of at least 23 fps). */
public final class DisplayModes {
    private DisplayModes() {
    }

    public static List<Display.Mode> getSupportedModes(Activity activity) {
        return RefreshRateSwitcher.getHighRateModes(activity);
    }
}
