/*
 * Checks ColorUtils.contrastRatio, from 21 for black on white down to 1 for a color on itself, and
 * minAlphaForContrast, which gives the lowest alpha reaching a ratio, -1 when none does, and
 * refuses translucent backgrounds.
 */
package app.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorUtilsTest {
    @Test
    public void contrastRatioIsSymmetricAndSpansOneToTwentyOne() {
        // Swapping foreground and background must not change the ratio.
        assertEquals(21.0, ColorUtils.contrastRatio(Color.BLACK, Color.WHITE), 1e-9);
        assertEquals(21.0, ColorUtils.contrastRatio(Color.WHITE, Color.BLACK), 1e-9);
        assertEquals(1.0, ColorUtils.contrastRatio(Color.RED, Color.RED), 1e-9);
    }

    @Test
    public void minAlphaForContrastFindsTheLowestPassingAlphaOrRefuses() {
        // For black on white at 4.5 the answer must lie strictly between 0 and 255.
        int alpha = ColorUtils.minAlphaForContrast(4.5f, Color.BLACK, Color.WHITE);
        assert alpha > 0 && alpha < 255;
        // Lowest means that this alpha reaches 4.5 while one step less falls short.
        assert ColorUtils.contrastRatio(ColorUtils.withAlpha(Color.BLACK, alpha), Color.WHITE) >= 4.5;
        assert ColorUtils.contrastRatio(ColorUtils.withAlpha(Color.BLACK, alpha - 1), Color.WHITE) < 4.5;
        // Light gray on white stays below 4.5 even when fully opaque, so -1 comes back.
        assertEquals(-1, ColorUtils.minAlphaForContrast(4.5f, Color.LTGRAY, Color.WHITE));
        // A background with alpha 0x80 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ColorUtils.minAlphaForContrast(4.5f, Color.BLACK, 0x80FFFFFF));
    }
}
