/*
 * Draws outlined text by rendering it twice: once as a stroke in the outline color, then as a
 * normal fill on top. Three lazy values, built by helper objects on first use, supply the widen
 * flag, the outline color and the stroke width. isDrawingOutline suppresses the invalidate calls
 * that setTextColor makes during onDraw. Empty or Spannable text, a width below 1, or the
 * fast-render flag fall back to a single plain draw, and onMeasure can widen the view by about one
 * character.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.tasks.TaskRunner;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.util.AttributeSet;

import callbacks.ViewLazyInit;

import app.channel.actions.FeatureFlags;

import androidx.appcompat.widget.AppCompatTextView;

public class OutlineTextView extends AppCompatTextView {
    public static final int DEFAULT = 0;
    /**
     * True only between the stroke pass and the fill pass inside onDraw.
     */
    public boolean isDrawingOutline;
    public final Lazy widenText;
    public final Lazy outlineColor;
    public final Lazy outlineWidth;

    public OutlineTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
    }

    // Color changes while drawing the outline must not trigger another redraw.
    @Override
    public final void invalidate() {
        if (!this.isDrawingOutline) {
            super.invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Outlining needs non-empty text and a stroke width of at least 1.
        if (getText().length() != 0 && !(((Number) this.outlineWidth.getValue()).floatValue() < 1.0f)) {
            if (!isInEditMode()) {
                Lazy lazyState = FeatureFlags.lazyState;
                // When the fast-render flag is on, the outline is skipped entirely; edit mode
                // never reads the flag.
                if (((Boolean) FeatureFlags.fastRenderFlag.getValue()).booleanValue()) {
                    super.onDraw(canvas);
                    return;
                }
            }
            // Spannable text is drawn once, without an outline.
            if (!(getText() instanceof Spannable)) {
                // Draw the stroke in the outline color first, then the normal fill on top.
                this.isDrawingOutline = true;
                // The current colors are saved so the fill pass can restore them after the stroke
                // pass.
                ColorStateList textColors = getTextColors();
                Paint paint = getPaint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeMiter(10.0f);
                setTextColor((ColorStateList) this.outlineColor.getValue());
                paint.setStrokeWidth(((Number) this.outlineWidth.getValue()).floatValue());
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                setTextColor(textColors);
                // Cleared before the fill pass, so the redraw requests that follow work again.
                this.isDrawingOutline = false;
                super.onDraw(canvas);
                return;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        if (((Boolean) this.widenText.getValue()).booleanValue()) {
            int measuredWidth = getMeasuredWidth();
            int length = getText().length();
            if (length > 0) {
                // Re-measures with the width increased by one average character width: a measured
                // width of 200 with 10 characters becomes 220.
                super.onMeasure(measuredWidth + (int) (1 * ((float) measuredWidth / length)), getMeasuredHeight());
            }
        }
    }

    public OutlineTextView(Context context, AttributeSet attributeSet, int i, int i2) {
        // Bit 2 of the mask drops the attribute set; the two-argument constructor passes 4, so
        // attributes are kept and the default style is 0.
        this(context, (i & 2) != 0 ? null : attributeSet, 0);
    }

    public OutlineTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Each lazy value is created per instance and computed on first access, which happens in
        // onDraw or onMeasure.
        this.widenText = LazyKt.lazy(new ViewLazyInit(this, 0));
        this.outlineColor = LazyKt.lazy(new TaskRunner(22, this));
        this.outlineWidth = LazyKt.lazy(new ViewLazyInit(this, 1));
    }
}
