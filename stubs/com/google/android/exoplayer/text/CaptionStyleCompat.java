// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): the subtitle style.
package com.google.android.exoplayer.text;

import android.graphics.Typeface;

public final class CaptionStyleCompat {

    public final int foregroundColor;
    public final int backgroundColor;
    public final int edgeType;
    public final int edgeColor;
    public final Typeface typeface;

    public CaptionStyleCompat(int foregroundColor, int backgroundColor, int edgeType, int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }
}
