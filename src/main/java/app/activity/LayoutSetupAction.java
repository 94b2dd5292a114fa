package app.activity;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Deferred action that first applies the dim percentage for layoutId to the container, then shows
 * the dim picker with the callback.
 */
public final class LayoutSetupAction implements f5.a_2 {
    public final Activity activity;
    public final f5.a_2 callback;
    public final FrameLayout container;
    public final int layoutId;

    public LayoutSetupAction(Activity activity, FrameLayout container, int layoutId, f5.a_2 callback) {
        this.activity = activity;
        this.container = container;
        this.layoutId = layoutId;
        this.callback = callback;
    }

    @Override
    public final Object c() {
        PipDimmer.setDimPercent(this.activity, this.container, this.layoutId);
        PipDimmer.showDimPicker(this.activity, this.container, this.callback);
        return T4.j_2.a;
    }
}
