/*
 * Supplies one of two values for an ActionSheet, chosen by kind. Kind 0 returns the parent of the
 * sheet's grid view when that parent is a ViewGroup, and null otherwise. Any other kind returns a
 * four-color list: a color resolved from the sheet activity's theme, two fixed colors, and the
 * resolved color again with a new alpha.
 */
package app.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import app.channel.actions.UiUtils;

public final class ParentOrThemeSupplier implements Function0 {
    public final int kind;
    public final ActionSheet host;

    public ParentOrThemeSupplier(ActionSheet actionSheet, int i) {
        this.kind = i;
        this.host = actionSheet;
    }

    @Override
    public final Object invoke() {
        Activity activity = null;
        ActionSheet sheet = this.host;
        switch (kind) {
            case 0:
                ActionSheet.ItemViews items = sheet.views;
                ViewParent viewParent = (items != null ? items : null).gridView.getParent();
                if (!(viewParent instanceof ViewGroup)) {
                    return null;
                }
                return (ViewGroup) viewParent;
            default:
                UiUtils uiUtils = UiUtils.INSTANCE;
                Activity activity2 = sheet.activity;
                if (activity2 != null) {
                    activity = activity2;
                }
                int resolvedColor = UiUtils.resolveColor(activity, 2130969187);
                // The last color is the theme color with its alpha replaced by 0xa0.
                return ArraysKt.toList(new Integer[]{Integer.valueOf(resolvedColor), -6229856, -1007456, (int) (resolvedColor & 0xffffffL | 0xa0000000L)});
        }
    }
}
