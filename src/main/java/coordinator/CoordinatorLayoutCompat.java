/*
 * Saves styled-attribute data for a CoordinatorLayout through View.saveAttributeDataForStyleable,
 * supplying a fixed default style attribute so callers pass only context, attrs, set and array.
 */
package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorLayoutCompat {
    public static void saveAttributeData(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray array) {
        // the resource id is passed as defStyleAttr, defStyleRes is 0
        layout.saveAttributeDataForStyleable(context, attrs, set, array, 2130969004, 0);
    }
}
