/*
 * Maps a menu context to a label string from the application resources for a fixed resource id;
 * the context's contents are ignored. An id of 0 yields an empty string without touching the
 * application context.
 */
package app.menu;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;

public final class StringResourceResolver implements Function1 {
    public final int resId;
    public StringResourceResolver(int resId) {
        this.resId = resId;
    }

    @Override // app.function.Consumer
    public final Object invoke(Object obj) {
        MenuContext state = (MenuContext) obj;
        String resolved;
        int i = this.resId;
        // 0 is never a valid Android resource id, so it stands for "no label".
        if (i == 0) {
            resolved = "";
        } else {
            Context context = BaseApplication.instance;
            if (context == null) {
                context = null;
            }
            resolved = context.getString(i);
        }
        return resolved;
    }
}
