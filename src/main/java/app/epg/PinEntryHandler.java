package app.epg;

import android.app.Activity;
import android.os.Handler;

import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.menu.Settings2;
import app.nullvalue.Collections2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * Accepts a newly chosen restriction code, or rejects it and may reopen the prompt.
 */
public final class PinEntryHandler implements f5.l_2 {
    public final Activity activity;
    public final f5.a_2 callback;
    public final int mode;

    public PinEntryHandler(int mode, Activity activity, f5.a_2 callback) {
        this.activity = activity;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object b(Object code) {
        String str = (String) code;
        // Only four-character codes that pass isValidCode are stored.
        boolean z = str.length() == 4 && Collections2.isValidCode(str);
        f5.a_2 callback = this.callback;
        if (z) {
            Settings2.Store.put(Settings2.store, Settings2.ChannelRestrictCode, str);
            // Later reads of codeSource give the new code. Resetting both unlock times to 0 makes
            // the next lapsed() check ask for it.
            ParentalRestriction.codeSource = new T4.f_2<>(new FakeProvider(str, 1));
            ParentalRestriction restriction = ParentalRestriction.INSTANCE;
            ParentalRestriction.lastUnlockedTimeA = 0;
            ParentalRestriction.lastUnlockedTimeB = 0;
            if (callback != null) {
                callback.c();
            }
            return T4.j_2.a;
        }
        UiUtils uiUtils = UiUtils.INSTANCE;
        // A rejected code shows a message. Only modes 1 and 2 reopen the prompt after 1500 ms with
        // mode+1, so starting at 1 allows two retries and starting at 0 or 3 allows none.
        String str2 = BaseApplication.instance.getString(R.string.wrong_code) + ": " + ((Object) code) + ": " + BaseApplication.instance.getString(R.string.settings);
        Activity activity = this.activity;
        UiUtils.showMessageSafely(activity, str2, null);
        int i = this.mode;
        if (1 <= i && i < 3) {
            T4.f_2 lazy = AppGlobals.mainHandler;
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(new RetryPinPrompt(i, activity, callback), (long) 1500);
        }
        return T4.j_2.a;
    }
}
