package app.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Marks the highlighted items of a joined list: the text in textColor on a rounded background of
 * backgroundColor. widthScale widens the side padding (a quarter of the text size at 1.0) and
 * heightScale the background's height (the line's height at 1.0).
 */
public final class StyledSpan extends ReplacementSpan {
    public final int backgroundColor;
    public final int textColor;
    public final double widthScale;
    public final double heightScale;

    public StyledSpan(int backgroundColor, int textColor, double widthScale, double heightScale) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }

    private float padding(Paint paint) {
        return (float) (paint.getTextSize() * 0.25 * this.widthScale);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * padding(paint);
        float lineHeight = bottom - top;
        float height = (float) (lineHeight * this.heightScale);
        float middle = top + lineHeight / 2f;
        RectF rect = new RectF(x, middle - height / 2f, x + width, middle + height / 2f);
        int color = paint.getColor();
        paint.setColor(this.backgroundColor);
        canvas.drawRoundRect(rect, height / 4f, height / 4f, paint);
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, x + padding(paint), y, paint);
        paint.setColor(color);
    }
}
