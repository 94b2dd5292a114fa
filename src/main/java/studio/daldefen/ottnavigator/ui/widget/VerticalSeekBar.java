/*
 * Draws a dim full-height track and a white fill that rises from the bottom in proportion to
 * progress/max. Each down, move or up touch becomes a value taken from the touch height. The state
 * is just max, progress and the listener; setMax and setProgress clamp, so 0 <= progress <= max
 * holds and max never drops below 1.
 */
package studio.daldefen.ottnavigator.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An upright seek bar for the player's brightness and volume: the bottom is 0, the top is max. A
 * drag along the bar sets the value and tells the listener; setProgress from code does not.
 */
public final class VerticalSeekBar extends View {

    /** Told of each value the user drags the bar to. */
    public interface Listener {
        void onSeek(int value);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private Listener listener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x66FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
        setFocusable(false);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void setMax(int max) {
        // Keeping max at least 1 keeps the division by max in onDraw defined, and lowering max
        // pulls progress down with it.
        this.max = Math.max(1, max);
        if (progress > this.max) progress = this.max;
        invalidate();
    }

    public final int getMax() {
        return max;
    }

    public final void setProgress(int progress) {
        // With max 100, -5 becomes 0 and 130 becomes 100.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public final int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The bar is a third of the content width but at least 2 px, centred horizontally.
        float barWidth = Math.max(2f, width / 3f);
        float left = getPaddingLeft() + (width - barWidth) / 2f;
        float top = getPaddingTop();
        float bottom = top + height;
        canvas.drawRect(left, top, left + barWidth, bottom, trackPaint);
        // Example: a height of 300 with progress 25 of max 100 gives a fill 75 px tall from the
        // bottom.
        float filledTop = bottom - height * progress / max;
        canvas.drawRect(left, filledTop, left + barWidth, bottom, fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float height = getHeight() - getPaddingTop() - getPaddingBottom();
                // While the view has no content height, the touch is consumed without changing the
                // value rather than dividing by zero.
                if (height <= 0) return true;
                float fromBottom = getHeight() - getPaddingBottom() - event.getY();
                // The distance above the content bottom is scaled to 0..max. For example, height
                // 200, max 100 and a touch 50 px above the bottom give 25; touches past either end
                // are clamped by setProgress.
                int value = Math.round(max * fromBottom / height);
                setProgress(value);
                // The listener gets the clamped progress, not the raw value.
                if (listener != null) listener.onSeek(progress);
                // On the first touch, the parent is asked not to intercept the gesture, so the
                // rest of the drag keeps reaching the bar.
                if (event.getAction() == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
