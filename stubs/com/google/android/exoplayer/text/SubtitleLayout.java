// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): the subtitle view. It draws the
// text of the current cues, one per line at the bottom, in the given style and size.
package com.google.android.exoplayer.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleLayout extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Cue> cues = new ArrayList<>();
    private CaptionStyleCompat style;
    private float fractionalTextSize = 0.0533f;

    public SubtitleLayout(Context context) {
        super(context);
    }

    public void setCues(List<Cue> cues) {
        this.cues.clear();
        if (cues != null) {
            this.cues.addAll(cues);
        }
        invalidate();
    }

    public void setStyle(CaptionStyleCompat style) {
        this.style = style;
        invalidate();
    }

    public void setFractionalTextSize(float fractionalTextSize) {
        this.fractionalTextSize = fractionalTextSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(fractionalTextSize * getHeight());
        paint.setTextAlign(Paint.Align.CENTER);
        if (style != null) {
            paint.setColor(style.foregroundColor);
            paint.setTypeface(style.typeface);
        }
        float y = getHeight() - paint.getTextSize() * cues.size();
        for (Cue cue : cues) {
            if (cue.text != null) {
                canvas.drawText(cue.text.toString(), getWidth() / 2f, y, paint);
            }
            y += paint.getTextSize();
        }
    }
}
