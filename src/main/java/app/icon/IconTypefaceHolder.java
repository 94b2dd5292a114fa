/*
 * Holds the icon-font typeface in one static field so it is loaded once and shared; it stays null
 * until the first IconDrawable is built.
 */
package app.icon;

import android.graphics.Typeface;

public final class IconTypefaceHolder {
    public static Typeface typeface = null;
}
