/*
 * A text view that, when a theme boolean allows it, also applies a line height taken from any text
 * appearance it is given. setTextAppearance reads the style's attributes and resolves the first
 * usable dimension at indices 1 and 2, following theme-attribute references. The line height is
 * set only when a value is found.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.attrs.AttrIds;
import theme.ThemeAttrs;
import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView
{
    /**
     * Tries each index in order and stops at the first non-negative pixel size; -1 means none was
     * found, and an empty ids array returns -1 at once.
     */
    public static int resolveDimensionPixelSize(Context context, android.content.res.TypedArray array, int... ids) {
        TypedArray styled = null;
        int result = -1;
        int index = 0;
        while (index < ids.length && result < 0) {
            int id = ids[index];
            TypedValue typedValue = new TypedValue();
            // type 2 is a reference to a theme attribute, resolved against the context's theme
            if (!array.getValue(id, typedValue) || typedValue.type != 2) {
                result = array.getDimensionPixelSize(id, -1);
            } else {
                Resources.Theme theme = context.getTheme();
                int[] attrs = new int[1];
                int attrIndex = 0;
                attrs[0] = typedValue.data;
                // Resolves the referenced attribute against the context's theme; the temporary
                // array is recycled straight away.
                styled = theme.obtainStyledAttributes(attrs);
                result = styled.getDimensionPixelSize(attrIndex, -1);
                styled.recycle();
            }
            index++;
        }
        return result;
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId)
    {
        super.setTextAppearance(context, resId);
        // The line height is applied only when this theme boolean resolves true; true is passed as
        // the third argument.
        if (ThemeAttrs.resolveBoolean(2130970073, context, true)) {
            android.content.res.TypedArray _styledAttributes = context.getTheme().obtainStyledAttributes(resId, AttrIds.attrSetR);
            int _resolveDimensionPixelSize = resolveDimensionPixelSize(getContext(), _styledAttributes, 1, 2);
            _styledAttributes.recycle();
            if (_resolveDimensionPixelSize >= 0) {
                setLineHeight(_resolveDimensionPixelSize);
            }
        }
    }
}
