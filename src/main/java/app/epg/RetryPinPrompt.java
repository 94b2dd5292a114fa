/*
 * Runs after a wrong code and reopens ParentalRestriction's code prompt with the mode raised by
 * one. It passes on the same activity and callback, and any exception is logged.
 */
package app.epg;

import android.app.Activity;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;

public final class RetryPinPrompt implements Runnable {
    public final Activity activity;
    public final int arg;
    public final Function0 callback;

    public RetryPinPrompt(int arg, Activity activity, Function0 callback) {
        this.activity = activity;
        this.arg = arg;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            ParentalRestriction restriction = ParentalRestriction.INSTANCE;
            // Raising the mode is what bounds the retries, since PinEntryHandler schedules another
            // retry only for modes 1 and 2.
            ParentalRestriction.showCodePrompt(this.arg + 1, this.activity, this.callback);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
