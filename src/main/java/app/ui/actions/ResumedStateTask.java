/*
 * Applies a list of items to the fragment, but only while the weakly held lifecycle owner is at
 * least RESUMED. A null reference skips the check and applies at once. A cleared reference, a null
 * lifecycle or state, or a state below RESUMED makes the run a no-op. Exceptions are logged.
 */
package app.ui.actions;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import androidx.lifecycle.Lifecycle;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.MainFragment;

public final class ResumedStateTask implements Runnable {
    /**
     * Held weakly so a pending task does not keep the owner alive; once the owner is collected,
     * get returns null and the run is skipped.
     */
    public final WeakReference ownerRef;
    public final MainFragment fragment;
    public final List items;

    public ResumedStateTask(WeakReference ownerRef, MainFragment fragment, List items) {
        this.ownerRef = ownerRef;
        this.fragment = fragment;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Reference reference = this.ownerRef;
            if (reference != null) {
                androidx.lifecycle.LifecycleOwner owner = (androidx.lifecycle.LifecycleOwner) reference.get();
                if (owner == null) {
                    return;
                }
                androidx.lifecycle.Lifecycle registry = owner.getLifecycle();
                if (registry == null) {
                    return;
                }
                Lifecycle.State state = registry.getCurrentState();
                // RESUMED is the highest lifecycle state, so isAtLeast passes only for a resumed
                // owner; a started but paused owner is skipped.
                if (state == null || !state.isAtLeast(Lifecycle.State.RESUMED)) {
                    return;
                }
            }
            MainFragment.applyItems(fragment, items);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
