package app.channel.actions;

import android.animation.ValueAnimator;
import android.view.View;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;

/**
 * Short view animations of the dialogs and grids. Animations that look a view up do so on the main
 * thread after the current layout pass, so the view exists by then.
 */
public final class ViewAnimations {
    public static final long DEFAULT_DURATION = 200L;

    private ViewAnimations() {
    }

    /** The view findView gives grows from 90 % and fades in over duration ms; nothing if it gives none. */
    public static void popIn(long duration, Function0<? extends View> findView) {
        AppGlobals.mainHandler.getValue().post(() -> {
            View view = findView.invoke();
            if (view == null) {
                return;
            }
            view.setAlpha(0.0f);
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
            view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(duration).start();
        });
    }

    public static void popInDefault(Function0<? extends View> findView) {
        popIn(DEFAULT_DURATION, findView);
    }

    /** The view findView gives fades in (a dimmed background appearing), after the current layout. */
    public static void schedule(Function0<? extends View> findView) {
        AppGlobals.mainHandler.getValue().post(() -> {
            View view = findView.invoke();
            if (view == null) {
                return;
            }
            view.setAlpha(0.0f);
            view.animate().alpha(1.0f).setDuration(DEFAULT_DURATION).start();
        });
    }

    /**
     * view slides in by 24 dp (up from below when fromBelow, else down from above) while fading in.
     * A null view is left alone. mask is the Kotlin default-argument mask of the original calls.
     */
    public static void slideIn(View view, long duration, boolean fromBelow, boolean fade, int mask) {
        if (view == null) {
            return;
        }
        float offset = UiUtils.dpToPx(24);
        view.setTranslationY(fromBelow ? offset : -offset);
        if (fade) {
            view.setAlpha(0.0f);
        }
        view.animate().translationY(0.0f).alpha(1.0f).setDuration(duration).start();
    }

    /**
     * The view's width goes from fromWidth to toWidth, and it moves from left position fromX to
     * toX (its layout already at toX), both over the default duration.
     */
    public static void animateBounds(View view, int fromWidth, int toWidth, int fromX, int toX) {
        if (fromWidth != toWidth) {
            ValueAnimator animator = ValueAnimator.ofInt(fromWidth, toWidth);
            animator.addUpdateListener(new WidthAnimatorListener(view));
            animator.setDuration(DEFAULT_DURATION);
            animator.start();
        }
        if (fromX != toX) {
            view.setTranslationX(fromX - toX);
            view.animate().translationX(0.0f).setDuration(DEFAULT_DURATION).start();
        }
    }
}
