/*
 * Orders Display.Mode objects by pixel count (physical height times width), smallest first;
 * DeviceOptionProvider reverses the result so the largest comes first.
 */
package app.menu;

import android.view.Display;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DisplayModeResolutionComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Display.Mode mode = (Display.Mode) first;
        Integer area = mode.getPhysicalHeight() * mode.getPhysicalWidth();
        mode = (Display.Mode) second;
        return ComparisonsKt.compareValues(area, mode.getPhysicalHeight() * mode.getPhysicalWidth());
    }
}
