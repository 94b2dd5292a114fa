package app.framerate;

import android.view.Display;

/**
 * Orders display modes by physical size, then by how close their refresh rate is to the target rate.
 */
public final class DisplayModeComparator implements f5.p_2 {
    public final double targetRefreshRate;

    public DisplayModeComparator(double targetRefreshRate) {
        this.targetRefreshRate = targetRefreshRate;
    }

    /**
     * Sorts by ascending physical width, then height. Within one size, the mode whose refresh rate
     * is closer to the target by refreshRateDistance comes first. Returns 0 only for equal size
     * and equal rate.
     */
    @Override
    public final Object g(Object first, Object second) {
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
        if (RefreshRateSwitcher.refreshRateDistance(mode.getRefreshRate(), target) < RefreshRateSwitcher.refreshRateDistance(mode2.getRefreshRate(), target)) {
            return -1;
        }
        if (RefreshRateSwitcher.refreshRateDistance(mode.getRefreshRate(), target) > RefreshRateSwitcher.refreshRateDistance(mode2.getRefreshRate(), target)) {
            return 1;
        }
        // On equal distance, the higher refresh rate sorts first.
        if (mode.getRefreshRate() > mode2.getRefreshRate()) {
            return -1;
        }
        return mode.getRefreshRate() < mode2.getRefreshRate() ? 1 : 0;
    }
}
