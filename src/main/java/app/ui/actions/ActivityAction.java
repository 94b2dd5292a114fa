/*
 * Dispatches one of seven fragment actions chosen by the kind code fixed at construction, so one
 * class can serve as several one-argument callbacks. Kinds 0 through 5 treat the argument as an
 * Activity, call into the held MainFragment and return Unit. Any other kind treats the argument as
 * a View and returns a Boolean telling whether its tag equals the fragment's expected tag.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;

public final class ActivityAction implements Function1 {
    public final MainFragment fragment;
    /**
     * Selects the branch in invoke. A value outside 0 to 5 does not fail but falls to the View tag
     * test, which changes the argument type invoke expects.
     */
    public final int kind;

    public ActivityAction(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // functions.Consumer
    public final Object invoke(Object input) {
        MainFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // The cast runs even though the activity is never read, so passing anything other
                // than an Activity to kinds 0 to 5 throws ClassCastException.
                Activity activity = (Activity) input;
                MainFragment.resetState(fragment);
                return Unit.INSTANCE;
            case 1:
                Activity activity2 = (Activity) input;
                Function1<? super View, Unit> consumer = MainFragment.clickConsumer;
                fragment.showMenu();
                return Unit.INSTANCE;
            case 2:
                Activity activity3 = (Activity) input;
                Function1<? super View, Unit> consumer2 = MainFragment.clickConsumer;
                fragment.hideMenu();
                return Unit.INSTANCE;
            case 3:
                Activity activity4 = (Activity) input;
                MainFragment.updateVisibility(fragment, false, true, 1);
                return Unit.INSTANCE;
            case 4:
                Activity activity5 = (Activity) input;
                Function1<? super View, Unit> consumer3 = MainFragment.clickConsumer;
                fragment.refreshState();
                MainFragment.applyLayout(fragment, false, false, false, 7);
                boolean portrait = MainActivity.isPortrait;
                return Unit.INSTANCE;
            case 5:
                Activity activity6 = (Activity) input;
                Function1<? super View, Unit> consumer4 = MainFragment.clickConsumer;
                // Only this branch hands the incoming Activity on to the fragment; the other
                // Activity branches ignore it.
                fragment.attachActivity(activity6);
                return Unit.INSTANCE;
            default:
                // areEqual is null-safe, so a view with no tag matches when expectedTag is also
                // null.
                View it = (View) input;
                Function1<? super View, Unit> consumer5 = MainFragment.clickConsumer;
                return Boolean.valueOf(Intrinsics.areEqual(it.getTag(), fragment.expectedTag));
        }
    }
}
