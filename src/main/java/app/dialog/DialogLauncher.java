/*
 * A Function0 with two launch paths selected by constructor. The (Activity, callback) form builds
 * a CacheDialog with the callback wrapped in a DeferredCallback. The (callback, Activity) form
 * runs the optional callback and then MenuBuilder.checkChildModeAndShow for the activity.
 */
package app.dialog;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.epg.model.DeferredCallback;
import app.menu.MenuBuilder;

public final class DialogLauncher implements Function0 {
    public final int kind;
    public final Function0 onDone;
    public final Activity activity;


    public DialogLauncher(Activity activity, Function0 iCallback) {
        this.kind = 0;
        this.activity = activity;
        this.onDone = iCallback;
    }

    /**
     * Argument order alone selects kind 1, so swapping the two arguments changes which action
     * runs.
     */
    public DialogLauncher(Function0 iCallback, Activity activity) {
        this.kind = 1;
        this.onDone = iCallback;
        this.activity = activity;
    }


    @Override
    public final Object invoke() {
        Unit done = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                new CacheDialog(this.activity, new DeferredCallback(this.onDone, 7));
                return done;
            default:
                Function0 iCallback = this.onDone;
                if (iCallback != null) {
                    iCallback.invoke();
                }
                MenuBuilder.checkChildModeAndShow(this.activity, false);
                return done;
        }
    }
}
