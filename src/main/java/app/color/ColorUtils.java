/*
 * Color arithmetic on packed ARGB ints: alpha compositing, sRGB-to-XYZ luminance, contrast ratios,
 * alpha search, blending and HSL and XYZ conversions. contrastRatio first composites a translucent
 * foreground over an opaque background with compositeOver, then compares the two luminance values.
 * minAlphaForContrast binary-searches alpha by repeatedly calling withAlpha and contrastRatio.
 * luminance writes its XYZ result into a per-thread buffer, so callers on different threads never
 * share that scratch array.
 */
package app.color;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * Per-thread scratch array, created on a thread's first luminance call; afterwards it holds
     * that thread's last X, Y, Z on a 0 to 100 scale.
     */
    public static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal<>();

    /**
     * Blends one channel with premultiplied weights, divided by the composite alpha. Example: 200
     * at alpha 128 over 100 at alpha 255 with outAlpha 255 gives (6528000 + 3238500) / 65025 = 150
     * after integer division. An outAlpha of 0 returns 0 rather than dividing by zero.
     */
    public static int compositeChannel(int component, int alpha, int bgComponent, int bgAlpha, int outAlpha) {
        return outAlpha == 0 ? outAlpha : ((component * alpha * 255) + ((bgAlpha * bgComponent) * (255 - alpha))) / (outAlpha * 255);
    }

    public static int compositeOver(int foreground, int background) {
        int a1 = Color.alpha(background);
        int a2 = Color.alpha(foreground);
        // Combined alpha is one minus the product of both transparencies. Example: 128 over 128
        // gives 255 - (127*127/255) = 255 - 63 = 192.
        int alpha = 255 - (((255 - a2) * (255 - a1)) / 255);
        return Color.argb(alpha, 
            compositeChannel(Color.red(foreground), a2, Color.red(background), a1, alpha), 
            compositeChannel(Color.green(foreground), a2, Color.green(background), a1, alpha), 
            compositeChannel(Color.blue(foreground), a2, Color.blue(background), a1, alpha));
    }

    /**
     * Returns relative luminance Y in 0 to 1: white gives 0.2126 + 0.7152 + 0.0722 = 1.0 and black
     * gives 0.
     */
    public static double luminance(int color) {
        double x, y, z;
        ThreadLocal<double[]> threadLocal = xyzBuffer;
        double[] xyz = threadLocal.get();
        if (xyz == null) {
            xyz = new double[3];
            threadLocal.set(xyz);
        }

        double r = Color.red(color);
        double g = Color.green(color);
        double b = Color.blue(color);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // Each channel is linearised with the sRGB curve: a linear segment below 0.04045, a 2.4
        // power above it.
        double r2 = r / 255.0;
        if (r2 < 0.04045) {
            x = r2 / 12.92;
        } else {
            x = Math.pow((r2 + 0.055) / 1.055, 2.4);
        }
        double g2 = g / 255.0;
        if (g2 < 0.04045) {
            y = g2 / 12.92;
        } else {
            y = Math.pow((g2 + 0.055) / 1.055, 2.4);
        }
        double b2 = b / 255.0;
        if (b2 < 0.04045) {
            z = b2 / 12.92;
        } else {
            z = Math.pow((b2 + 0.055) / 1.055, 2.4);
        }
        double xSum = (x * 0.4124) + (y * 0.3576) + (z * 0.1805);
        double ySum = (x * 0.2126) + (y * 0.7152) + (z * 0.0722);
        double zSum = (x * 0.0193) + (y * 0.1192) + (z * 0.9505);
        xyz[0] = xSum * 100.0;
        xyz[1] = ySum * 100.0;
        xyz[2] = zSum * 100.0;
        // Y was stored on a 0 to 100 scale, so dividing by 100 brings the result back to the 0 to
        // 1 range.
        return xyz[1] / 100.0;
    }

    /**
     * Result lies between 1 and 21; white on black gives 1.05 / 0.05 = 21. The 0.05 added to each
     * luminance also keeps the division away from zero for black.
     */
    public static double contrastRatio(int foreground, int background) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(background));
        }
        if (Color.alpha(foreground) < 255) {
            // A translucent foreground is measured as it would actually appear, composited over
            // the opaque background.
            foreground = compositeOver(foreground, background);
        }
        double luminance = luminance(foreground) + 0.05d;
        double luminance2 = luminance(background) + 0.05d;
        return Math.max(luminance, luminance2) / Math.min(luminance, luminance2);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and replaces the top byte, so any existing alpha in color is
        // discarded.
        return (alpha << 24) | (16777215 & color);
    }

    /**
     * Returns the smallest alpha at which color over background reaches ratio, or -1 when even
     * full opacity falls short.
     */
    public static int minAlphaForContrast(float ratio, int color, int background) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(background));
        }
        int i = 0;
        if (contrastRatio(withAlpha(color, 255), background) < ratio) {
            return -1;
        }
        int high = 255;
        int low = 0;
        // high always meets the ratio and low never has been shown to; the 255-wide span closes to
        // 1 within eight halvings, before the eleven-pass cap is reached.
        while (i <= 10 && high - low > 1) {
            int mid = (low + high) / 2;
            if (contrastRatio(withAlpha(color, mid), background) < ratio) {
                low = mid;
            } else {
                high = mid;
            }
            i++;
        }
        return high;
    }

    /**
     * Linear interpolation per channel, truncated by the int cast: ratio 0 gives color1 and 1
     * gives color2. Example: red 0 and 200 at ratio 0.25 gives 0*0.75 + 200*0.25 = 50.
     */
    public static int blend(float ratio, int color1, int color2) {
        float inverseRatio = 1.0f - ratio;
        return Color.argb((int) ((Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio)), (int) ((Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio)), (int) ((Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio)), (int) ((Color.blue(color1) * inverseRatio) + (ratio * Color.blue(color2))));
    }

    /**
     * Writes hue in degrees [0, 360), saturation and lightness in [0, 1] into hsl, which needs at
     * least three slots. A gray (max equal to min) gets hue 0 and saturation 0.
     */
    public static void rgbToHsl(int r, int g, int b, float[] hsl) {
        float r_norm, g_norm, b_norm, max, min, chroma, saturation, lightness, hue;

        r_norm = r / 255.0f;
        g_norm = g / 255.0f;
        b_norm = b / 255.0f;

        max = Math.max(r_norm, Math.max(g_norm, b_norm));
        min = Math.min(r_norm, Math.min(g_norm, b_norm));
        chroma = max - min;
        lightness = (max + min) / 2.0f;

        if (max == min) {
            hue = saturation = 0.0f;
        } else {
            if (max == r_norm) {
                // When red is the maximum and green is below blue, this is negative; the wrap
                // further down fixes it. Example: (255, 0, 128) gives -0.502, then -30.1 degrees,
                // then 329.9.
                hue = ((g_norm - b_norm) / chroma) % 6f;
            } else if (max == g_norm) {
                hue = 2f + (b_norm - r_norm) / chroma;
            } else {
                hue = 4f + (r_norm - g_norm) / chroma;
            }

            saturation = chroma / (1f - Math.abs(2f * lightness - 1f));
        }

        hue = hue * 60f;
        hue = hue % 360f;
        if (hue < 0f) {
            hue += 360f;
        }

        hsl[0] = hue < 0.0f ? 0.0f : Math.min(hue, 360.0f);
        hsl[1] = saturation < 0.0f ? 0.0f : Math.min(saturation, 1.0f);
        hsl[2] = lightness < 0.0f ? 0.0f : Math.min(lightness, 1.0f);
    }

    /**
     * Inverse of luminance's matrix, taking XYZ on the 0 to 100 scale. White's (95.05, 100, 108.9)
     * maps back to about 255 on each channel.
     */
    public static int xyzToRgb(double x, double y, double z) {
        double r = (x * 3.2406 + y * -1.5372 + z * -0.4986) / 100.0;
        double g = (x * -0.9689 + y * 1.8758 + z * 0.0415) / 100.0;
        double b = (x * 0.0557 + y * -0.204 + z * 1.057) / 100.0;
        // sRGB encoding: the exponent is 1/2.4, with a linear segment for small values; results
        // are then rounded and clamped to 0 to 255.
        double r2 = r > 0.0031308 ? (1.055 * Math.pow(r, 0.4166666666666667d)) - 0.055 : r * 12.92;
        double g2 = g > 0.0031308 ? (1.055 * Math.pow(g, 0.4166666666666667d)) - 0.055 : g * 12.92;
        double b2 = b > 0.0031308 ? (1.055 * Math.pow(b, 0.4166666666666667d)) - 0.055 : b * 12.92;
        int r3 = (int) Math.round(r2 * 255.0d);
        int g3 = (int) Math.round(g2 * 255.0d);
        return Color.rgb(r3 < 0 ? 0 : Math.min(r3, 255), g3 < 0 ? 0 : Math.min(g3, 255), (int) Math.round(b2 * 255.0d) < 0 ? 0 : Math.min((int) Math.round(b2 * 255.0d), 255));
    }
}
