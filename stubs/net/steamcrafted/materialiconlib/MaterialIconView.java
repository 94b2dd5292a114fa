/*
 * Stand-in for net.steamcrafted.materialiconlib.MaterialIconView (materialiconlib is not served by
 * any registry). An ImageView that shows the glyph of an icon from the app's icon font, drawn by the
 * app's own app.icon.IconDrawable, in the colour last set.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.icon.IconDrawable;

public class MaterialIconView extends ImageView {
    private final IconDrawable builder;
    private Integer icon;

    public MaterialIconView(Context context) {
        this(context, null);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.builder = new IconDrawable(context);
    }

    /** Shows the glyph with this index in the icon font (code point U+F001 + index). */
    public void setIcon(int index) {
        this.icon = index;
        update();
    }

    public void setColor(int color) {
        this.builder.applyColor(color);
        update();
    }

    private void update() {
        if (this.icon != null) {
            setImageDrawable(this.builder.new GlyphDrawable(this.icon, this.builder.paint, this.builder.iconSize, this.builder.alpha));
        }
    }
}
