package app.dialog;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * The window of a BaseDialog: a plain dialog in the given theme whose Back key goes to the owner's
 * callback instead of closing the window directly.
 */
public final class AppDialog extends ContentView {
    public final Context context;
    public final Function0<?> onBack;

    public AppDialog(Context context, int themeResId, Function0<?> onBack) {
        super(context, themeResId);
        this.context = context;
        this.onBack = onBack;
    }

    @Override
    public void onBackPressed() {
        this.onBack.invoke();
    }
}
