/*
 * Applies each animation frame to one view: mode 0 sets its alpha from a Float value, and any
 * other mode sets its left margin from an Integer value.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;

    public AnimationUpdateListener(View view, int mode) {
        this.mode = mode;
        this.target = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                Object value = animation.getAnimatedValue();
                this.target.setAlpha((Float) value);
                break;
            default:
                View view = this.target;
                android.view.ViewGroup.LayoutParams lp =
                        view.getLayoutParams();
                ((ViewGroup.MarginLayoutParams) lp).leftMargin =
                        (Integer) animation.getAnimatedValue();
                // Changing the margin field in place does not trigger layout, so requestLayout()
                // is needed; the view's LayoutParams must be MarginLayoutParams or the cast fails.
                view.requestLayout();
                break;
        }
    }
}
