package app.activity;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

/** The Dim key's entry to PipDimmer's dimming picker over the player. */
public final class DimController {
    private DimController() {
    }

    public static void show(Activity activity, FrameLayout container, Function0 onDismiss) {
        PipDimmer.showDimPicker(activity, container, onDismiss);
    }
}
