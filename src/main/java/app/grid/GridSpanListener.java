package app.grid;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanListener implements View.OnLayoutChangeListener {

    public final GridBridge adapter;
    public final GridLayoutManager layoutManager;

    public GridSpanListener(GridBridge adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View v, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The listener removes itself first, so the span count is set only on the first layout.
        v.removeOnLayoutChangeListener(this);

        // Derive the span count from the laid-out width once it is known
        GridBridge bridge = this.adapter;
        // This guard avoids dividing by zero. For example, width 1920 with columnWidth 320 gives 6
        // spans, and a view narrower than one column gives 1.
        if (bridge.columnWidth != 0) {
            int spanCount = Math.max(1, v.getWidth() / bridge.columnWidth);
            layoutManager.setSpanCount(spanCount);
        }
    }
}
