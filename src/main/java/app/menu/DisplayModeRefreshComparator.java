/*
 * Orders Display.Mode objects by a key of physical height times 100 plus refresh rate, so 1080
 * lines at 60 Hz gives the key 108060.
 */
package app.menu;

import android.view.Display;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DisplayModeRefreshComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Display.Mode mode = (Display.Mode) first;
        Float key = mode.getPhysicalHeight() * 100 + mode.getRefreshRate();
        mode = (Display.Mode) second;
        return ComparisonsKt.compareValues((Comparable) key, mode.getPhysicalHeight() * 100 + mode.getRefreshRate());
    }
}
