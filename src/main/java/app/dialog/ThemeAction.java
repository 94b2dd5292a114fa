/*
 * Three callbacks on a list screen, chosen by kind. 0 refreshes the screen with default arguments,
 * 1 returns a pair of colours from the current theme, and any other value runs the screen's
 * onDismiss callback if one is set.
 */
package app.dialog;

import android.content.res.TypedArray;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThemeAction implements Function0 {
    public final int kind;
    public final ListScreen owner;

    public ThemeAction(ListScreen listScreen, int i) {
        this.kind = i;
        this.owner = listScreen;
    }

    @Override // app.util.Callback
    public final Object invoke() {
        if (kind == 0) {
            ListScreen.refreshDefault(this.owner, null, null, null, null, 31);
            return Unit.INSTANCE;
        } else if (kind == 1) {
            // Two colours read from the current theme
            TypedArray obtainStyledAttributes = this.owner.activity.obtainStyledAttributes(new int[]{2130969187, 2130969186});
            // Each colour falls back to -1 when the theme does not define that attribute.
            int color = obtainStyledAttributes.getColor(0, -1);
            int color1 = obtainStyledAttributes.getColor(1, -1);
            // The TypedArray must be recycled after reading. The colours are already copied into
            // ints, so recycling can happen before the Pair is built.
            obtainStyledAttributes.recycle();
            Integer valueOf = color;
            Integer num = color1;
            return new Pair<>(valueOf, num);
        } else {
            Function0<Unit> callback = this.owner.onDismiss;
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }
    }
}
