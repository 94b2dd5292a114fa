package studio.daldefen.ottnavigator.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal layout of one channel's programme row in the guide. The row does not scroll by itself:
 * all rows follow the guide's shared time line, and the row is laid out from firstPosition.
 */
public final class LinearHorLMNoScroll extends LinearLayoutManager {

    public LinearHorLMNoScroll(int firstPosition) {
        super(null, HORIZONTAL, false);
        scrollToPositionWithOffset(firstPosition, 0);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
