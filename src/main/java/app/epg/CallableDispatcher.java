/*
 * Refreshes something when invoked as a Kotlin no-argument callback, with the integer kind
 * deciding what the stored target is: kind 0 treats it as an activity and refreshes that
 * activity's main screen, and any other kind treats it as a source dialog and refreshes its
 * adapter.
 */
package app.epg;

import android.app.Activity;

import app.actions.SourceDialog;
import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.MainFragment;

public final class CallableDispatcher implements Function0 {
    public final int kind;
    public final Object target;

    public CallableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                UiUtils uiUtils = UiUtils.INSTANCE;
                MainFragment mainScreen = UiUtils.getMainScreen((Activity) obj);
                // An activity without a main screen is left as it is.
                if (mainScreen != null) {
                    MainFragment.refresh(mainScreen, false, true, true, 1);
                }
                return Unit.INSTANCE;
            default:
                ((SourceDialog) obj).refreshAdapter();
                return Unit.INSTANCE;
        }
    }
}
