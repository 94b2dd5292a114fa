package app.color;

/** Colour mixing for the outline text colour (TaskRunner kind 22). */
public final class ColorBlend {
    private ColorBlend() {
    }

    /** Mixes color into other by ratio: 0 gives color, 1 gives other; each ARGB channel is mixed. */
    public static int blend(float ratio, int color, int other) {
        return androidx.core.graphics.ColorUtils.blendARGB(color, other, ratio);
    }
}
