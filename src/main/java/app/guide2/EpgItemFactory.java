/*
 * Lazy value factory for the guide: mode 0 builds a fresh program cell for ChannelRowHolder when
 * the view pool has none, and any other mode computes the per-minute width that layoutPrograms()
 * multiplies by minutes to size cells and gaps.
 */
package app.guide2;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import app.channel.actions.UiUtils;

import studio.daldefen.ottnavigator.R;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class EpgItemFactory implements Function0 {
    public final int mode;
    public final EpgState state;

    public EpgItemFactory(EpgState epgState, int i) {
        this.mode = i;
        this.state = epgState;
    }

    @Override
    public final Object invoke() {
        EpgState epgState;
        switch (this.mode) {
            case 0:
                // builds a new program cell for the guide row
                epgState = this.state;
                TextView textView = new TextView(epgState.activity);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextScaleX(0.9f);
                textView.setTypeface((Typeface) UiUtils.attrColorCache.getValue());
                Lazy lazy = epgState.columnLazy;
                textView.setPadding(((Number) lazy.getValue()).intValue(), 0, ((Number) lazy.getValue()).intValue(), 0);
                // 8388611 is Gravity.START, aligning the title to the leading edge.
                textView.setGravity(8388611);
                textView.setBackgroundResource(R.drawable.btn_guide_item_bg);
                textView.setLines(2);
                textView.setClickable(true);
                // Clickable but not focusable, so the cell reacts to clicks without taking focus.
                textView.setFocusable(false);
                return textView;
            default:
                epgState = this.state;
                // Integer division of the row height by 30; e.g. a height of 95 gives 3, dropping
                // the remainder.
                return Integer.valueOf(((Number) epgState.rowHeightLazy.getValue()).intValue() / 30);
        }
    }
}
