/*
 * Handles the text entered when a new restriction code is set. A valid entry is saved to
 * ChannelRestrictCode, becomes the new codeSource, clears both unlock times and runs the callback.
 * An invalid entry shows an error message. For modes 1 and 2, it also reopens the prompt 1.5
 * seconds later through RetryPinPrompt.
 */
package app.epg;

import android.app.Activity;
import android.os.Handler;

import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.menu.Settings2;
import app.nullvalue.Collections2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PinEntryHandler implements Function1 {
    public final Activity activity;
    public final Function0 callback;
    public final int mode;

    public PinEntryHandler(int mode, Activity activity, Function0 callback) {
        this.activity = activity;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object code) {
        String str = (String) code;
        // Valid means exactly four characters that Collections2.isValidCode accepts. A
        // three-character entry fails before that check runs.
        boolean z = str.length() == 4 && Collections2.isValidCode(str);
        Function0 callback = this.callback;
        if (z) {
            Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.ChannelRestrictCode, str);
            ParentalRestriction.codeSource = LazyKt.lazy(new FakeProvider(str, 1));
            // currentCode must be reassigned along with codeSource, or it keeps pointing at the
            // old Lazy.
            ParentalRestriction.currentCode = ParentalRestriction.codeSource;
            ParentalRestriction restriction = ParentalRestriction.INSTANCE;
            // Zeroing both times makes the next lapsed check measure the unlock window from time
            // zero.
            ParentalRestriction.lastUnlockedTimeA = 0;
            ParentalRestriction.lastUnlockedTimeB = 0;
            // The callback may be null, in which case saving the code is the whole effect.
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }
        UiUtils uiUtils = UiUtils.INSTANCE;
        String str2 = BaseApplication.instance.getString(R.string.wrong_code) + ": " + ((Object) code) + ": " + BaseApplication.instance.getString(R.string.settings);
        Activity activity = this.activity;
        UiUtils.showMessageSafely(activity, str2, null);
        int i = this.mode;
        // Mode 1 retries as mode 2 and mode 2 retries as mode 3, while mode 3 and any other mode
        // stop. An entry started in mode 1 therefore gets at most two retries.
        if (1 <= i && i < 3) {
            Lazy lazy = AppGlobals.mainHandler;
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(new RetryPinPrompt(i, activity, callback), (long) 1500);
        }
        return Unit.INSTANCE;
    }
}
