/*
 * Moves a view inside a FrameLayout to a corner and gives it 20 px margins on the left and right.
 * The view must already carry FrameLayout.LayoutParams.
 */
package app.ui.actions;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutGravityApplier implements Function1 {
    public final boolean top;
    public final boolean start;

    public LayoutGravityApplier() {
        top = true;
        start = false;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // 48 is Gravity.TOP, 80 BOTTOM, 8388611 START and 8388613 END. The constructor fixes top
        // to true and start to false, so the result is always TOP|END.
        layoutParams.gravity = (top ? 48 : 80) | (start ? 8388611 : 8388613);
        layoutParams.rightMargin = 20;
        layoutParams.leftMargin = 20;
        view.setLayoutParams(layoutParams);
        return Unit.INSTANCE;
    }
}
