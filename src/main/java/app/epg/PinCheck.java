/*
 * Compares an entered code with the expected one. A mismatch returns FALSE and changes nothing. A
 * match can record the unlock time for the prompt's mode, then posts the stored callback to the
 * main thread wrapped in ParentalRestriction.Runner, and returns TRUE.
 */
package app.epg;

import android.os.Handler;

import app.core.AppGlobals;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PinCheck implements Function1 {
    public final Function0 arg;
    public final String code;
    public final int mode;
    public final boolean remember;

    public PinCheck(int mode, Function0 arg, String code, boolean remember) {
        this.mode = mode;
        this.code = code;
        this.arg = arg;
        this.remember = remember;
    }

    @Override
    public final Object invoke(Object obj) {
        if (!Intrinsics.areEqual((String) obj, this.code)) {
            return Boolean.FALSE;
        }
        // With remember, mode 1 stamps lastUnlockedTimeB and every other mode stamps
        // lastUnlockedTimeA. Both use current millis plus AppGlobals.timeOffset, the same clock
        // ParentalRestriction.lapsed compares against.
        if (this.remember) {
            if (this.mode == 1) {
                ParentalRestriction.lastUnlockedTimeB = System.currentTimeMillis() + AppGlobals.timeOffset;
            } else {
                ParentalRestriction.lastUnlockedTimeA = System.currentTimeMillis() + AppGlobals.timeOffset;
            }
        }
        Lazy lazy = AppGlobals.mainHandler;
        // The delay is always -1, so the callback is posted immediately but runs only after this
        // method returns.
        int intValue = Integer.valueOf(-1).intValue();
        ParentalRestriction.Runner runner = new ParentalRestriction.Runner(this.arg);
        if (intValue <= 0) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(runner);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runner, (long) intValue);
        }
        return Boolean.TRUE;
    }
}
