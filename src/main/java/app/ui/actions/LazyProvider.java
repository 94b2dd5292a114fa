/*
 * Supplies one of four no-argument results for the held MainFragment, chosen by kind. Kind 0 calls
 * setProgress(false, true), and kind 2 or any other value calls setProgress(true, false); both
 * return Unit. Kind 1 returns a new ActivityCallbacks for the fragment.
 */
package app.ui.actions;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.ActivityCallbacks;

public final class LazyProvider implements Function0 {
    public final MainFragment fragment;
    public final int kind;

    public LazyProvider(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // functions.Callback
    public final Object invoke() {
        MainFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Function1<? super View, Unit> consumer = MainFragment.clickConsumer;
                fragment.setProgress(false, true);
                return Unit.INSTANCE;
            case 1:
                Function1<? super View, Unit> consumer2 = MainFragment.clickConsumer;
                // A new instance is built on every invoke, so a caller that needs one shared
                // object must keep the first result.
                return new ActivityCallbacks(fragment);
            case 2:
                Function1<? super View, Unit> consumer3 = MainFragment.clickConsumer;
                fragment.setProgress(true, false);
                return Unit.INSTANCE;
            default:
                Function1<? super View, Unit> consumer4 = MainFragment.clickConsumer;
                fragment.setProgress(true, false);
                return Unit.INSTANCE;
        }
    }
}
