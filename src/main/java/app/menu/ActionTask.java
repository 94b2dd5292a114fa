/*
 * Runs one of several menu actions each time it is invoked as a no-argument function, picked by
 * the kind number fixed at construction; every branch returns Unit. Some kinds only fire the
 * context's optional callback, while others reopen the user EPG dialog, show the VOD list or first
 * pass through the parental settings unlock.
 */
package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.epg.ParentalRestriction;
import app.ui.MenuCallback;

public final class ActionTask implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 7 falls to the default branch, which
     * acts like kinds 0, 4 and 7.
     */
    public final int kind;
    public final MenuContext state;

    public ActionTask(MenuContext menuContext, int kind) {
        this.kind = kind;
        this.state = menuContext;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The callback is optional, so nothing runs when it is null.
                Function0<Unit> callback = this.state.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                // Toggle the user EPG trust setting, then reopen the dialog
                Settings2.PrefsWriter writer = Settings2.prefsWriter;
                // Reads the current flag with true passed in and writes back its negation before
                // reopening, so the dialog is built after the new value is stored.
                Settings2.PrefsWriter.set(writer, Settings2.UserEpgTrust, !Settings2.UserEpgTrust.getBoolean(true));
                UserEpgMenu.showUserEpgDialog(this.state);
                return Unit.INSTANCE;
            case 2:
                UserEpgMenu.showUserEpgDialog(this.state);
                return Unit.INSTANCE;
            case 3:
                // The unlock check is handed a MenuCallback carrying kind 4 and this same context
                // as its follow-up.
                ParentalRestriction.instance.ensureSettingsUnlocked(this.state.activity, new MenuCallback(this.state, 4));
                return Unit.INSTANCE;
            case 4:
                Function0<Unit> callback2 = this.state.callback;
                if (callback2 != null) {
                    callback2.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                VodListDialogs.showVodList(this.state);
                return Unit.INSTANCE;
            case 6:
                VodListDialogs.showVodList(this.state);
                return Unit.INSTANCE;
            case 7:
                Function0<Unit> callback3 = this.state.callback;
                if (callback3 != null) {
                    callback3.invoke();
                }
                return Unit.INSTANCE;
            default:
                Function0<Unit> callback4 = this.state.callback;
                if (callback4 != null) {
                    callback4.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
