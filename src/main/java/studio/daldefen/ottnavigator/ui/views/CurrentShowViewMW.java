/*
 * The same time and progress row as CurrentShowView, but it inflates a different layout through
 * the getLayoutId override.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public final class CurrentShowViewMW extends CurrentShowView {
    @Override
    public final int getLayoutId() { return 2131624031; }

    public CurrentShowViewMW(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
