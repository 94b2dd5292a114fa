package app.dialog;

import android.content.res.TypedArray;

import app.util.Callback;
import app.util.Pair2;
import app.util.Unit;

public final class ThemeAction implements Callback {
    public final int kind;
    public final ListScreen owner;

    public ThemeAction(ListScreen listScreen, int i) {
        this.kind = i;
        this.owner = listScreen;
    }

    @Override // app.util.Callback
    public final Object call() {
        // Kind 0 refreshes with defaults, kind 1 reads colours, and any other kind calls
        // onDismiss.
        if (kind == 0) {
            ListScreen.refreshDefault(this.owner, null, null, null, null, 31);
            return Unit.INSTANCE;
        } else if (kind == 1) {
            // Two colours read from the current theme
            TypedArray obtainStyledAttributes = this.owner.activity.obtainStyledAttributes(new int[]{2130969187, 2130969186});
            // -1 is returned for an attribute the theme does not define.
            int color = obtainStyledAttributes.getColor(0, -1);
            int color1 = obtainStyledAttributes.getColor(1, -1);
            // Recycled only after both reads, because a recycled TypedArray must not be read
            // again.
            obtainStyledAttributes.recycle();
            Integer valueOf = color;
            Integer num = color1;
            return new Pair2<>(valueOf, num);
        } else {
            Callback<Unit> callback = this.owner.onDismiss;
            // onDismiss is optional.
            if (callback != null) {
                callback.call();
            }
            return Unit.INSTANCE;
        }
    }
}
