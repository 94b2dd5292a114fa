package app.menu;

import android.view.Display;

import java.util.Comparator;

public final class DisplayModeResolutionComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Display.Mode mode = (Display.Mode) first;
        Integer area = mode.getPhysicalHeight() * mode.getPhysicalWidth();
        mode = (Display.Mode) second;
        return V4.a_2.a(area, mode.getPhysicalHeight() * mode.getPhysicalWidth());
    }
}
