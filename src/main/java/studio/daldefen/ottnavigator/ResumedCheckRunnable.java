/*
 * Shows items in a MainFragment only while the referenced lifecycle owner is at least RESUMED,
 * checked when the Runnable runs rather than when it was posted.
 */
package studio.daldefen.ottnavigator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AppGlobals;

public final class ResumedCheckRunnable implements Runnable {
    public final WeakReference activityRef;
    public final MainFragment fragment;
    public final List items;

    public ResumedCheckRunnable(WeakReference activityRef, MainFragment fragment, List items) {
        this.activityRef = activityRef;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void run() {
        try {
            Reference reference = this.activityRef;
            // A null reference means there is no owner to check, so the items are shown at once. A
            // cleared reference, a null lifecycle or a state below RESUMED drops the items with no
            // retry.
            if (reference != null) {
                androidx.lifecycle.LifecycleOwner activity = (androidx.lifecycle.LifecycleOwner) reference.get();
                if (activity != null) {
                    androidx.lifecycle.Lifecycle lifecycle = activity.getLifecycle();
                    if (lifecycle != null) {
                        androidx.lifecycle.Lifecycle.State state = lifecycle.getCurrentState();
                        if (state != null && state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                            MainFragment.showItems(fragment, items);
                            return;
                        }
                    }
                }
            } else {
                MainFragment.showItems(fragment, items);
            }
        } catch (Exception ex) {
            AppGlobals.logError(ex, null);
        }
    }
}
