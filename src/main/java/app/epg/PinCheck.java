package app.epg;

import android.os.Handler;

import app.core.AppGlobals;

/**
 * Checks an entered PIN against code. Returns FALSE on a mismatch, and TRUE after queuing the
 * callback.
 */
public final class PinCheck implements f5.l_2 {
    public final f5.a_2 arg;
    public final String code;
    public final int mode;
    public final boolean remember;

    public PinCheck(int mode, f5.a_2 arg, String code, boolean remember) {
        this.mode = mode;
        this.code = code;
        this.arg = arg;
        this.remember = remember;
    }

    @Override
    public final Object b(Object obj) {
        if (!g5.d_2.a((String) obj, this.code)) {
            return Boolean.FALSE;
        }
        // remember stores an unlock time per mode (1 uses B, any other uses A), moved forward by
        // graceMillis. lapsed() compares against this time.
        if (this.remember) {
            if (this.mode == 1) {
                ParentalRestriction.lastUnlockedTimeB = System.currentTimeMillis() + AppGlobals.graceMillis;
            } else {
                ParentalRestriction.lastUnlockedTimeA = System.currentTimeMillis() + AppGlobals.graceMillis;
            }
        }
        T4.f_2 lazy = AppGlobals.mainHandler;
        int intValue = Integer.valueOf(-1).intValue();
        ParentalRestriction.Runner runner = new ParentalRestriction.Runner(this.arg);
        // -1 is not positive, so the callback is posted at once and runs after this method
        // returns.
        if (intValue <= 0) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(runner);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runner, (long) intValue);
        }
        return Boolean.TRUE;
    }
}
