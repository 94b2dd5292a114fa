package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/**
 * A leanback vertical grid used as one column of the category screen (four of them side by side,
 * see app.dialog.GridColumnsLayoutListener).
 */
public final class VerticalGridOttView extends VerticalGridView {

    public VerticalGridOttView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Bit 2 of defaultsMask drops the XML attributes, as in IconView. */
    public VerticalGridOttView(Context context, AttributeSet attrs, int defaultsMask) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }
}
