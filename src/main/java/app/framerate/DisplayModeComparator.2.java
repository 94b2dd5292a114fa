package app.framerate;

import android.view.Display;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders display modes by pixel count times refresh rate. */
public final class DisplayModeComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Display.Mode mode = (Display.Mode) o1;
        int physicalHeight = mode.getPhysicalHeight();
        // For example, 1920×1080 at 60 Hz scores 124,416,000 and beats 1280×720 at 60 Hz, which
        // scores 55,296,000.
        float pixels = mode.getPhysicalWidth() * physicalHeight;
        Float score = mode.getRefreshRate() * pixels;
        Display.Mode mode2 = (Display.Mode) o2;
        int physicalHeight2 = mode2.getPhysicalHeight();
        float pixels2 = mode2.getPhysicalWidth() * physicalHeight2;
        return ComparisonsKt.compareValues(score, mode2.getRefreshRate() * pixels2);
    }
}
