package app.epg;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the next step of a chain of screens and dialogs of one activity, then hands on to the
 * caller's callback; kind picks the step.
 */
public final class ActivityChainTask implements Function0 {
    public final int kind;
    public final Activity activity;
    public final Function0 callback;

    public ActivityChainTask(int kind, Activity activity, Function0 callback) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The options menu entry that opens the live channel list.
     */
    public ActivityChainTask(Function0 callback, Activity activity) {
        this(-1, activity, callback);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                // The code was entered: go on as when no code is set.
                ParentalRestriction.proceed(1, this.activity, this.callback);
                return Unit.INSTANCE;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7: {
                // A guide page was closed: the caller's callback runs, if it gave one.
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            default:
                // Kinds 0 (add a profile), 2 and the live list entry are not written yet.
                throw new IllegalStateException("no step for kind " + this.kind);
        }
    }
}
