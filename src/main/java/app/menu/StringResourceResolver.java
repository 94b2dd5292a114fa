package app.menu;

import android.content.Context;

import app.function.Consumer;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Maps a MenuContext to the text for resId. The argument is cast but not otherwise used.
 */
public final class StringResourceResolver implements Consumer {
    public final int resId;
    public StringResourceResolver(int resId) {
        this.resId = resId;
    }

    @Override // app.function.Consumer
    public final Object apply(Object obj) {
        MenuContext state = (MenuContext) obj;
        String resolved;
        int i = this.resId;
        // resId 0 means no text. It returns "" without touching the application context.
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
