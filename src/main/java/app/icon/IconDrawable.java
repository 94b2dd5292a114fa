/*
 * Prepares a TextPaint for drawing icon-font glyphs, and a Drawable that draws one glyph with such
 * a paint. The constructor loads the font from assets into the shared IconTypefaceHolder when it
 * is still unset and reuses it afterwards, then sets up the paint for centered, anti-aliased black
 * fill and a 24 dp size. GlyphDrawable takes a paint, a glyph index, a square size and an alpha;
 * when drawn, it sizes the text to the smaller side of its bounds and centers the glyph inside
 * them. The paint reference is stored, not copied, so later color or alpha changes to that paint
 * show in the drawable.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * This class is not itself a Drawable: it holds paint, size and color settings, and the inner
 * GlyphDrawable does the drawing.
 */
public final class IconDrawable {
    public final Context context;

    public final TextPaint paint;
    public int iconSize;
    public int alpha;
    public Integer foregroundColorRes;
    public final Rect bounds;
    /** The icon-font glyph this paint is for; null until a caller sets it. */
    public Integer glyph;

    public IconDrawable(Context context) {
        this.context = context;
        this.paint = new TextPaint();
        this.iconSize = -1;
        this.alpha = 255;
        this.foregroundColorRes = null;
        this.bounds = new Rect();

        // The typeface is created only while the shared holder is still null, and every later
        // instance reuses it.
        if (IconTypefaceHolder.typeface == null) {
            IconTypefaceHolder.typeface = Typeface.createFromAsset(context.getAssets(), "materialdesignicons-webfont.ttf");
        }
        paint.setTypeface(IconTypefaceHolder.typeface);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setUnderlineText(false);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        // Converts 24 dp to pixels, e.g. 48 at a density of 2.0; the same value then sets the
        // square bounds.
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        bounds.set(0, 0, iconSize, iconSize);
        // Reapplies black through applyColor so that the alpha field is taken from the color,
        // which gives 255.
        applyColor(Color.BLACK);
    }

    /**
     * Stores the color's alpha channel in the field, e.g. 0x80FFFFFF gives 128, and applies it to
     * the paint.
     */
    public final void applyColor(int color) {
        paint.setColor(color);
        alpha = Color.alpha(color);
        paint.setAlpha(alpha);
    }

    public final class GlyphDrawable extends Drawable {

        public final TextPaint paint;
        public final Integer glyphIndex;
        public final Rect textBounds;

        public int alpha;
        public int size;

        /**
         * The bounds start as a size-by-size square at the origin; draw needs a non-null
         * glyphIndex, because unboxing null throws.
         */
        public GlyphDrawable(final Integer mapping, final TextPaint paint, final int size, final int alpha) {
            this.size = -1;
            this.glyphIndex = mapping;
            this.paint = paint;
            this.alpha = alpha;
            this.textBounds = new Rect();

            this.size = size;
            this.setBounds(0, 0, size, size);
            this.invalidateSelf();
            this.invalidateSelf();
        }

        @Override
        public final int getIntrinsicWidth() {
            return this.size;
        }

        @Override
        public final int getIntrinsicHeight() {
            return this.size;
        }

        @Override
        public final void draw(final Canvas canvas) {
            final int width = this.getBounds().width();
            final int height = this.getBounds().height();
            // The text size follows the smaller side of the bounds: bounds of 48 by 40 give 40.
            this.paint.setTextSize((float) Math.min(width, height));
            final float x = this.getBounds().left;
            final float top = this.getBounds().top;
            // Glyph code points of the icon font start at U+F001.
            final String text = new String(Character.toChars('\uf001' + this.glyphIndex));
            // Measures the glyph's own ink box, which the next line uses to center the glyph
            // vertically instead of relying on font metrics.
            this.paint.getTextBounds(text, 0, 1, this.textBounds);
            // The baseline is top + (height − ink height)/2 + ink height − ink bottom; e.g. top 0,
            // height 48 and ink from −30 to 4 give 0 + 7 + 34 − 4 = 37. Horizontal centering comes
            // from the paint's CENTER alignment at the midpoint.
            canvas.drawText(text, width / 2.0f + x, top + (height - this.textBounds.height()) / 2.0f + this.textBounds.height() - this.textBounds.bottom, this.paint);
        }

        /**
         * Keeps the alpha in the field so setState can restore it later.
         */
        @Override
        public final void setAlpha(final int from) {
            this.alpha = from;
            this.paint.setAlpha(from);
        }

        @Override
        public final void setColorFilter(final ColorFilter colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }

        /**
         * 0 is the value of PixelFormat.UNKNOWN.
         */
        @Override
        public final int getOpacity() {
            return 0;
        }

        /**
         * Reapplies the stored alpha to the paint on every state change, and returns true only
         * when the paint's alpha differed, as after some other user changed the shared paint.
         */
        @Override
        public final boolean setState(final int[] array) {
            boolean b = false;
            final int alpha = this.paint.getAlpha();
            this.paint.setAlpha(this.alpha);
            if (alpha != this.alpha) {
                b = true;
            }
            return b;
        }

        /**
         * Returning true lets the framework call setState.
         */
        @Override
        public final boolean isStateful() {
            return true;
        }

        @Override
        public final void clearColorFilter() {
            this.paint.setColorFilter((ColorFilter) null);
        }
    }


}
