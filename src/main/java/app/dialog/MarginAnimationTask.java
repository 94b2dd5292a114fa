/*
 * Moves an indicator view along a list to mark a position out of size rows, then fades it out.
 * Each call receives position and size and returns Unit.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.VerticalGridView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MarginAnimationTask implements Function2 {
    public final CategoryRowsPresenter owner;
    public final int generation;
    public final VerticalGridView listView;
    public final View view;

    public MarginAnimationTask(CategoryRowsPresenter categoryRowsPresenter, int generation, VerticalGridView verticalGridView, View view) {
        this.owner = categoryRowsPresenter;
        this.generation = generation;
        this.listView = verticalGridView;
        this.view = view;
    }

    @Override
    public final Object invoke(Object positionObj, Object sizeObj) {
        int pos = (Integer) positionObj;
        int size = (Integer) sizeObj;
        CategoryRowsPresenter categoryRowsPresenter = this.owner;
        // When isSbs is set, a call whose generation differs from selectedRow is ignored and the
        // view is left as it is.
        if (categoryRowsPresenter.isSbs) {
            int selectedRow = categoryRowsPresenter.selectedRow;
            if (generation != selectedRow) {
                return Unit.INSTANCE;
            }
        }
        int height = listView.getHeight();
        View view = this.view;
        // An empty list, an out-of-range position or a list not yet laid out hides the view
        // instead.
        if (size == 0 || pos < 0 || pos >= size || height < 1) {
            view.setAlpha(0.0f);
            return Unit.INSTANCE;
        }
        // The top margin is the position's share of the list height; e.g. height 600, size 10 and
        // pos 3 give 180.
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        ((FrameLayout.LayoutParams) lp).topMargin =
                (int) ((float) height / (float) size * (float) pos);
        view.setLayoutParams(lp);
        // Alpha runs from 0.5 to 0.01 over one second through AnimationUpdateListener mode 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 0.01f);
        animator.setDuration(1000L);
        animator.addUpdateListener(new AnimationUpdateListener(view, 0));
        animator.start();
        return Unit.INSTANCE;
    }
}
