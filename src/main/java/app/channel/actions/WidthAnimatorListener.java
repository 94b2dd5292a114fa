/*
 * Drives a view's width from a ValueAnimator: each update writes the animated value into the
 * layout params and requests a layout so the new width applies. The animator must produce Integer
 * values, or the cast fails.
 */
package app.channel.actions;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public WidthAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        View view = this.view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        Object animatedValue = animation.getAnimatedValue();
        lp.width = ((Integer) animatedValue).intValue();
        view.requestLayout();
    }
}
