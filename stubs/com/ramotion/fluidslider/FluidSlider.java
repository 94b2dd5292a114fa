/*
 * Stand-in for com.ramotion.fluidslider.FluidSlider (fluid-slider is not served by any registry).
 * A horizontal slider holding a position from 0 to 1: it draws a bar, the filled part, a bubble
 * with the bubble text at the position and the end text, and reports dragging to its listeners.
 */
package com.ramotion.fluidslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class FluidSlider extends View {
    private float position = 0.5f;
    private String bubbleText;
    private String endText;
    private Function1<? super Float, ?> positionListener;
    private Function0<?> beginTrackingListener;
    private Function0<?> endTrackingListener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FluidSlider(Context context) {
        this(context, null);
    }

    public FluidSlider(Context context, AttributeSet attrs) {
        // The attributes only reach View, so this stub reads no styled attributes, unlike the
        // library, which takes its colors and texts from them.
        super(context, attrs);
        barPaint.setColor(Color.DKGRAY);
        fillPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public float getPosition() {
        return position;
    }

    /** Values outside 0..1 are clamped. */
    public void setPosition(float value) {
        float clamped = Math.max(0f, Math.min(1f, value));
        if (clamped != position) {
            position = clamped;
            if (positionListener != null) {
                positionListener.invoke(position);
            }
            invalidate();
        }
    }

    public void setBubbleText(String text) {
        bubbleText = text;
        invalidate();
    }

    public void setEndText(String text) {
        endText = text;
        invalidate();
    }

    public void setPositionListener(Function1<? super Float, ?> listener) {
        positionListener = listener;
    }

    public void setBeginTrackingListener(Function0<?> listener) {
        beginTrackingListener = listener;
    }

    public void setEndTrackingListener(Function0<?> listener) {
        endTrackingListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cy = h / 2f, r = h / 2f;
        canvas.drawRect(0, cy - r / 3, w, cy + r / 3, barPaint);
        float x = r + position * Math.max(0f, w - 2 * r);
        canvas.drawRect(0, cy - r / 3, x, cy + r / 3, fillPaint);
        canvas.drawCircle(x, cy, r, fillPaint);
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        if (bubbleText != null) {
            canvas.drawText(bubbleText, x, baseline, textPaint);
        }
        if (endText != null) {
            canvas.drawText(endText, w - textPaint.measureText(endText) / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            // A press anywhere jumps the position to the touch point and starts tracking; the
            // library's slider starts tracking only when the bubble is pressed, and then moves the
            // position by the drag distance.
            case MotionEvent.ACTION_DOWN:
                if (beginTrackingListener != null) {
                    beginTrackingListener.invoke();
                }
                setPosition(event.getX() / Math.max(1, getWidth()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setPosition(event.getX() / Math.max(1, getWidth()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (endTrackingListener != null) {
                    endTrackingListener.invoke();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
