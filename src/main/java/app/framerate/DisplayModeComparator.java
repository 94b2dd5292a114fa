/*
 * Provides two orderings of Display.Mode values. invoke, used as a Kotlin two-argument function,
 * sorts by physical width and then height, both ascending, and within one size prefers the refresh
 * rate nearest targetRefreshRate, breaking ties toward the higher rate. compare, used as a
 * Comparator, ranks modes only by width times height times refresh rate.
 */
package app.framerate;

import android.view.Display;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function2;

/**
 * Orders display modes by physical size, then by how close their refresh rate is to the target rate.
 * As a Comparator (built without a target rate), it orders display modes by pixel count times
 * refresh rate.
 */
public final class DisplayModeComparator<T> implements Function2, Comparator {
    /**
     * Read only by invoke; an instance built with the no-argument constructor measures
     * refresh-rate distance against 0.0.
     */
    public final double targetRefreshRate;

    public DisplayModeComparator(double targetRefreshRate) {
        this.targetRefreshRate = targetRefreshRate;
    }

    public DisplayModeComparator() {
        this(0.0d);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Display.Mode mode = (Display.Mode) first;
        Display.Mode mode2 = (Display.Mode) second;
        if (mode.getPhysicalWidth() < mode2.getPhysicalWidth()) {
            return -1;
        }
        if (mode.getPhysicalWidth() > mode2.getPhysicalWidth()) {
            return 1;
        }
        if (mode.getPhysicalHeight() < mode2.getPhysicalHeight()) {
            return -1;
        }
        if (mode.getPhysicalHeight() > mode2.getPhysicalHeight()) {
            return 1;
        }
        double target = this.targetRefreshRate;
        if (mode.getRefreshRate() != mode.getRefreshRate() && mode.getRefreshRate() == ((float) target)) {
            return -1;
        }
        if (mode2.getRefreshRate() != mode2.getRefreshRate() && mode2.getRefreshRate() == ((float) target)) {
            return 1;
        }
        // Within one physical size, the mode whose refreshRateDistance to the target is smaller
        // sorts first.
        if (RefreshRateSwitcher.refreshRateDistance(mode.getRefreshRate(), target) < RefreshRateSwitcher.refreshRateDistance(mode2.getRefreshRate(), target)) {
            return -1;
        }
        if (RefreshRateSwitcher.refreshRateDistance(mode.getRefreshRate(), target) > RefreshRateSwitcher.refreshRateDistance(mode2.getRefreshRate(), target)) {
            return 1;
        }
        // Equal distances fall back to descending rate: 60 Hz against 30 Hz returns -1, so the 60
        // Hz mode comes first; equal rates give 0.
        if (mode.getRefreshRate() > mode2.getRefreshRate()) {
            return -1;
        }
        return mode.getRefreshRate() < mode2.getRefreshRate() ? 1 : 0;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Score is pixels times rate: 1920x1080 at 60 Hz gives 124,416,000 and 3840x2160 at 30 Hz
        // gives 248,832,000, so the first mode sorts before the second.
        Display.Mode mode = (Display.Mode) o1;
        int physicalHeight = mode.getPhysicalHeight();
        float pixels = mode.getPhysicalWidth() * physicalHeight;
        Float score = mode.getRefreshRate() * pixels;
        Display.Mode mode2 = (Display.Mode) o2;
        int physicalHeight2 = mode2.getPhysicalHeight();
        float pixels2 = mode2.getPhysicalWidth() * physicalHeight2;
        return ComparisonsKt.compareValues(score, mode2.getRefreshRate() * pixels2);
    }
}
