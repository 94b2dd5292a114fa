/*
 * Applies a dim level to a container, using the given layout id, and then opens the dim picker on
 * that container with the callback, in that order. The picker receives the same Activity and
 * container that were just dimmed.
 */
package app.activity;

import android.app.Activity;
import android.widget.FrameLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LayoutSetupAction implements Function0 {
    public final Activity activity;
    public final Function0 callback;
    public final FrameLayout container;
    public final int layoutId;

    public LayoutSetupAction(Activity activity, FrameLayout container, int layoutId, Function0 callback) {
        this.activity = activity;
        this.container = container;
        this.layoutId = layoutId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        PipDimmer.setDimPercent(this.activity, this.container, this.layoutId);
        PipDimmer.showDimPicker(this.activity, this.container, this.callback);
        return Unit.INSTANCE;
    }
}
