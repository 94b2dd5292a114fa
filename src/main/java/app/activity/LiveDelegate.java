package app.activity;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A step of the dimming picker: sets the dimming to its 0..255 value and opens the picker again
 * (with the same close callback), so the new step shows as the current one.
 */
public final class LiveDelegate implements Function0 {
    public final Activity activity;
    public final FrameLayout container;
    public final int percent;
    public final Function0 onDismiss;

    public LiveDelegate(Activity activity, FrameLayout container, int percent, Function0 onDismiss) {
        this.activity = activity;
        this.container = container;
        this.percent = percent;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        PipDimmer.setDimPercent(activity, container, percent);
        PipDimmer.showDimPicker(activity, container, onDismiss);
        return Unit.INSTANCE;
    }
}
